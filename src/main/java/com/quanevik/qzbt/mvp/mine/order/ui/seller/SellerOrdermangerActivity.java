/*
 * Hosts the seller's order lists as five tabs over a ViewPager, one SellerOrderFragment each for
 * types -1, 0, 1, 2 and 3 in that order. Tab labels come from R.array.order_title,
 * OrderTabListener receives tab changes, and the "type" extra picks the first tab by position.
 */
package com.quanevik.qzbt.mvp.mine.order.ui.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanevik.qzbt.R;
import adapter.FragmentAdapter;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.databinding.ActivityOrdermangerBinding;
import di.AppComponent;
import app.mine.order.seller.OrderTabListener;

import java.util.ArrayList;

public class SellerOrdermangerActivity extends BaseMvpActivity<ActivityOrdermangerBinding> {

    public static final int DEFAULT_TAB = 0; //默认tab

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        ((ActivityOrdermangerBinding) this.binding).titleBar.setLeftLayoutClickListener(this);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(SellerOrderFragment.newInstance(-1));
        fragments.add(SellerOrderFragment.newInstance(0));
        fragments.add(SellerOrderFragment.newInstance(1));
        fragments.add(SellerOrderFragment.newInstance(2));
        fragments.add(SellerOrderFragment.newInstance(3));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        ((ActivityOrdermangerBinding) this.binding).viewPager.setAdapter(adapter);
        ((ActivityOrdermangerBinding) this.binding).viewPager.setOffscreenPageLimit(1);
        ((ActivityOrdermangerBinding) this.binding).tabLayout.setupWithViewPager(((ActivityOrdermangerBinding) this.binding).viewPager);
        String[] titles = getResources().getStringArray(R.array.order_title);
        // setupWithViewPager makes one tab per fragment. The titles array must therefore have at
        // most five entries, or getTabAt returns null.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = ((ActivityOrdermangerBinding) this.binding).tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item);
            View view = tab.getCustomView();
            TextView tv_tab_name = (TextView) view.findViewById(R.id.tv_tab_name);
            ImageView iv_tab = (ImageView) view.findViewById(R.id.iv_tab);
            tv_tab_name.setText(titles[i]);
        }
        TabLayout tabLayout = ((ActivityOrdermangerBinding) this.binding).tabLayout;
        OrderTabListener tabListener = new OrderTabListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);

        // The extra is a tab position, not a fragment type: 2 selects the third tab, whose
        // fragment has type 1. Values outside 0 to 4 make getTabAt return null.
        int finalPosition = getIntent().getIntExtra("type", DEFAULT_TAB);
        ((ActivityOrdermangerBinding) this.binding).tabLayout.getTabAt(finalPosition).select();
    }

    @Override
    public void initComponent(AppComponent appComponent) {
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left area is registered with this listener, so any click here
        // closes the screen.
        finish();
    }

}
