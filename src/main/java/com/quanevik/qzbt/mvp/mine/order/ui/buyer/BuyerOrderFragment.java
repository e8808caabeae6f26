/*
 * Shows one tab of the buyer's orders as a paged, pull-to-refresh list and starts payment for
 * orders shown there. The list is reloaded from page 1 on resume, on swipe, and when the presenter
 * calls showEmpty or stopLoading. The presenter then delivers pages through showOrders, which
 * appends them and advances pageNumber. For types -1 and 0 the fragment also builds a pay-type
 * popup and a password dialog that send requests for orderNo through the presenter's model. It
 * runs a one-second redraw timer while any status row has order state "0". Paid results come back
 * through showError, which runs an AlipayTask on a new thread and reports through setRefreshing.
 */
package com.quanevik.qzbt.mvp.mine.order.ui.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.bean.BottomDivider;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.OrderShopBean;
import com.quanevik.qzbt.bean.OrderStatusBean;
import com.quanevik.qzbt.bean.ShopCartBean;
import com.quanevik.qzbt.databinding.FragmentOrderBinding;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeSuerOrderActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.PaySuccessActivity;

import adapter.OrderAdapter;
import di.AppComponent;
import di.ActivityComponent;
import app.order.contract.OrderListApi;
import app.order.contract.OrderListView;
import app.order.buyer.presenter.AlipayCallback;
import app.order.buyer.presenter.AlipayTask;
import app.order.buyer.presenter.OrderListPresenter;
import app.order.buyer.presenter.PrepayCallback;
import app.order.buyer.presenter.WechatPayCallback;
import app.order.buyer.adapter.OrderRefreshListener;
import app.order.buyer.adapter.OrderStatusClickListener;
import pay.PayCallback;
import pay.PayErrorListener;
import pay.PayHandler;
import app.dialog.PasswordDialog;
import app.dialog.PayTypePopup;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 订单列表
 */
public class BuyerOrderFragment extends BaseFragment<FragmentOrderBinding> implements OrderListView {

    /**
     * Holds a flat list of mixed rows: item type 0 is an OrderShopBean, 1 an OrdersinfolistBean
     * goods row and 2 an OrderStatusBean; the removal and polling code depend on these casts.
     */
    public OrderAdapter orderAdapter;
    public OrderListPresenter presenter;
    /**
     * Next page to request; showOrders increments it after each delivered page, and every full
     * reload resets it to 1 first so showOrders replaces rather than appends.
     */
    public int pageNumber = 1;
    public int pageSize;
    /**
     * Tab's order type from the "type" argument; -1 and 0 enable the payment dialogs and the
     * polling timer.
     */
    public int orderType;

    /**
     * Non-null only while the one-second redraw timer is subscribed; the null check in showOrders
     * keeps a second timer from being started.
     */
    public Disposable pollingTimer;

