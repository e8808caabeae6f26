// Stand-in for the image preview library (com.previewlibrary): one image handed to the preview screen.
package com.previewlibrary.enitity;

import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();
}
