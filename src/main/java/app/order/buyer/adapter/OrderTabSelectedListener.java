/*
 * Styles the order manager tabs and keeps the pager in step with them. A selected or reselected
 * tab's tv_tab_name label is enlarged to 20 and colored btn_blue_normal, and an unselected one
 * shrinks to 15 in text_gray_6. Selecting a tab also moves the activity's viewPager to that tab's
 * position.
 */
package app.order.buyer.adapter;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.databinding.ActivityOrdermangerBinding;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;

/**
 * Tab 切换
 */

public class OrderTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final BuyerOrdermangerActivity activity;

    public OrderTabSelectedListener(BuyerOrdermangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Each tab must have a custom view that contains tv_tab_name, otherwise this line throws
        // NullPointerException.
        TextView tv = tab.getCustomView().findViewById(R.id.tv_tab_name);
        // Sizes are in sp, the default unit of setTextSize(float).
        tv.setTextSize(20);
        tv.setTextColor(activity.getResources().getColor(R.color.btn_blue_normal));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tv = tab.getCustomView().findViewById(R.id.tv_tab_name);
        tv.setTextSize(15);
        tv.setTextColor(activity.getResources().getColor(R.color.text_gray_6));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tv = tab.getCustomView().findViewById(R.id.tv_tab_name);
        tv.setTextSize(20);
        tv.setTextColor(activity.getResources().getColor(R.color.btn_blue_normal));
        ((ActivityOrdermangerBinding) activity.binding).viewPager.setCurrentItem(tab.getPosition());
    }
}
