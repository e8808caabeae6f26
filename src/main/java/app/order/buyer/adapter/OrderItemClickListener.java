/*
 * Opens the product detail screen when a goods row in the buyer order detail is tapped, passing
 * the row's team number and product id as extras.
 */
package app.order.buyer.adapter;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderDetailActivity;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;

/**
 * 订单里item点击事件
 */

public class OrderItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    public final BuyerOrderDetailActivity activity;

    public OrderItemClickListener(BuyerOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the activity's goodAdapter rather than the adapter argument, so
        // position must index that adapter.
        OrderBean.OrdersinfolistBean goods = (OrderBean.OrdersinfolistBean) activity.goodAdapter.getItem(position);
        // 跳转到商品详情
        if (goods != null && activity.order != null) {
            // Navigation happens only when both the row and the activity's order are present; a
            // non-numeric product id throws NumberFormatException here.
            activity.startActivity(new Intent(activity, GoodDetailActivity.class)
                    .putExtra("groupId", goods.getTeamnumber()).putExtra("goodId", Integer.valueOf(goods.getProsid())));
        }
    }
}
