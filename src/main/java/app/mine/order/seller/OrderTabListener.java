/*
 * Styles the seller order manager tabs and keeps the view pager in step with them. A selected or
 * reselected tab's label grows to 20 and turns blue, and an unselected one shrinks to 15 and turns
 * gray. Only selection moves the pager.
 */
package app.mine.order.seller;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrdermangerActivity;

public class OrderTabListener implements TabLayout.OnTabSelectedListener {
    public final SellerOrdermangerActivity activity;

    public OrderTabListener(SellerOrdermangerActivity sellerOrdermangerActivity) {
        this.activity = sellerOrdermangerActivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Every tab must have a custom view containing tv_tab_name. getCustomView() returns null
        // for a tab without one, and this line would then throw.
        TextView tabText = tab.getCustomView().findViewById(R.id.tv_tab_name);
        // setTextSize(float) uses sp units, so 20 here and 15 below are scaled sizes.
        tabText.setTextSize(20);
        tabText.setTextColor(activity.getResources().getColor(R.color.btn_blue_normal));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabText = tab.getCustomView().findViewById(R.id.tv_tab_name);
        tabText.setTextSize(15);
        tabText.setTextColor(activity.getResources().getColor(R.color.text_gray_6));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tabText = tab.getCustomView().findViewById(R.id.tv_tab_name);
        tabText.setTextSize(20);
        tabText.setTextColor(activity.getResources().getColor(R.color.btn_blue_normal));
        // The tab position is used directly as the page index, so tabs and pager pages must be in
        // the same order.
        activity.binding.viewPager.setCurrentItem(tab.getPosition());
    }
}
