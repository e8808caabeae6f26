// Stand-in for youth Banner 1.4.x: base of the page animations passed to Banner.setBannerAnimation.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /** position: 0 = the current page, -1 / 1 = one page to the left / right. */
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
