package com.quanevik.qzbt.mvp.preimg;

import android.net.Uri;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.databinding.FragmentScaleImageLayoutBinding;

import di.AppComponent;
import app.misc.AppRequestBuilder;
import app.misc.AppRequestManager;
import common.util.AppUtils;
import d.d.a.c_2;
import d.d.a.f_2;
import d.d.a.o.g_2;
import d.d.a.o.j.b_2;

import java.io.File;

/**
 * Shows one preview image. The item comes from the "key_item" argument set by PreviewActivity, and
 * the image is loaded as a file and handed to the scale view.
 */
public class BaseScaleFragment extends BaseFragment<FragmentScaleImageLayoutBinding> {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    @Override
    public void initView() {
        // Caps zoom at a scale of 3.
        binding.photoView.setMaxScale(3f);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
        // Fails if the arguments or the item are missing, so the fragment must be created with a
        // "key_item" parcelable.
        final IThumbViewInfo item = getArguments().getParcelable("key_item");
        AppRequestManager requestManager = AppUtils.getRequestManager(this);
        f_2 fileRequest = requestManager.f(File.class);
        // shared options instance, created on first use
        if (g_2.A == null) {
            g_2.A = new g_2().x(true).b();
        }
        AppRequestBuilder request = (AppRequestBuilder) fileRequest.E_2(g_2.A);
        request.X(item.getUrl());
        request.p(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .H(new d.d.a.o.i.f_2() {
                    @Override
                    public void d(Object resource, b_2 transition) {
                        // The request was built for File, so the resource is cast back. The
                        // loading view is hidden only when a file arrives.
                        File file = (File) resource;
                        binding.loading.setVisibility(View.GONE);
                        binding.photoView.setImage(ImageSource.uri(Uri.fromFile(file)));
                    }
                });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initComponent(AppComponent component) {

    }

    @Override
    public void onDestroy() {
        c_2.c(getContext()).b();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Stops the request manager before the fragment itself stops.
        AppUtils.getRequestManager(this).onStop();
        super.onStop();
    }
}
