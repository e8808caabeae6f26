/*
 * Hosts the buyer's order screen: five BuyerOrderFragment pages for types -1, 0, 1, 2 and 3 in a
 * ViewPager, linked to a TabLayout whose labels come from the order_title array. The intent's
 * "type" extra picks the first selected tab by position, not by order type. A static instance
 * reference is set in initListener and cleared in onDestroy so other code can reach the live
 * activity.
 */
package com.quanevik.qzbt.mvp.mine.order.ui.buyer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.databinding.ActivityOrdermangerBinding;

import adapter.FragmentAdapter;
import di.AppComponent;
import app.order.buyer.adapter.OrderTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class BuyerOrdermangerActivity extends BaseMvpActivity<ActivityOrdermangerBinding> {
    public List<BaseFragment> fragments;

    /**
     * Set in initListener and nulled in onDestroy, so it is only non-null while this activity is
     * alive.
     */
    public static BuyerOrdermangerActivity instance;

    @Override
    public void onClick(View v) {
        // The title bar's left button is the only click source registered, so any click finishes
        // the activity.
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        instance = this;
        binding.titleBar.setLeftLayoutClickListener(this);

        fragments = new ArrayList<>();
        // List order decides tab order, so tab 0 shows type -1 and tab 1 shows type 0.
        fragments.add(BuyerOrderFragment.newInstance(-1));
        fragments.add(BuyerOrderFragment.newInstance(0));
        fragments.add(BuyerOrderFragment.newInstance(1));
        fragments.add(BuyerOrderFragment.newInstance(2));
        fragments.add(BuyerOrderFragment.newInstance(3));

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current tab alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        String[] arr = getResources().getStringArray(R.array.order_title);
        for (int i = 0; i < arr.length; i++) {
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
            // Replaces each tab with the tab_item layout and writes the matching order_title
            // string into it.
            tabAt.setCustomView(R.layout.tab_item);
            View view = tabAt.getCustomView();
            TextView load_text = (TextView) view.findViewById(R.id.tv_tab_name);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_tab);
            load_text.setText(arr[i]);
        }
        TabLayout tabLayout = binding.tabLayout;
        OrderTabSelectedListener listener = new OrderTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(listener);
        // Tab position to open, defaulting to the first tab; getTabAt returns null if the position
        // is out of range.
        int mTabIndex = getIntent().getIntExtra("type", 0);
        TabLayout.Tab tab = binding.tabLayout.getTabAt(mTabIndex);
        tab.select();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the page currently shown is touched when the activity is brought back with a new
        // intent.
        BaseFragment fragment = fragments.get(binding.viewPager.getCurrentItem());
        if (fragment instanceof BuyerOrderFragment) {
            fragment.hideLoading();
        }
    }
}
