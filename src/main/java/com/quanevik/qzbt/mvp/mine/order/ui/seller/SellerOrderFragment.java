/*
 * Shows one status tab of the seller's orders as a paged, pull-to-refresh list. The tab's type
 * comes from the fragment arguments, and reloads ask the presenter for page 1 while
 * OrderLoadMoreListener handles further pages. Results arrive in showOrders, which replaces or
 * appends rows according to pageNo. onResume, pull-to-refresh and showTotal start fresh page-1
 * loads, and showLoadError clears the spinners. On the -1 and 0 tabs, a one-second RxJava ticker
 * rebinds rows while any order in state "0" is listed. It is disposed on the next page-1 load,
 * once none remain, or in onDestroy.
 */
package com.quanevik.qzbt.mvp.mine.order.ui.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanevik.qzbt.R;
import adapter.OrderAdapter2;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.bean.OrderStatusBean;
import com.quanevik.qzbt.databinding.FragmentOrderBinding;
import di.ActivityComponent;
import di.AppComponent;
import app.order.contract.OrderCountView;
import app.order.buyer.presenter.OrderListPresenter2;
import app.mine.order.seller.OrderLoadMoreListener;
import app.mine.order.seller.SellerOrderActionListener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SellerOrderFragment extends BaseFragment<FragmentOrderBinding> implements OrderCountView {

    /**
     * The ticker started by showOrders. It is kept so that a later page-1 result or onDestroy can
     * stop it.
     */
    public Disposable          countdownDisposable;
    public OrderListPresenter2 orderPresenter;
    /**
     * The page to request next. onResume, refresh and showTotal reset it to 1, and it is
     * incremented after each page is shown, so a load error leaves it on the failed page.
     */
    public int                 pageNo = 1;
    /**
     * type is read from the "type" argument; SellerOrdermangerActivity creates tabs with -1, 0, 1,
     * 2 and 3.
     */
    public int type, retryCount;
    public OrderAdapter2 orderAdapter;

    /**
     * Storing the type in the arguments lets it survive fragment re-creation; initData reads it
     * back.
     */
    public static SellerOrderFragment newInstance(int sort) {
        SellerOrderFragment fragment = new SellerOrderFragment();
        Bundle              bundle   = new Bundle();
        bundle.putInt("type", sort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type");
    }

    @Override
    public void initListener() {
        orderPresenter.attachView(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        orderPresenter = new OrderListPresenter2();
    }

    @Override
    public void initView() {
        // The empty view is attached but disabled until a page-1 result arrives. This keeps the
        // "no orders" placeholder from showing while the first load is running.
        orderAdapter = new OrderAdapter2(new ArrayList<>());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        ((TextView) v.findViewById(R.id.tip)).setText("暂无订单");
        orderAdapter.setEmptyView(v);
        orderAdapter.isUseEmpty(false);
        ((FragmentOrderBinding) binding).orderRecycler.setAdapter(orderAdapter);
        ((FragmentOrderBinding) binding).orderRecycler.addOnItemTouchListener(new SellerOrderActionListener(this));
        // Load-more and refresh results both arrive in showOrders, which tells them apart only by
        // pageNo.
        orderAdapter.setOnLoadMoreListener(new OrderLoadMoreListener(this), ((FragmentOrderBinding) binding).orderRecycler);
        ((FragmentOrderBinding) binding).swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
                                                                          {
                                                                              @Override
                                                                              public void onRefresh() {
                                                                                  // A pending load-more reply would be read as page 1, so wait for it first.
                                                                                  if (orderAdapter.isLoading()) {
                                                                                      ((FragmentOrderBinding) binding).swipeLayout.setRefreshing(false);
                                                                                      return;
                                                                                  }
                                                                                  pageNo = 1;
                                                                                  orderPresenter.loadOrders(pageNo,
                                                                                          type);
                                                                              }
                                                                          });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        orderPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads page 1 with the spinner on. On tabs -1 and 0, this
        // also restarts the ticker.
        pageNo = 1;
        ((FragmentOrderBinding) binding).swipeLayout.setRefreshing(true);
        orderPresenter.loadOrders(pageNo, type);
    }

    @Override
    public void showOrders(List<MultiItemEntity> orders) {
        if (((FragmentOrderBinding) binding).swipeLayout.isRefreshing()) {
            ((FragmentOrderBinding) binding).swipeLayout.setRefreshing(false);
        }
        // Page 1 replaces the list and enables the empty view only when the result is empty; later
        // pages append.
        if (pageNo == 1) {
            orderAdapter.isUseEmpty(orders.isEmpty());
            orderAdapter.setNewData(orders);
        } else {
            orderAdapter.addData(orders);
        }
        //            非第一页，少于20条，无更多 ;第一页，少于1页 也无更多
        if (orders.size() < 20) {
            orderAdapter.loadMoreEnd();
        } else {
            // A full page of exactly 20 keeps load-more open. With 40 orders, the third request
            // returns 0 and only then ends paging.
            orderAdapter.loadMoreComplete();
        }
        // The ticker is started only after a page-1 result on the -1 and 0 tabs.
        if (pageNo == 1 && (type == -1 || type == 0)) {
            // 停掉上一次刷新留下的计时
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            // The first tick comes after one second and then one every second. Ticks are delivered
            // on the main thread, so they may touch the adapter.
            countdownDisposable = io.reactivex.Observable.interval(1L, 1L, TimeUnit.SECONDS)
                                          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                          .subscribe(new io.reactivex.functions.Consumer()
                                          {
                                              @Override
                                              public void accept(Object o) throws Exception {
                                                  // 判断有无未付款，并刷新
                                                  if (orderAdapter.getData().isEmpty()) {
                                                      countdownDisposable.dispose();
                                                  }
                                                  boolean hasUnPay = false;
                                                  for (MultiItemEntity item : (List<MultiItemEntity>) orderAdapter.getData()) {
                                                      // Items of type 2 are cast to OrderStatusBean. One
                                                      // in state "0" is enough to keep ticking.
                                                      if (item.getItemType() == 2 && ((OrderStatusBean) item).getOrderState()
                                                              .equals("0")) {
                                                          hasUnPay = true;
                                                          break;
                                                      }
                                                  }
                                                  if (hasUnPay) {
                                                      // Rebinds every row with a non-null payload each
                                                      // second. Once no state "0" order remains, the
                                                      // ticker stops until the next page-1 result.
                                                      orderAdapter.notifyItemRangeChanged(0, orderAdapter.getItemCount(), "");
                                                  } else {
                                                      countdownDisposable.dispose();
                                                  }
                                              }
                                          });
        }
        pageNo++;
    }

    @Override
    public void showTotal(int total) {
        ((FragmentOrderBinding) binding).swipeLayout.setRefreshing(true);
        pageNo = 1;
        orderPresenter.loadOrders(pageNo, type);
    }

    @Override
    public void showLoadError(String msg) {
        // Clears both loading indicators and marks load-more as failed, leaving pageNo unchanged
        // so a retry asks for the same page.
        common.util.AppUtils.showToast(msg);
        hideLoading();
        if (((FragmentOrderBinding) binding).swipeLayout.isRefreshing()) {
            ((FragmentOrderBinding) binding).swipeLayout.setRefreshing(false);
        }
        orderAdapter.loadMoreFail();
    }
}
