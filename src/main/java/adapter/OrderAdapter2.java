/*
 * Shows a seller's order list in which each order is a buyer header (type 0), its good rows (type
 * 1) and a status footer (type 2). convert does the full bind: the status text chosen from
 * orderState and orderType, and a footer total line styled with spans built once in the
 * constructor. A payload bind rechecks only the payment deadline of unpaid headers, so they can
 * switch to cancelled, and the ship button visibility of footers.
 */
package adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.OrderBuyerBean;
import com.quanevik.qzbt.bean.OrderStatusBean;
import common.util.AppUtils;

import java.util.List;

public class OrderAdapter2 extends BaseMultiItemQuickAdapter {
    /**
     * Font sizes are converted from sp to px once with AutoSizeUtils and reused by every footer;
     * each new SpannableString takes each span once.
     */
    public final AbsoluteSizeSpan tinySizeSpan;
    public final AbsoluteSizeSpan largeSizeSpan;
    public final ForegroundColorSpan orangePriceColorSpan;
    public final AbsoluteSizeSpan mediumSizeSpan;
    public final ForegroundColorSpan darkTextColorSpan;
    public final AbsoluteSizeSpan smallSizeSpan;
    public final ForegroundColorSpan grayTextColorSpan;

    public OrderAdapter2(List data) {
        super(data);
        addItemType(0, R.layout.layout_item_order_buyer);
        addItemType(1, R.layout.layout_item_order_good);
        addItemType(2, R.layout.layout_item_seller_order_status);


        tinySizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(App.instance, 9.0F));
        smallSizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(App.instance, 12.0F));
        mediumSizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(App.instance, 14.0F));
        largeSizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.sp2px(App.instance, 15.0F));

        // Price colour for the yuan sign and amount of the total line.
        orangePriceColorSpan = new ForegroundColorSpan(Color.parseColor("#F7b018"));
        darkTextColorSpan = new ForegroundColorSpan(App.instance.getResources().getColor(R.color.text_black_3));
        grayTextColorSpan = new ForegroundColorSpan(App.instance.getResources().getColor(R.color.text_gray_6));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        if (payloads.isEmpty()) {
            onBindViewHolder(baseViewHolder, position);
            return;
        }
        // A position outside the current data would make get throw, so the row is skipped.
        if (position >= mData.size()) {
            return;
        }
        MultiItemEntity listItem = (MultiItemEntity) mData.get(position);

        int itemType = listItem.getItemType();
        switch (itemType) {
            case 0: {
                OrderBuyerBean orderBuyerBean = (OrderBuyerBean) listItem;
                // Only unpaid orders ("0") are rechecked. A rebind after payEndTime has passed
                // turns the "awaiting payment" text (待付款) into "order cancelled" (订单已取消).
                if ("0".equals(orderBuyerBean.getOrderState())) {
                    try {
                        // payEndTime is read as epoch milliseconds in a string. A value that does
                        // not parse, null included, throws NumberFormatException and falls back to
                        // the awaiting-payment text.
                        long payEndTimeMillis = Long.parseLong(orderBuyerBean.getPayEndTime());
                        long currMillis = System.currentTimeMillis();
                        if (payEndTimeMillis - currMillis > 0) {
                            baseViewHolder.setText(R.id.tv_status, "待付款");
                        } else {
                            baseViewHolder.setText(R.id.tv_status, "订单已取消");
                        }
                    } catch (NumberFormatException e) {
                        baseViewHolder.setText(R.id.tv_status, "待付款");
                    }
                }
                break;
            }
            case 2: {
                OrderStatusBean orderStatusBean = (OrderStatusBean) listItem;
                String orderState = orderStatusBean.getOrderState();
                switch (orderState) {
                    case "0":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                        // In states other than "1" the ship button is hidden; setGone's flag means
                        // visible.
                        baseViewHolder.setGone(R.id.btn, false);
                        break;

                    case "1":
                        // sellerShips is true unless orderType is "1" (factory shipping), so an
                        // order of type "2" in state "1" shows both the button and the divider.
                        boolean sellerShips = !"1".equals(orderStatusBean.getOrderType());
                        baseViewHolder.setGone(R.id.btn, sellerShips);
                        baseViewHolder.setGone(R.id.divider, sellerShips);
                        break;

                }
                break;

            }

            default:
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        MultiItemEntity listItem = (MultiItemEntity) o;
        int itemType = listItem.getItemType();
        switch (itemType) {
            case 0: {
                OrderBuyerBean bean = (OrderBuyerBean)listItem;
                baseViewHolder.setText(R.id.tv_buyer_name, bean.getName());
                AppUtils.with(baseViewHolder.itemView).load(bean.getLogo())
                        .error(R.color.money_color)
                        .into((ImageView) baseViewHolder.getView(R.id.iv_img));
                String orderState = bean.getOrderState();
                // Status text by orderState: "0" awaiting payment or cancelled by deadline, "1"
                // paid and awaiting shipment, "2" awaiting receipt, "3" completed awaiting review,
                // "4" reviewed, "5" cancelled. Any other value leaves the previous text.
                switch (orderState) {
                    case "0":
                        try {
                            long payEndTimeMillis = Long.parseLong(bean.getPayEndTime());
                            long currMillis = System.currentTimeMillis();
                            if (payEndTimeMillis - currMillis > 0) {
                                baseViewHolder.setText(R.id.tv_status, "待付款");
                            } else {
                                baseViewHolder.setText(R.id.tv_status, "订单已取消");
                            }
                        } catch (NumberFormatException e) {
                            baseViewHolder.setText(R.id.tv_status, "待付款");
                        }

                        break;
                    case "1":
                        String orderType = bean.getOrderType();

                        // orderType "1" shows the factory-shipping wording (待厂家发货) instead of the
                        // plain awaiting-shipment text.
                        if ("1".equals(orderType)) {
                            baseViewHolder.setText(R.id.tv_status, "买家已付款，待厂家发货");
                        } else {
                            baseViewHolder.setText(R.id.tv_status, "买家已付款，待发货");
                        }
                        break;
                    case "2":

                        baseViewHolder.setText(R.id.tv_status, "等待买家收货");

                        break;
                    case "3":

                        baseViewHolder.setText(R.id.tv_status, "已完成，待评价");
                        break;

                    case "4":

                        baseViewHolder.setText(R.id.tv_status, "已评价");
                        break;

                    case "5":

                        baseViewHolder.setText(R.id.tv_status, "订单已取消");
                        break;
                }


                break;
            }
            case 1: {
                OrderBean.OrdersinfolistBean bean = (OrderBean.OrdersinfolistBean) listItem;
                // Quantity is prefixed with "x", so counts 2 shows "x2".
                baseViewHolder.setText(R.id.good_num, "x" + bean.getCounts());
                baseViewHolder.setText(R.id.good_name, bean.getProsname());
                baseViewHolder.setText(R.id.good_price, bean.getUnitprice());
                baseViewHolder.setText(R.id.good_param, bean.getSpecificationname());
                AppUtils.with(baseViewHolder.itemView).load(bean.getProsimg())
                        .centerCrop()
                        .error(R.drawable.defualt_head)
                        .into((ImageView) baseViewHolder.getView(R.id.good_img));
                break;
            }
            case 2: {
                OrderStatusBean orderStatusBean = (OrderStatusBean) listItem;
                TextView tvSum = (TextView) baseViewHolder.getView(R.id.sum_num);
                String sumMoney = orderStatusBean.getOrderPrice();
                // Converted to a string because its length sets every span offset below.
                String sumNum = orderStatusBean.getGoodNum() + "";

                StringBuilder sb = new StringBuilder();
                // Example with goodNum 3 and price 99.00: "共3件，合计： ¥ 99.00" is 15 chars; the yuan
                // sign sits at index 8.
                sb.append("共").append(sumNum).append("件，合计： ¥ ").append(sumMoney);

                SpannableString spannableString = new SpannableString(sb);
                // Offsets assume the fixed text lengths. With one digit, 0 to 4 ("共3件，") is small
                // and gray, 4 to 8 ("合计： ") is medium and dark, 8 to 9 ("¥") is tiny, 9 to 15 is
                // large, and 8 to 15 is orange. Editing the literal on the line above means
                // changing the +3, +7 and +8 offsets.
                spannableString.setSpan(smallSizeSpan, 0, sumNum.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(grayTextColorSpan, 0, sumNum.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(mediumSizeSpan, sumNum.length() + 3, sumNum.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(darkTextColorSpan, sumNum.length() + 3, sumNum.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(tinySizeSpan, sumNum.length() + 7, sumNum.length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(largeSizeSpan, sumNum.length() + 8, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(orangePriceColorSpan, sumNum.length() + 7, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                tvSum.setText(spannableString);
                baseViewHolder.setText(R.id.delivery_price, "¥" + orderStatusBean.getSendPrice());
                // The ship button tap goes to the child-click listener.
                baseViewHolder.addOnClickListener(R.id.btn);

                baseViewHolder.setText(R.id.tv_remark, orderStatusBean.getRemark());


                String orderState = orderStatusBean.getOrderState();
                // Only state "1" with an orderType other than "1" shows the button labelled 发货
                // (ship) and the divider; the other listed states hide both.
                switch (orderState) {
                    case "0":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                        baseViewHolder.setGone(R.id.btn, false);
                        baseViewHolder.setGone(R.id.divider, false);
                        break;

                    case "1":
                        String orderType = orderStatusBean.getOrderType();
                        if ("1".equals(orderType)) {
                            //厂家发货，不显示发货按钮
                            baseViewHolder.setGone(R.id.btn, false);
                            baseViewHolder.setGone(R.id.divider, false);
                        } else {
                            baseViewHolder.setGone(R.id.btn, true);
                            baseViewHolder.setGone(R.id.divider, true);
                            baseViewHolder.setText(R.id.btn, "发货");
                        }
                        break;
                }
                break;

            }

            default:
                break;
        }
    }
}
