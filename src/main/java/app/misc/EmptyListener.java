/*
 * Image loader for the preview library whose four methods do nothing, so it meets the library's
 * interface without loading any image.
 */
package app.misc;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * 预览库要求的图片加载器。应用的大图预览走自己的 PreviewActivity，这里什么都不做。
 */
public class EmptyListener implements IZoomMediaLoader {

    /**
     * Leaves the ImageView and the target untouched.
     */
    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
    }

    @Override
    public void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
    }

    @Override
    public void onStop(Fragment context) {
    }

    @Override
    public void clearMemory(Context c) {
    }
}
