/*
 * Shows one image of the preview pager as a zoomable picture. The item to show arrives as a
 * Parcelable argument under "key_item", set by PreviewActivity.addFragments before the fragment is
 * attached. initData downloads it through Glide as a file rather than a decoded bitmap, then hides
 * the loading view and hands the file's Uri to the subsampling photo view. onStop pauses this
 * fragment's Glide request manager and onDestroy empties Glide's memory cache, so images that were
 * viewed do not stay in memory.
 */
package com.quanevik.qzbt.mvp.preimg;

import android.net.Uri;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.databinding.FragmentScaleImageLayoutBinding;

import di.AppComponent;
import com.quanevik.qzbt.utils.GlideRequest;
import com.quanevik.qzbt.utils.GlideRequests;
import common.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class BaseScaleFragment extends BaseFragment<FragmentScaleImageLayoutBinding> {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    @Override
    public void initView() {
        // Caps how far the user can zoom in at three times the view's scale.
        binding.photoView.setMaxScale(3f);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
        // getArguments() must be non-null with a "key_item" entry; a fragment made without
        // addFragments has no bundle, and this line fails before any request starts.
        final IThumbViewInfo item = getArguments().getParcelable("key_item");
        GlideRequests requestManager = AppUtils.getRequestManager(this);
        // as(File.class) makes Glide return the downloaded file instead of a bitmap, so the photo
        // view can read the image from disk by Uri and decode only the tiles it shows.
        RequestBuilder fileRequest = requestManager.as(File.class);
        // shared options instance, created on first use
        RequestOptions options = RequestOptions.skipMemoryCacheOf(true);
        GlideRequest request = (GlideRequest) fileRequest.apply(options);
        request.load(item.getUrl());
        // Integer.MIN_VALUE for width and height is Glide's original-size value, so the image is
        // not downscaled to the view before the file is delivered.
        request.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        // The target is a raw SimpleTarget, so the resource comes in as Object and
                        // is cast back to the File that as(File.class) asked for.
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
        Glide.get(getContext()).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Pauses the requests tied to this fragment when it leaves the screen, for example when
        // the pager keeps it offscreen.
        AppUtils.getRequestManager(this).onStop();
        super.onStop();
    }
}
