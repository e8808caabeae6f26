/*
 * Binds an order list made of three kinds of rows: a shop header with a status label (type 0), a
 * goods line (type 1), and a footer with totals, shipping fee, remark and two action buttons (type
 * 2). Text styles are built once as shared span objects and applied by character offsets in the
 * footer. For unpaid orders, the pay deadline is read as epoch milliseconds. Both full binds and
 * payload refreshes recompute the header label and the footer countdown from the current clock,
 * and showPayCountdown marks an expired footer bean as state "5".
 */
package adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.OrderShopBean;
import com.quanevik.qzbt.bean.OrderStatusBean;

import common.util.AppUtils;
import common.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Sizes in sp are converted to pixels when the adapter is created. Each instance is attached
     * once per footer string, so one object serves every row.
     */
    public final AbsoluteSizeSpan smallSizeSpan;
    public final AbsoluteSizeSpan mediumSizeSpan;
    public final AbsoluteSizeSpan largeSizeSpan;
    public final AbsoluteSizeSpan titleSizeSpan;
    public final ForegroundColorSpan priceColorSpan;
    public final ForegroundColorSpan darkTextColorSpan;
    public final ForegroundColorSpan grayTextColorSpan;
    /**
     * Formats the remaining milliseconds as minutes and seconds only, so whole hours are dropped:
     * 125,000 ms gives 02:05, and so does 3,725,000 ms.
     */
    public final SimpleDateFormat countdownFormat;

    public OrderAdapter(List<MultiItemEntity> data) {
        super(data);
        // convert and the payload path cast by these numbers: 0 must be an OrderShopBean, 1 an
        // OrdersinfolistBean and 2 an OrderStatusBean.
        addItemType(0, R.layout.layout_item_order_shop);
        addItemType(1, R.layout.layout_item_order_good);
        addItemType(2, R.layout.layout_item_order_status);
        smallSizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(App.instance, 9));
        mediumSizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(App.instance, 12));
        largeSizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(App.instance, 14));
        titleSizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(App.instance, 15));

        priceColorSpan = new ForegroundColorSpan(Color.parseColor("#F7b018"));
        darkTextColorSpan = new ForegroundColorSpan(App.instance.getResources().getColor(R.color.text_black_3));
        grayTextColorSpan = new ForegroundColorSpan(App.instance.getResources().getColor(R.color.text_gray_6));
        countdownFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
    }

    /**
     * Fills the footer buttons of an unpaid order from the time left until the bean's pay
     * deadline. A missing or non-numeric deadline makes parseLong throw, which leaves the
     * remainder at 0, so the order is handled as expired.
     */
    public final void showPayCountdown(OrderStatusBean bean, TextView btn2, TextView btn1) {
        long countdownTime = 0;
        try {
            countdownTime = Long.parseLong(bean.getPayEndTime()) - System.currentTimeMillis();
        } catch (NumberFormatException e) {
        }
        AppUtils.debugLog(countdownTime + "");
        // With time left, btn2 shows the pay label with the countdown (125,000 ms shows as 02:05)
        // and btn1 offers cancellation.
        if (countdownTime > 0) {
            String countdown = countdownFormat.format(new Date(countdownTime));
            btn2.setText(String.format("付款(%s)", countdown));
            btn1.setText("取消订单");
        } else {
            // An expired order is switched to state "5" on the footer bean itself, so later full
            // binds of this footer take the cancelled branch. The separate shop header bean is not
            // changed; its label is recomputed from the clock instead.
            bean.setOrderState("5");
            btn2.setText("删除订单");
            btn1.setVisibility(View.GONE);
        }
    }

    /**
     * An empty payload list falls back to a full bind. Any non-empty payload, whatever it holds,
     * only re-evaluates the countdown parts of unpaid orders and leaves goods rows untouched. A
     * notifyItemChanged call with a payload can therefore tick the timer without reloading images.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, @NonNull List<Object> items) {
        if (items.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Positions past the end of mData and null entries are ignored rather than indexed.
            if (position >= mData.size()) {
                return;
            }
            MultiItemEntity item = mData.get(position);
            if (item == null)
                return;
            switch (item.getItemType()) {
                case 0: {
                    OrderShopBean shopBean = (OrderShopBean) item;
                    if ("0".equals(shopBean.getOrderState())) {
                        try {
                            if (Long.parseLong(shopBean.getPayEndTime()) - System.currentTimeMillis() > 0) {
                                holder.setText(R.id.tv_status, "待付款");
                            } else {
                                holder.setText(R.id.tv_status, "订单已取消");
                            }
                        } catch (NumberFormatException e) {
                            // Here a missing or unparsable deadline keeps the pending-payment
                            // label, while the footer handles the same case as expired.
                            holder.setText(R.id.tv_status, "待付款");
                        }
                    }
                    break;
                }
                case 2:
                    OrderStatusBean bean = (OrderStatusBean) item;
                    // Only unpaid footers are refreshed. Once an earlier refresh has set the bean
                    // to "5", countdown updates stop for it.
                    if ("0".equals(bean.getOrderState())) {
                        TextView payView = holder.getView(R.id.btn2);
                        TextView cancelView = holder.getView(R.id.btn1);
                        showPayCountdown(bean, payView, cancelView);
                    }
                    break;

            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0: {
                OrderShopBean shopBean = (OrderShopBean) item;
                // getOrderState must be non-null because a String switch throws on null. A state
                // not listed below leaves the recycled status text unchanged.
                helper.setText(R.id.tv_shop_name, shopBean.getShopname());
                // 0 待付款 1已付款 2已发货 3已收货（待评论） 4已评论 5已取消
                switch (shopBean.getOrderState()) {
                    case "0":
                        try {
                            // A passed deadline is shown as cancelled even though the shop bean's
                            // own state stays "0".
                            if (Long.parseLong(shopBean.getPayEndTime()) - System.currentTimeMillis() > 0) {
                                helper.setText(R.id.tv_status, "待付款");
                            } else {
                                helper.setText(R.id.tv_status, "订单已取消");
                            }
                        } catch (NumberFormatException e) {
                            helper.setText(R.id.tv_status, "待付款");
                        }
                        break;

                    case "1":
                        helper.setText(R.id.tv_status, "已付款，待发货");
                        break;
                    case "2":
                        helper.setText(R.id.tv_status,"已发货，待收货");
                        break;
                    case "3":
                        helper.setText(R.id.tv_status, "已收货，待评价");
                        break;
                    case "4":
                        helper.setText(R.id.tv_status, "已评价");
                        break;
                    case "5":
                        helper.setText(R.id.tv_status, "订单已取消");
                        break;
                }
                break;
            }
            case 1: {
                OrderBean.OrdersinfolistBean good = (OrderBean.OrdersinfolistBean) item;
                // Quantity is shown as "x" followed by the count, for example x2.
                helper.setText(R.id.good_num, StringUtils.newBuilder("x").append(good.getCounts()).toString());
                helper.setText(R.id.good_name, good.getProsname());
                helper.setText(R.id.good_price, good.getUnitprice());
                helper.setText(R.id.good_param, good.getSpecificationname());
                // Glide is bound to the row's view, and the default drawable replaces a failed
                // load.
                AppUtils.glideWith(helper.itemView).load(good.getProsimg())
                        .centerCrop()
                        .error(R.drawable.default_img)
                        .into((ImageView) helper.getView(R.id.good_img));
                break;
            }
            case 2:
                OrderStatusBean bean = (OrderStatusBean) item;
                // 商品总数与合计金额
                TextView sumNumTv = helper.getView(R.id.sum_num);
                String totalAmount = bean.getOrderPrice();
                String goodNum = "" + bean.getGoodNum();
                // The offsets below depend on this text. For goodNum "3" and total "12.50" the
                // string is 共3件，合计： ¥ 12.50, which is 15 characters: the count is at index 1, the
                // comma at 3, a space at 7, ¥ at 8, a space at 9 and the amount from 10. Changing
                // any literal here means changing every offset.
                StringBuilder builder = new StringBuilder().append("共").append(goodNum).append("件，合计： ¥ ").append(totalAmount);
                SpannableString spans = new SpannableString(builder);
                // "共"x"件，"--灰色文字
                spans.setSpan(mediumSizeSpan, 0, goodNum.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spans.setSpan(grayTextColorSpan, 0, goodNum.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // "合计："
                spans.setSpan(largeSizeSpan, goodNum.length() + 3, goodNum.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spans.setSpan(darkTextColorSpan, goodNum.length() + 3, goodNum.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // "¥"
                spans.setSpan(smallSizeSpan, goodNum.length() + 7, goodNum.length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 金额
                spans.setSpan(titleSizeSpan, goodNum.length() + 8, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spans.setSpan(priceColorSpan, goodNum.length() + 7, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                sumNumTv.setText(spans);
                // 运费
                helper.setText(R.id.delivery_price, "¥" + bean.getSendPrice());
                // Both buttons are registered for the adapter's child click callback on every
                // bind. The same ids carry different labels depending on state, so the click
                // callback only learns which id was tapped and at what position.
                helper.addOnClickListener(R.id.btn1, R.id.btn2);
                helper.setText(R.id.tv_remark, bean.getRemark());
                String orderState = bean.getOrderState();
                // 0 待付款 1已付款 2已发货 3已收货（待评论） 4已评论 5已取消
                switch (orderState) {
                    // Each case sets button visibility explicitly because rows are recycled, and a
                    // previous order's state "5" or expired countdown may have hidden btn1.
                    case "0":
                        {
                            helper.setVisible(R.id.line_btn, true);
                            helper.setVisible(R.id.btn1, true);
                            helper.setVisible(R.id.btn2, true);
                            TextView payView = helper.getView(R.id.btn2);
                            TextView cancelView = helper.getView(R.id.btn1);
                            // showPayCountdown supplies both button texts. If the deadline has
                            // passed, it hides btn1 again and sets the bean to state "5".
                            showPayCountdown(bean, payView, cancelView);
                            break;
                        }
                    case "1":
                        // Paid orders awaiting shipment show no buttons, so the whole button row
                        // is hidden.
                        helper.setVisible(R.id.line_btn, false);
                        break;
                    case "2":
                        helper.setVisible(R.id.line_btn, true);
                        helper.setVisible(R.id.btn1, true);
                        helper.setText(R.id.btn1, "再来一单");
                        helper.setVisible(R.id.btn2, true);
                        helper.setText(R.id.btn2, "确认收货");
                        break;
                    case "3":
                        helper.setVisible(R.id.line_btn, true);
                        helper.setVisible(R.id.btn1, true);
                        helper.setText(R.id.btn1, "再来一单");
                        helper.setVisible(R.id.btn2, true);
                        helper.setText(R.id.btn2, "去评价");
                        break;
                    case "4":
                        helper.setVisible(R.id.line_btn, true);
                        helper.setVisible(R.id.btn1, true);
                        helper.setText(R.id.btn1, "再来一单");
                        helper.setVisible(R.id.btn2, true);
                        helper.setText(R.id.btn2, "查看评价");
                        break;
                    case "5":
                        helper.setVisible(R.id.line_btn, true);
                        helper.setVisible(R.id.btn1, false);
                        helper.setVisible(R.id.btn2, true);
                        helper.setText(R.id.btn2, "删除订单");
                        break;
                }
                break;

        }
    }
}
