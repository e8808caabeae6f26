/*
 * Shows a single order to the seller and lets the seller ship it. initComponent creates the
 * presenter, initView attaches this activity to it, initListener builds the goods list and hides
 * the action views, and initData fetches the order whose id came in the "orderId" extra. showOrder
 * keeps the OrderBean in order and fills the address, price, time and status views from it. When
 * the order is in state "1", btn2 sends its id through markRead, and showTotal then reports
 * success and closes the screen.
 */
package com.quanevik.qzbt.mvp.mine.order.ui.seller;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.databinding.ActivityOrderDetailBinding;
import di.ActivityComponent;
import di.AppComponent;
import app.order.contract.OrderActionApi;
import app.order.contract.OrderActionView;
import app.order.buyer.presenter.OrderCallback;
import app.order.buyer.presenter.OrderDetailPresenter2;
import app.order.buyer.presenter.OrderStatusCallback;
import app.mine.order.seller.OrderGoodClickListener;
import app.mine.order.seller.SellerOrderGoodAdapter;
import app.misc.StatusBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;
import java.util.Objects;

public class SellerOrderDetailActivity extends BaseMvpActivity<ActivityOrderDetailBinding> implements OrderActionView {

    /**
     * Created in initListener, and showOrder calls setNewData on it, so showOrder must not run
     * before initListener has.
     */
    public BaseQuickAdapter<OrderBean.OrdersinfolistBean, BaseViewHolder> goodAdapter;
    /**
     * Null until showOrder runs; onClick checks for null, so a tap before the order has loaded
     * does nothing.
     */
    public OrderBean                              order;
    public OrderDetailPresenter2                  orderPresenter;

