package com.quanevik.qzbt.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

@GlideModule
public class GlideCache extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // From API 23 storage permission is granted at runtime, so the external cache is used only
        // when it is granted, otherwise the internal cache dir; older versions always use
        // external, falling back to the internal cache dir when external storage is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setDiskCache(builder, externalCachePath(context));
            } else {
                setDiskCache(builder, context.getCacheDir().getPath());
            }
        } else {
            setDiskCache(builder, externalCachePath(context));
        }
    }

    private String externalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir.getPath() : context.getCacheDir().getPath();
    }

    public final void setDiskCache(GlideBuilder builder, String cacheDir) {
        //设置图片缓存
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir + File.separator + "pic_cache", 100 * 1024 * 1024));


    }

}
