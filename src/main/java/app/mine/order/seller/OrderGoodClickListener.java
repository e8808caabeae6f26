/*
 * Opens the goods detail screen when a goods row in the seller order detail list is tapped. The
 * row comes from the activity's goodAdapter, and its team number and product id travel as extras.
 * Nothing happens if the row or the activity's loaded order is null.
 */
package app.mine.order.seller;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrderDetailActivity;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class OrderGoodClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SellerOrderDetailActivity activity;

    public OrderGoodClickListener(SellerOrderDetailActivity sellerOrderDetailActivity) {
        this.activity = sellerOrderDetailActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up in the activity's goodAdapter by position, not in the adapter
        // argument.
        OrderBean.OrdersinfolistBean item = this.activity.goodAdapter.getItem(position);
        if (item == null) return;
        if (activity.order == null) return;
        // The extra keys "groupId" and "goodId" are plain strings, so the receiving screen has to
        // read exactly these names.
        activity.startActivity(new Intent(activity, GoodDetailActivity.class)
                .putExtra("groupId", item.getTeamnumber())
                .putExtra("goodId", Integer.valueOf(item.getProsid())) );
    }
}
