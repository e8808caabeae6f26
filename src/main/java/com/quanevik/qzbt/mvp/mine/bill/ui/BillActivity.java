/*
 * Shows a paged, pull-to-refresh list of bill entries. Loads go through BillListPresenter and
 * results come back through the BillView methods showBills and showError. pageIndex is shared
 * state: it starts at 1, each delivered page advances it, and swipe refresh resets it to 1, so
 * this one field decides whether results replace or extend the adapter. The presenter and adapter
 * are built in initComponent and initListener, so both must run before any load result arrives.
 */
package com.quanevik.qzbt.mvp.mine.bill.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.databinding.ActivityBillBinding;
import com.quanevik.qzbt.mvp.web.WebActivity;

import common.util.AppUtils;
import adapter.BillAdapter;
import di.AppComponent;
import di.ActivityComponent;
import app.billing.BillView;
import app.bill.presenter.BillListPresenter;
import app.ui.decoration.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseMvpActivity<ActivityBillBinding> implements BillView {

    /**
     * Created in initComponent and attached in initView; every load calls loadBills with the
     * current pageIndex.
     */
    public BillListPresenter presenter;
    public BillAdapter adapter;
    /**
     * Next page to request; a value of 1 is what makes showBills replace the list rather than
     * append to it.
     */
    public int pageIndex = 1;

    @Override
    public void showBills(List<MultiItemEntity> billList) {
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        // Page 1 replaces the list and turns on the empty view only when it has no items. Later
        // pages are appended, and a page shorter than 20 items ends load-more. Example: 20 items
        // on page 2 leave load-more open, 7 items close it.
        if (pageIndex == 1) {
            adapter.isUseEmpty(billList.isEmpty());
            adapter.setNewData(billList);
        } else {
            adapter.addData(billList);
            if (billList.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        pageIndex++;
    }

    @Override
    public void initData() {
        binding.swipeLayout.setRefreshing(true);
        presenter.loadBills(pageIndex);
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        if (AppUtils.getUserInfo().getTid().equals("1")) {
            binding.titleBar.setTitle("账单明细");
        }

        List<MultiItemEntity> billList = new ArrayList<>();
        adapter = new BillAdapter(billList);
        binding.billRecycler.addItemDecoration(new StickyHeaderDecoration());
        binding.billRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> presenter.loadBills(pageIndex), binding.billRecycler);
        binding.swipeLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            presenter.loadBills(pageIndex);
        });
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        ImageView img = emptyView.findViewById(R.id.image);
        img.setImageResource(R.drawable.no_bill);
        TextView tip = emptyView.findViewById(R.id.tip);
        tip.setText("");
        adapter.setEmptyView(emptyView);
        // The empty view stays off until the first page arrives, so the blank list shown before
        // loading has no placeholder.
        adapter.isUseEmpty(false);
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.tvBillManager.setOnClickListener(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder()
                .appComponent(appComponent)
                .build();
        presenter = new BillListPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_bill_manager:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showError(String error) {
        // A failure during refresh (spinner on) clears the shown list; a failure while loading
        // more only marks that load as failed and keeps the items and pageIndex.
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.loadMoreFail();
        }
        showMessage(error);
    }
}
