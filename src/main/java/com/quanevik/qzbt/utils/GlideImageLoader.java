/*
 * Adapts the banner library's ImageLoader so each banner slide loads path into its ImageView
 * through AppUtils.with, showing default_img while loading.
 */
package com.quanevik.qzbt.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.youth.banner.loader.ImageLoader;

import common.util.AppUtils;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView view) {

        AppUtils.with((ImageView) view).asDrawable().load(path).placeholder(R.drawable.default_img).into((ImageView) view);
    }
}
