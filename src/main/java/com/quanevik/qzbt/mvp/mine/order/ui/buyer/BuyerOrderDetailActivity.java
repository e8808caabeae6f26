/*
 * Shows one buyer order, fetched by the id in the launching intent, and lets the user act on it
 * according to its state string. Requests go through the presenter's model cast to OrderDetailApi,
 * each with a callback that holds the presenter. Results return through the OrderDetailView
 * methods: showOrder stores the order, fills the views and sets the status icon, banner and button
 * texts for its state. onClick then routes the two bottom buttons by that same state. Unpaid
 * orders also run a one-second interval and a countdown that marks the order cancelled in memory
 * once the pay deadline passes.
 */
package com.quanevik.qzbt.mvp.mine.order.ui.buyer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.BottomDivider;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.ShopCartBean;
import com.quanevik.qzbt.databinding.ActivityOrderDetailBinding;
import com.quanevik.qzbt.mvp.evaluate.EvaluateActivity;
import com.quanevik.qzbt.mvp.shop.ui.PriseGoodActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeSuerOrderActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.PaySuccessActivity;

import pay.PayCallback;
import pay.PayErrorListener;
import pay.PayHandler;
import di.AppComponent;
import di.ActivityComponent;
import app.dialog.PasswordDialog;
import app.dialog.PayTypePopup;
import app.order.contract.OrderDetailApi;
import app.order.contract.OrderDetailView;
import app.order.buyer.presenter.AlipayDetailCallback;
import app.order.buyer.presenter.AlipayDetailTask;
import app.order.buyer.presenter.CloseOrderAltCallback;
import app.order.buyer.presenter.CloseOrderDetailCallback;
import app.order.buyer.presenter.ConfirmOrderCallback;
import app.order.buyer.presenter.RemindShipDetailCallback;
import app.order.buyer.presenter.OrderDetailCallback;
import app.order.buyer.presenter.OrderDetailPresenter;
import app.order.buyer.presenter.WechatPayDetailCallback;
import app.order.buyer.adapter.OrderCountdownConsumer;
import app.order.buyer.adapter.OrderGoodsAdapter;
import app.order.buyer.adapter.OrderItemClickListener;
import app.misc.ActivityStack;
import app.misc.StatusBarUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Description: 订单详情
 */

public class BuyerOrderDetailActivity extends BaseMvpActivity<ActivityOrderDetailBinding> implements OrderDetailView {

    /**
     * Read from the intent in initData, 0 when absent; it is the id fetched and the one sent to
     * the review screen, while the other actions use order.getId().
     */
    public int orderId;
    public BaseQuickAdapter<OrderBean.OrdersinfolistBean, BaseViewHolder> goodAdapter;
    /**
     * Null until showOrder runs; while it is null onClick ignores every button except back.
     */
    public OrderBean order;

    public PasswordDialog passwordDialog;
    public PayTypePopup actionDialog;

    /**
     * Runs only for unpaid orders; disposed when the countdown expires and in onDestroy.
     */
    public Disposable countdownSubscription;
    public OrderDetailPresenter presenter;

    @Override
    public void initData() {
        // Also rerun from onActivityResult after a successful review, so the order is reloaded
        // from the server.
        showLoading2();
        orderId = getIntent().getIntExtra("orderId", 0);
        ((OrderDetailApi) presenter.model).fetchOrderById(orderId).execute(new OrderDetailCallback(presenter));
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.setTransparent(this);
        binding.shop.tvStatus.setVisibility(View.GONE);
        binding.ivBack.setOnClickListener(this);
        binding.btn1.setOnClickListener(this);
        binding.btn2.setOnClickListener(this);
        goodAdapter = new OrderGoodsAdapter(this, R.layout.layout_item_order_good);
        binding.goodRecycler.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new OrderItemClickListener(this));
        passwordDialog = new PasswordDialog(this);
        // Password payment: after the dialog collects a password, the order number, that password
        // and a fixed "0" are submitted, and the reply goes to CloseOrderAltCallback.
        passwordDialog.payListener = new PayErrorListener() {
            @Override
            public void onError(String password) {
                showLoading2();
                ((OrderDetailApi) presenter.model).submitOrder(order.getOrderno(), password, "0")
                        .execute(new CloseOrderAltCallback(presenter));
            }
        };

