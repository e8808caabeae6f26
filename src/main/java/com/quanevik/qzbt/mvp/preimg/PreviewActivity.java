/*
 * Shows a swipeable, full-screen gallery of images, one zoomable BaseScaleFragment per item.
 * onCreate reads the image list from the "imgs" extra and the first page from "position", fixes
 * the screen to portrait with a black status bar, and builds every fragment up front in
 * addFragments. A FragmentStatePagerAdapter serves those prebuilt fragments to the PhotoViewPager,
 * and a BezierBannerView follows the pager as a page indicator. onDestroy detaches the adapter,
 * drops both lists and clears Glide's memory cache.
 */
package com.quanevik.qzbt.mvp.preimg;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.wight.BezierBannerView;
import com.previewlibrary.wight.PhotoViewPager;
import com.quanevik.qzbt.R;

import app.misc.StatusBarUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends FragmentActivity {

    /**
     * Holds one fragment per image, in the same order as imageInfos, so a page position is also an
     * index into this list.
     */
    public List<BaseScaleFragment> fragments = new ArrayList<>();
    public List<IThumbViewInfo> imageInfos;
    public int startPosition;
    public PhotoViewPager viewPager;


    /**
     * 为各个图片，添加Fragment
     */
    public void addFragments(List<IThumbViewInfo> infos) {
        // A null list means the intent had no "imgs" extra, so the activity is closed instead of
        // building pages.
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                BaseScaleFragment fragment = new BaseScaleFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_item", infos.get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        } else {
            // finish() only marks the activity to close; onCreate still runs to the end with an
            // empty fragment list.
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageInfos = getIntent().getParcelableArrayListExtra("imgs");
        startPosition = getIntent().getIntExtra("position", 0);
        PreviewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(android.R.color.black));
        // Runs before the adapter exists, because getCount and getItem read the fragments list as
        // it is when the adapter is set.
        addFragments(imageInfos);
        setContentView(R.layout.activity_image_preview);
        viewPager = (PhotoViewPager) findViewById(R.id.viewPager);

        PreviewPagerAdapter mPreviewPagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPreviewPagerAdapter);
        // Set after setAdapter so the start index refers to pages that already exist; with the
        // default of 0 the gallery opens on the first image.
        viewPager.setCurrentItem(startPosition);
        // Keeps up to three pages on each side of the current one attached, so their Glide
        // downloads can start before the user swipes to them.
        viewPager.setOffscreenPageLimit(3);

        BezierBannerView bezierBannerView = (BezierBannerView) findViewById(R.id.bezierBannerView);
        bezierBannerView.setVisibility(View.VISIBLE);
        bezierBannerView.attachToViewpager(viewPager);
        // With exactly one image there is nothing to swipe to, so the indicator is hidden again
        // after being attached.
        if (fragments.size() == 1) bezierBannerView.setVisibility(View.GONE);

    }

    /**
     * Returns the prebuilt instances rather than making new ones, so when the state adapter asks
     * again for a page it dropped, it gets the same fragment and the same arguments.
     */
    public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }

        @Override
        public int getCount() {
            // fragments is set to null in onDestroy, so the adapter reports no pages instead of
            // throwing if it is asked after that.
            if (fragments == null) {
                return 0;
            }
            return fragments.size();

        }

    }

    @Override
    public void onDestroy() {
        Glide.get(this).clearMemory();
        if (viewPager != null) {
            // Detaching the adapter first stops it from asking for fragments from a list that is
            // cleared a few lines below.
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            viewPager.removeAllViews();
            viewPager = null;
        }

        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (imageInfos != null) {
            imageInfos.clear();
            imageInfos = null;
        }
        super.onDestroy();
    }
}