    /**
     * Stores the type in arguments so it survives fragment recreation; initData reads it back.
     */
    public static BuyerOrderFragment newInstance(int type) {
        BuyerOrderFragment fragment = new BuyerOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void initData() {
        // Throws if the fragment was created without newInstance, since getArguments() would then
        // be null.
        orderType = getArguments().getInt("type");
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        // The component is built but not kept; the presenter is created directly below.
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        presenter = new OrderListPresenter();
    }

    @Override
    public void initListener() {
        // Must run before any loadOrders call so results reach this view.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        orderAdapter = new OrderAdapter(new ArrayList<>());
        binding.orderRecycler.setAdapter(orderAdapter);
        //订单状态点击事件
        binding.orderRecycler.addOnItemTouchListener(new OrderStatusClickListener(this));
        // The listener fires when the list is scrolled near its end and is expected to request
        // pageNumber.
        orderAdapter.setOnLoadMoreListener(new OrderRefreshListener(this), binding.orderRecycler);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        orderAdapter.setEmptyView(view);
        // Hides the empty view until the first page arrives, so an empty layout does not flash
        // while loading.
        orderAdapter.isUseEmpty(false);

        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging before the request so showOrders treats the reply as page 1 and
                // replaces the list.
                pageNumber = 1;
                presenter.loadOrders(1, orderType);
            }
        });

        // Only these two tabs get the dialogs, so payTypeDialog and passwordDialog stay null on
        // the other tabs.
        if (orderType == -1 || orderType == 0) {
            passwordDialog = new PasswordDialog(getActivity());
            // On password entry, submits orderNo with that password and "0"; the reply goes to
            // PrepayCallback.
            passwordDialog.payListener = new PayErrorListener() {
                @Override
                public void onError(String pwd) {
                    showLoading3();
                    ((OrderListApi) presenter.model).submitOrder(orderNo, pwd, "0").execute(new PrepayCallback(presenter));
                }
            };
            payTypeDialog = new PayTypePopup(getActivity(), new PayTypePopup.PayTypeListener() {
                @Override
                public void onPay(int index) {
                    // Index 0 fetches WeChat pay info, 1 fetches order detail for Alipay, 2 asks
                    // for a password; other indexes do nothing.
                    switch (index) {
                        case 0: {
                            showLoading3();
                            Request request = ((OrderListApi) presenter.model).fetchWxInfo(orderNo);
                            // Tags the request with the presenter so requests can be looked up or
                            // cancelled by that tag.
                            request.tag(presenter);
                            request.execute(new WechatPayCallback(presenter));
                            break;
                        }
                        case 1: {
                            showLoading3();
                            Request request = ((OrderListApi) presenter.model).fetchOrderDetail(orderNo);
                            request.tag(presenter);
                            request.execute(new AlipayCallback(presenter));
                            break;
                        }
                        case 2:
                            passwordDialog.show();
                            break;
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @Override
    public void showOrders(List<MultiItemEntity> data) {

        // Stops the spinner for both swipe and programmatic reloads.
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }

        // Only a first page decides the empty view: for example, an empty page 1 shows it, while
        // an empty page 3 just appends nothing.
        if (pageNumber == 1) {
            orderAdapter.isUseEmpty(data.isEmpty());
            orderAdapter.setNewData(data);
        } else {
            orderAdapter.addData(data);
        }
        // Twenty is the expected page size: 20 rows means more may follow, while 7 rows ends
        // load-more.
        if (data.size() < 20) {  //结果集小于20条
            orderAdapter.loadMoreEnd();
        } else {//结果集>=20条
            orderAdapter.loadMoreComplete();
        }
        // The timer is only considered after a first-page load, and only once per subscription.
        if (pageNumber == 1) {
            if (orderType == -1 || orderType == 0) {
                if (pollingTimer == null) {
                    // 存在待支付订单时每秒刷新一次列表
                    pollingTimer = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    // An empty list disposes the timer; the loop below then finds
                                    // nothing and disposes again harmlessly.
                                    if (orderAdapter.getData().isEmpty()) {
                                        if (pollingTimer != null)
                                            pollingTimer.dispose();
                                        pollingTimer = null;
                                    }
                                    boolean isHaveNoPayOrders = false;
                                    // Stops at the first status row whose order state is "0".
                                    for (MultiItemEntity item : orderAdapter.getData()) {
                                        int type = item.getItemType();
                                        if (type == 2) {
                                            OrderStatusBean orderStatusBean = (OrderStatusBean) item;
                                            String stage = orderStatusBean.getOrderState();
                                            if (stage.equals("0")) {
                                                isHaveNoPayOrders = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Redraws every row with a non-null payload, so the adapter
                                    // can update those rows in place instead of rebinding them
                                    // fully.
                                    if (isHaveNoPayOrders) {
                                        OrderAdapter orderAdapter = BuyerOrderFragment.this.orderAdapter;
                                        int positionStart = BuyerOrderFragment.this.orderAdapter.getItemCount();
                                        orderAdapter.notifyItemRangeChanged(0, positionStart, "");
                                    } else {
                                        if (pollingTimer != null)
                                            pollingTimer.dispose();
                                        pollingTimer = null;
                                    }
                                }
                            });
                }
            }
        }

        // Runs after every delivered page, so a first page leaves it at 2 for the next load-more.
        pageNumber++;
    }

    /**
     * 订单被删除刷新
     */
    @Override
    public void showTotal(int orderId) {
        // start is the position of the removed shop header, and count is how many rows were
        // removed.
        int start = 0;
        int count = 0;
        Iterator<MultiItemEntity> itr = orderAdapter.getData().iterator();
        while (itr.hasNext()) {
            MultiItemEntity item = itr.next();
            int type = item.getItemType();
            // Rows of one order are contiguous: the shop header, its goods, then its status row.
            // Removing, for example, a header, two goods and the status gives count 4.
            if (type == 0) {
                OrderShopBean bean = (OrderShopBean) item;
                long id = bean.getOrderId();
                if (id == orderId) {
                    start = orderAdapter.getData().indexOf(bean);
                    count++;
                    itr.remove();
                }
            } else if (type == 1) {
                OrderBean.OrdersinfolistBean bean = (OrderBean.OrdersinfolistBean) item;
                if (bean.getOrderid().equals(orderId + "")) {
                    count++;
                    itr.remove();
                }

            } else if (type == 2) {
                OrderStatusBean bean = (OrderStatusBean) item;
                long id = bean.getOrderId();
                if (id == orderId) {
                    count++;
                    itr.remove();
                    // The status row closes an order's block, so scanning stops there.
                    break;
                }
            }
        }
        // With nothing left, a full refresh lets the adapter show its empty view.
        if (orderAdapter.getData().isEmpty()) {
            orderAdapter.notifyDataSetChanged();
        } else {
            orderAdapter.notifyItemRangeRemoved(start, count);
        }
        this.hideLoading();
    }

    /**
     * Collects the goods rows of orderId among the first size adapter items and opens
     * MakeSuerOrderActivity with shop, delivery-price and goods extras.
     */
    public static void openOrderConfirm(BuyerOrderFragment fragment, int size, String sendPrice, int orderId,
                                        String shopName, String shopId) {
        ArrayList<OrderBean.OrdersinfolistBean> good = new ArrayList<>();
        // Integer.parseInt throws NumberFormatException if a goods row's order id is not numeric.
        for (int i = 0; i < size; i++) {
            MultiItemEntity item = fragment.orderAdapter.getItem(i);
            int type = item.getItemType();
            if (type == 1) {
                OrderBean.OrdersinfolistBean bean = (OrderBean.OrdersinfolistBean) item;
                if (orderId == Integer.parseInt(bean.getOrderid())) {
                    good.add(bean);
                }
            }
        }
        // Rebuilds only the shop and delivery-price fields that the confirm screen needs from this
        // order.
        ShopCartBean shop = new ShopCartBean();
        shop.setShopid(shopId);
        shop.setShopname(shopName);
        BottomDivider status = new BottomDivider();
        status.setSendprice(sendPrice);
        status.setShopId(shopId);
        fragment.startActivity(new Intent(fragment.getActivity(), MakeSuerOrderActivity.class)
                .putExtra("shop", shop)
                .putExtra("status", status)
                .putExtra("good", good));
    }

    @Override
    public void showEmpty() {
        // Reloads from page 1 with the spinner shown, the same way onResume and stopLoading do.
        pageNumber = 1;
        binding.swipeLayout.setRefreshing(true);
        presenter.loadOrders(pageNumber, orderType);
    }

    @Override
    public void showLoadError(String message) {
        common.util.AppUtils.showToast(message);

        // Clears every loading indicator so a failed request leaves no spinner running.
        hideLoading();
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        // Puts the load-more footer into its failed state so the user can retry that page.
        orderAdapter.loadMoreFail();
    }

    public PayHandler payListenerHolder;
    public PayTypePopup payTypeDialog;
    public PasswordDialog passwordDialog;
    /**
     * The payment requests send this as the order number, so it must hold the chosen order before
     * either dialog is shown.
     */
    public String orderNo;
    /**
     * 最近打开详情的订单 id
     */
    public int selectedOrderId;

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
        // Every return to the fragment reloads from the first page, replacing the list.
        pageNumber = 1;
        binding.swipeLayout.setRefreshing(true);
        presenter.loadOrders(pageNumber, orderType);
    }

    @Override
    public void stopLoading() {
        pageNumber = 1;
        binding.swipeLayout.setRefreshing(true);
        presenter.loadOrders(pageNumber, orderType);
    }

    @Override
    public void showError(String orderStr) {
        // Creates the PayHandler once and reuses it; its callback routes each result to
        // setRefreshing.
        if (payListenerHolder == null) {
            payListenerHolder = new PayHandler();
            payListenerHolder.callback = new PayCallback() {
                @Override
                public void onPayResult(boolean isSuccess) {
                    setRefreshing(isSuccess);
                }
            };
        }
        // The AlipayTask is given orderStr and runs on its own thread so the UI thread is not
        // blocked; the result comes back through payListenerHolder.
        new Thread(new AlipayTask(presenter, orderStr, payListenerHolder)).start();
    }

    @Override
    public void setRefreshing(boolean isSuccess) {
        // Ends the loading shown when payment started; success opens PaySuccessActivity and
        // failure shows a toast.
        hideLoading();
        if (isSuccess) {
            Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
            startActivity(intent);
        } else {
            common.util.AppUtils.showToast("支付失败");
        }
    }

    @Override
    public void onDestroy() {
        // Detaches first, so no presenter result reaches a destroyed view, then stops the timer.
        presenter.detachView();
        if (pollingTimer != null && !pollingTimer.isDisposed()) {
            pollingTimer.dispose();
            pollingTimer = null;
        }
        super.onDestroy();
    }
}
