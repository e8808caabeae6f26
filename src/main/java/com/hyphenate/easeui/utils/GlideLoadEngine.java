package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import d.d.a.c_2;
import d.d.a.o.g_2;
import d.u.a.b.a_2;

/**
 * Image loader handed to the picker config in FileUtil.
 */
public class GlideLoadEngine implements a_2 {
    /**
     * Builds the same request as loadThumbnail, so GIF thumbnails load as a square of resize by
     * resize with the placeholder.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        c_2.f(context)
                .l()
                .M(uri)
                .E_2(new g_2().p(resize,resize).s(placeholder).c())
                .K(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        c_2.f(context)
                .l()
                .M(uri)
                .E_2(new g_2().p(resize,resize).s(placeholder).c())
                .K(imageView);
    }

    /**
     * Full-size loads take separate width and height and are requested at Priority.HIGH, with no
     * placeholder.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        c_2.f(context)
                .q(uri)
                .E_2(new g_2().p(resizeX,resizeY).t(Priority.HIGH).i())
                .K(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        c_2.f(context)
                .n()
                .M(uri)
                .E_2(new g_2().p(resizeX,resizeY).t(Priority.HIGH).i())
                .K(imageView);
    }

    /**
     * Returns true on every call.
     */
    public boolean supportAnimatedGif() {
        return true;
    }
}