        actionDialog = new PayTypePopup(this, new PayTypePopup.PayTypeListener() {
            @Override
            public void onPay(int type) {
                // Type 0 requests fetchWxInfo for WechatPayDetailCallback, type 1 requests
                // fetchOrderDetail for AlipayDetailCallback, type 2 opens the password dialog.
                // Both requests are tagged with the presenter so OkGo can cancel them by that tag.
                switch (type) {
                    case 0: {
                        ActivityStack.getInstance().push(BuyerOrderDetailActivity.this);
                        showLoading2();
                        Request request = ((OrderDetailApi) presenter.model).fetchWxInfo(order.getOrderno());
                        request.tag(presenter);
                        request.execute(new WechatPayDetailCallback(presenter));
                        break;
                    }
                    case 1: {
                        showLoading2();
                        Request request = ((OrderDetailApi) presenter.model).fetchOrderDetail(order.getOrderno());
                        request.tag(presenter);
                        request.execute(new AlipayDetailCallback(presenter));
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

    /**
     * Created lazily on the first showError and reused afterwards; its listener forwards the
     * payment outcome to setRefreshing.
     */
    public PayHandler payCallback;

    @Override
    public void showError(String x) {
        if (payCallback == null) {
            payCallback = new PayHandler();
            payCallback.listener = new PayCallback() {
                @Override
                public void onPayResult(boolean result) {
                    setRefreshing(result);
                }
            };
        }
        // Runs AlipayDetailTask on a new background thread with the received string and the shared
        // PayHandler, keeping that work off the main thread.
        new Thread(new AlipayDetailTask(presenter, x, payCallback)).start();
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder()
                .appComponent(appComponent)
                .build();
        // The presenter must exist before initView attaches it and before initData or any listener
        // reads presenter.model.
        presenter = new OrderDetailPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 127 is the request code used when the review screen is opened in state "3"; only
        // RESULT_OK reloads the order, any other result leaves the screen as it is.
        if (requestCode == 127) {
            //评价结果返回，刷新订单详情
            if (resultCode == Activity.RESULT_OK) {
                initData();
            }
        }
    }

    @Override
    public void setRefreshing(boolean result) {
        // Ends the loading started before payment; true opens PaySuccessActivity while this screen
        // stays open, false only shows a failure message.
        hideLoading();
        if (result) {
            startActivity(new Intent(this, PaySuccessActivity.class));
        } else {
            showMessage("支付失败");
        }
    }

    @Override
    public void onClick(View v) {
        // Back is handled first so it works before the order has loaded.
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        if (order == null) {
            return;
        }
        // The state string decides what btn1 and btn2 mean, matching the texts set in showOrder; a
        // state with no case here, such as "1", makes both buttons do nothing.
        switch (order.getState()) {
            // Unpaid: btn1 cancels through cancelOrder; btn2 opens the payment type popup anchored
            // to the window's decor view, with the pay price parsed as a float.
            case "0":
                //待付款
                if (v.getId() == R.id.btn1) {
                    //取消订单
                    showLoading2();
                    ((OrderDetailApi) presenter.model).cancelOrder(order.getId())
                            .execute(new CloseOrderDetailCallback(presenter));
                } else if (v.getId() == R.id.btn2) {
                    //付款
                    if (order == null) {
                        return;
                    }
                    actionDialog.show(getWindow().getDecorView(), Float.parseFloat(order.getPayprice()));
                }
                break;
            case "2":
                //已发货
                if (v.getId() == R.id.btn1) {
                    buyAgain();
                } else if (v.getId() == R.id.btn2) {
                    //确认收货
                    showLoading2();
                    ((OrderDetailApi) presenter.model).confirmOrder(order.getId())
                            .execute(new RemindShipDetailCallback(presenter));
                }
                break;
            // The review screen gets the intent's orderId field and is opened for result with code
            // 127, so returning RESULT_OK reloads the details.
            case "3":
                //已收货
                if (v.getId() == R.id.btn1) {
                    buyAgain();
                } else if (v.getId() == R.id.btn2) {
                    //去评价
                    startActivityForResult(new Intent(this, PriseGoodActivity.class).putExtra
                            ("orderId", orderId), 127);
                }
                break;
            // Viewing the review passes order.getId() rather than the intent's id.
            case "4":
                //已评价
                if (v.getId() == R.id.btn1) {
                    buyAgain();
                } else if (v.getId() == R.id.btn2) {
                    startActivity(new Intent(this, EvaluateActivity.class)
                            .putExtra("orderId", order.getId()));
                }
                break;
            // Only btn2 is handled here, since showOrder and startCountdown hide btn1 for
            // cancelled orders.
            case "5":
                //已取消
                if (v.getId() == R.id.btn2) {
                    //删除该订单
                    showLoading2();
                    // The id is captured once and given to ConfirmOrderCallback together with the
                    // presenter.
                    int id = order.getId();
                    ((OrderDetailApi) presenter.model).deleteOrder(id)
                            .execute(new ConfirmOrderCallback(presenter, id));
                }
                break;
        }
    }

    /**
     * Starts a new order for the same shop and goods in MakeSuerOrderActivity: the ShopCartBean
     * carries shop id and name, the BottomDivider the delivery price and shop id, and the goods go
     * as a Serializable ArrayList, so getOrdersinfolist must return an ArrayList at runtime or the
     * cast throws.
     */
    public final void buyAgain() {
        //厂商 和商品详情
        ShopCartBean shop = new ShopCartBean();
        shop.setShopid(order.getShopid());
        shop.setShopname(order.getShopname());
        BottomDivider status = new BottomDivider();
        status.setSendprice(order.getSendprice());
        status.setShopId(order.getShopid());
        startActivity(new Intent(this, MakeSuerOrderActivity.class)
                .putExtra("shop", shop)
                .putExtra("status", status)
                .putExtra("good", (ArrayList) order.getOrdersinfolist()));
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        // Disposing stops the interval so no tick reaches this activity after it is destroyed.
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void stopLoading() {
        showMessage("取消订单成功");
        // Result codes tell the caller what happened: 129 here after a cancel, 130 in showEmpty
        // after confirming receipt, 128 with the order id in showCount after a delete.
        setResult(129);
        finish();
    }

    @Override
    public void showEmpty() {
        showMessage("确认收货成功");
        setResult(130);
        finish();
    }

    @Override
    public void showCount(int orderId) {
        showMessage("删除订单成功");
        setResult(128, new Intent().putExtra("orderId", orderId));
        finish();
    }

    @Override
    public void showOrder(OrderBean order) {
        // Stores the order first, since every button action reads it, then replaces the goods list
        // and fills shop, contact, address, delivery fee and remark text.
        this.order = order;
        goodAdapter.setNewData(order.getOrdersinfolist());
        binding.shop.tvShopName.setText(order.getShopname());
        binding.userName.setText(order.getName());
        binding.userPhone.setText(order.getPhone());
        binding.userAddress.setText(String.format("%s%s", order.getAddress(), order
                .getAddressinfo()));
        binding.deliveryPrice.setText(String.format("¥%s", order.getSendprice()));
        binding.tvRemark.setText(order.getRemark());

        binding.orderNo.setText(order.getOrderno());
        binding.orderTime.setText(order.getAddtime());
        // Each optional time row is hidden when its string is null or empty and shown otherwise,
        // as the same views are reused when the order reloads.
        if (TextUtils.isEmpty(order.getDeliverytime())) {
            binding.llSendTime.setVisibility(View.GONE);
        } else {
            binding.llSendTime.setVisibility(View.VISIBLE);
            binding.sendTime.setText(order.getDeliverytime());
        }
        if (TextUtils.isEmpty(order.getPaytime())) {
            binding.llPayTime.setVisibility(View.GONE);
        } else {
            binding.llPayTime.setVisibility(View.VISIBLE);
            binding.payTime.setText(order.getPaytime());
        }
        if (TextUtils.isEmpty(order.getReceivingtime())) {
            binding.llReceiverTime.setVisibility(View.GONE);
        } else {
            binding.llReceiverTime.setVisibility(View.VISIBLE);
            binding.receiverTime.setText(order.getReceivingtime());
        }
        // Builds the summary "共N件，合计： ¥ price" and styles it by offsets derived from the length of
        // the item count.
        StringBuilder builder = new StringBuilder();
        String s = order.getPayprice();
        String size = order.getOrdersinfolist().size() + "";
        builder.append("共").append(size).append("件，合计：").append(" ¥ ").append(s);
        SpannableString spannableString = new SpannableString(builder);
        AbsoluteSizeSpan size1 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 9));
        AbsoluteSizeSpan size2 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 12));
        AbsoluteSizeSpan size3 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 14));
        AbsoluteSizeSpan size4 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 15));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor
                ("#F7b018"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R
                .color.text_black_3));
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getResources().getColor(R
                .color.text_gray_6));

        // Example with 3 items (count length 1): offsets 0–5 get size 12 and text_gray_6, 5–8 size
        // 14 and text_black_3, 8–9 (the ¥) size 9, 9 to the end size 15, and the #F7b018 color
        // covers 8 to the end; a two-digit count shifts every boundary by one.
        spannableString.setSpan(size2, 0, size.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan3, 0, size.length() + 4, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(size3, size.length() + 4, size.length() + 7, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, size.length() + 4, size.length() + 7, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(size1, size.length() + 7, size.length() + 8, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(size4, size.length() + 8, builder.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan1, size.length() + 7, builder.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        binding.sumPrice.setText(spannableString);
        // btn2's text for state "0" is set by startCountdown rather than in this switch.
        switch (order.getState()) {
            case "0":
                //待付款
                binding.ivStatus.setImageResource(R.mipmap.ic_paying);
                binding.lineWaitPay.setVisibility(View.VISIBLE);
                // The interval's first tick comes one second after subscribing and is delivered on
                // the main thread to OrderCountdownConsumer, which receives this activity; calling
                // startCountdown right away fills the countdown text without that wait.
                countdownSubscription = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OrderCountdownConsumer(this));
                startCountdown(order);
                break;
            case "1":
                //待发货
                binding.ivStatus.setImageResource(R.mipmap.ic_sent);
                binding.lineWaitPrise.setText("卖家待发货");
                binding.lineWaitPrise.setVisibility(View.VISIBLE);
                binding.btn1.setVisibility(View.VISIBLE);
                binding.btn1.setText("再来一单");
                binding.lineBottom.setVisibility(View.GONE);
                break;
            case "2":
                //已发货
                binding.btn1.setVisibility(View.VISIBLE);
                binding.btn1.setText("再来一单");
                binding.btn2.setText("确认收货");
                binding.ivStatus.setImageResource(R.mipmap.ic_sent);
                binding.lineSent.setVisibility(View.VISIBLE);
                // Milliseconds left until the finish timestamp, turned into remaining days for the
                // auto-confirm text.
                long timestamp = Long.parseLong(order.getFinishtimestamp()) - System
                        .currentTimeMillis();
                // Whole days are truncated, except that less than a day but more than zero counts
                // as 1. Example: 5 hours left gives 1, 30 hours gives 1, 49 hours gives 2, a
                // timestamp a few hours in the past gives 0.
                int day = (int) (timestamp / (24 * 60 * 60 * 1000));
                if (day == 0 && (timestamp % (24 * 60 * 60 * 1000) > 0)) {
                    day += 1;
                }
                binding.balanceDay.setText(String.format(Locale.CHINA, "剩余%d天自动确认收货", day));
                break;
            case "3":
                //已收货
                binding.btn1.setVisibility(View.VISIBLE);
                binding.btn1.setText("再来一单");
                binding.btn2.setText("去评价");
                binding.ivStatus.setImageResource(R.mipmap.ic_to_prise);
                binding.lineWaitPrise.setVisibility(View.VISIBLE);
                break;
            case "4":
                //已评价
                binding.btn1.setVisibility(View.VISIBLE);
                binding.btn1.setText("再来一单");
                binding.btn2.setText("查看评价");
                binding.ivStatus.setImageResource(R.mipmap.ic_to_prise);
                binding.lineWaitPrise.setVisibility(View.VISIBLE);
                binding.lineWaitPrise.setText("已评价");
                break;
            case "5":
                //已取消
                binding.btn1.setVisibility(View.GONE);
                binding.btn2.setText("删除订单");
                binding.ivStatus.setImageResource(R.mipmap.ic_paying);
                binding.lineWaitPrise.setVisibility(View.VISIBLE);
                binding.lineWaitPrise.setText("订单已取消");
                break;
        }
    }

    /**
     * Refreshes the unpaid countdown from the pay deadline in milliseconds; a missing or
     * non-numeric deadline leaves the difference at 0, which is handled as expired.
     */
    public final void startCountdown(OrderBean order) {
        long timestamp = 0;
        try {
            timestamp = Long.parseLong(order.getPayendtimestamp()) - System.currentTimeMillis();
        } catch (NumberFormatException ignore) {
        }
        // Minutes are not wrapped at 60. Example: 125000 ms left gives "02:05", 3,900,000 ms gives
        // "65:00".
        if (timestamp > 0) {
            //显示倒计时
            String time = String.format(Locale.CHINA, "%02d:%02d",
                    timestamp / (60 * 1000), (timestamp / 1000) % 60);
            binding.btn2.setText(String.format("付款(%s)", time));
            binding.balanceTime.setText(String.format("剩余支付时间 %s", time));
            binding.btn1.setText("取消订单");
        } else {
            //订单超时未支付，自动取消
            order.setState("5");
            // On expiry the state becomes "5" only in memory, the buttons switch to the cancelled
            // layout, and the interval is disposed and cleared so no further ticks run; onClick
            // then treats the order as cancelled.
            binding.btn2.setText("删除订单");
            binding.btn1.setVisibility(View.GONE);
            if (countdownSubscription != null) {
                countdownSubscription.dispose();
                countdownSubscription = null;
            }
            binding.lineWaitPay.setVisibility(View.GONE);
            binding.lineWaitPrise.setVisibility(View.VISIBLE);
            binding.lineWaitPrise.setText("订单已取消");
        }
    }
}
