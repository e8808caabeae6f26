// Stand-in for the Hyphenate (Easemob) IM SDK: the body of an image message. The image itself is the
// thumbnail (there is no server to scale it); width and height are read from the file's header.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private boolean sendOriginalImage;
    private int width;
    private int height;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public EMImageMessageBody(Uri imageUri) { super(imageUri); }
    public void setSendOriginalImage(boolean sendOriginalImage) { this.sendOriginalImage = sendOriginalImage; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getThumbnailUrl() { return getLocalUrl(); }
}