    @Override
    public void showOrder(OrderBean order) {
        this.order = order;
        goodAdapter.setNewData(order.getOrdersinfolist());
        ((ActivityOrderDetailBinding) this.binding).shop.tvShopName.setText(order.getShopname());
        ((ActivityOrderDetailBinding) this.binding).userName.setText(order.getName());
        ((ActivityOrderDetailBinding) this.binding).userPhone.setText(order.getPhone());
        ((ActivityOrderDetailBinding) this.binding).userAddress.setText(String.format("%s%s",
                order.getAddress(),
                order.getAddressinfo()));
        ((ActivityOrderDetailBinding) this.binding).deliveryPrice.setText(String.format("¥%s", order.getSendprice()));
        ((ActivityOrderDetailBinding) this.binding).tvRemark.setText(order.getRemark());
        ((ActivityOrderDetailBinding) this.binding).orderNo.setText(order.getOrderno());
        ((ActivityOrderDetailBinding) this.binding).orderTime.setText(order.getAddtime());
        // 8 and 0 are View.GONE and View.VISIBLE. Each of the three time rows is hidden when its
        // string is null or empty, and is shown with the value otherwise.
        if (TextUtils.isEmpty(order.getDeliverytime())) {
            ((ActivityOrderDetailBinding) this.binding).llSendTime.setVisibility(8);
        } else {
            ((ActivityOrderDetailBinding) this.binding).llSendTime.setVisibility(0);
            ((ActivityOrderDetailBinding) this.binding).sendTime.setText(order.getDeliverytime());
        }
        if (TextUtils.isEmpty(order.getPaytime())) {
            ((ActivityOrderDetailBinding) this.binding).llPayTime.setVisibility(8);
        } else {
            ((ActivityOrderDetailBinding) this.binding).llPayTime.setVisibility(0);
            ((ActivityOrderDetailBinding) this.binding).payTime.setText(order.getPaytime());
        }
        if (TextUtils.isEmpty(order.getReceivingtime())) {
            ((ActivityOrderDetailBinding) this.binding).llReceiverTime.setVisibility(8);
        } else {
            ((ActivityOrderDetailBinding) this.binding).llReceiverTime.setVisibility(0);
            ((ActivityOrderDetailBinding) this.binding).receiverTime.setText(order.getReceivingtime());
        }

        /**
         * 文字颜色区分
         */
        String       num  = order.getPayprice();
        // The count is the number of entries in ordersinfolist, not a sum of quantities. Its digit
        // count shifts every span offset below by the same amount.
        String       size = order.getOrdersinfolist().size() + "";
        StringBuilder sb   = new StringBuilder();
        // For 3 entries and a pay price of "25.00", this builds "共3件，合计： ¥ 25.00", which is 15
        // chars: "3 items, total:", a spaced "¥", then the price.
        sb.append("共").append(size).append("件，合计：").append(" ¥ ").append(num);
        SpannableString s = new SpannableString(sb);
        AbsoluteSizeSpan sSmall = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 9));
        AbsoluteSizeSpan sSmall13 = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 12));
        AbsoluteSizeSpan sNormal = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 14));
        AbsoluteSizeSpan sLarge = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(this, 15));
        ForegroundColorSpan orangeSp = new ForegroundColorSpan(Color.parseColor("#F7b018"));
        ForegroundColorSpan darkSp = new ForegroundColorSpan(getResources().getColor(R.color.text_black_3));
        ForegroundColorSpan greySp = new ForegroundColorSpan(getResources().getColor(R.color.text_gray_6));

        // For a one-digit count, the ranges are: grey 12sp [0,4), dark 14sp [4,8), 9sp [8,9) on
        // "¥", 15sp [9,end), and orange [8,end).
        s.setSpan(sSmall13, 0, 3 + size.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);   //设置指定位置textview的风格
        s.setSpan(greySp, 0, 3 + size.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(sNormal, 3 + size.length(), +size.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(darkSp, 3 + size.length(), +size.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(sSmall, +size.length() + 7, +size.length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(sLarge, +size.length() + 8, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The orange span covers both the 9sp "¥" span and the 15sp amount span. The whole amount,
        // currency sign included, is orange, while the sign stays smaller.
        s.setSpan(orangeSp, +size.length() + 7, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((ActivityOrderDetailBinding) this.binding).sumPrice.setText(s);
        // Each branch reveals only its own status row and icon. A state outside "0" to "5" leaves
        // the status area as the layout and initListener set it.
        switch (order.getState()) {
            case "0":
                ((ActivityOrderDetailBinding) this.binding).ivStatus.setImageResource(R.mipmap.ic_paying);
                ((ActivityOrderDetailBinding) this.binding).lineWaitPay.setVisibility(View.VISIBLE);
                break;
            case "1":
                // 不显示按钮，且显示待厂家发货的提示
                if ("1".equals(order.getOrdertype())) {
                    ((ActivityOrderDetailBinding) this.binding).lineBottom.setVisibility(View.GONE);
                    ((ActivityOrderDetailBinding) this.binding).lineWaitPrise.setText("待厂家发货");
                } else {
                    ((ActivityOrderDetailBinding) this.binding).lineBottom.setVisibility(View.VISIBLE);
                    ((ActivityOrderDetailBinding) this.binding).lineWaitPrise.setText("待发货");
                    ((ActivityOrderDetailBinding) this.binding).btn2.setText("发货");
                }
                ((ActivityOrderDetailBinding) this.binding).lineWaitPrise.setVisibility(View.VISIBLE);
                break;
            case "2":
                ((ActivityOrderDetailBinding) this.binding).ivStatus.setImageResource(R.mipmap.ic_sent);
                ((ActivityOrderDetailBinding) this.binding).lineSent.setVisibility(View.VISIBLE);
                // finishtimestamp is read as epoch milliseconds, and the time left is split into
                // whole days of 86,400,000 ms.
                long remaining = Long.parseLong(order.getFinishtimestamp()) - System.currentTimeMillis();
                int day = (int) (remaining / (1000 * 3600 * 24));
                long remainder = remaining % (1000 * 3600 * 24);
                // Only a partial last day is rounded up. 5 hours left gives day 0 with remainder >
                // 0, so it shows 1. 30 hours left gives day 1 and stays 1. 5 hours overdue gives
                // day 0 with a negative remainder, so it shows 0. The text reads "N days left
                // until receipt is confirmed automatically".
                if (day == 0 && remainder > 0) {
                    day += 1;
                }
                ((ActivityOrderDetailBinding) this.binding).balanceDay.setText(String.format(Locale.CHINA,
                        "剩余%d天自动确认收货", day));
                break;
            case "3":
                ((ActivityOrderDetailBinding) this.binding).ivStatus.setImageResource(R.mipmap.ic_to_prise);
                ((ActivityOrderDetailBinding) this.binding).lineWaitPrise.setVisibility(View.VISIBLE);
                break;
            // Same icon and row as state "3", but the text is set to "reviewed"; state "3" keeps
            // the row's layout text.
            case "4":
                ((ActivityOrderDetailBinding) this.binding).ivStatus.setImageResource(R.mipmap.ic_to_prise);
                ((ActivityOrderDetailBinding) this.binding).lineWaitPrise.setVisibility(View.VISIBLE);
                ((ActivityOrderDetailBinding) this.binding).lineWaitPrise.setText("已评价");
                break;
            // Cancelled orders reuse the icon of state "0" and show "order cancelled" in the same
            // row.
            case "5":
                ((ActivityOrderDetailBinding) this.binding).ivStatus.setImageResource(R.mipmap.ic_paying);
                ((ActivityOrderDetailBinding) this.binding).lineWaitPrise.setVisibility(View.VISIBLE);
                ((ActivityOrderDetailBinding) this.binding).lineWaitPrise.setText("订单已取消");
                break;
        }

    }

    @Override
    public void initData() {
        // Defaults to 0 when the launching intent carries no "orderId". The fetch reply is handed
        // to an OrderCallback bound to the presenter, not to this view directly.
        int id = getIntent().getIntExtra("orderId", 0);
        ((OrderActionApi) orderPresenter.model).fetchOrderById(id).execute(new OrderCallback(orderPresenter));
    }

    @Override
    public void initView() {
        // orderPresenter must already exist from initComponent. This attaches the activity as the
        // presenter's view, and onDestroy detaches it.
        orderPresenter.attachView(this);
    }

    @Override
    public void initListener() {
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.setTransparent(this);
        ((ActivityOrderDetailBinding) this.binding).shop.tvStatus.setVisibility(View.GONE);
        goodAdapter = new SellerOrderGoodAdapter(this, R.layout.layout_item_order_good);
        ((ActivityOrderDetailBinding) this.binding).goodRecycler.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new OrderGoodClickListener(this));
        ((ActivityOrderDetailBinding) this.binding).btn1.setVisibility(View.GONE);
        ((ActivityOrderDetailBinding) this.binding).lineBottom.setVisibility(View.GONE);
        ((ActivityOrderDetailBinding) this.binding).ivBack.setOnClickListener(this);
        // 发货按钮（待发货且非厂家发货时显示），由 onClick 的 default 分支处理
        ((ActivityOrderDetailBinding) this.binding).btn2.setOnClickListener(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        // requireNonNull throws before the builder gets a null component. The presenter is created
        // here so that initView and initData can use it.
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        orderPresenter = new OrderDetailPresenter2();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                // Any clicked view other than ivBack reaches here, and btn2 is the only other view
                // registered. It acts only after the order has loaded and while its state is "1":
                // it shows a loading indicator and sends the order id through markRead.
                if (order != null && order.getState().equals("1")) {
                    showLoading2();
                    int orderId = order.getId();
                    ((OrderActionApi) orderPresenter.model).markRead(orderId)
                            .execute(new OrderStatusCallback(orderPresenter, orderId));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        orderPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showTotal(int id) {
        // Reached once shipping succeeds; the id argument is not used. It shows "shipped
        // successfully" and closes the detail screen.
        showMessage("发货成功");
        finish();
    }
}
