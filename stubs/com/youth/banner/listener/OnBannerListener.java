// Stand-in for youth Banner 1.4.x: page click callback (position is the index in the image list).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
