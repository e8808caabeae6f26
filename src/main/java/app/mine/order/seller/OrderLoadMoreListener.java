/*
 * Answers load-more requests from the seller order list by asking the fragment's presenter for
 * orders, using the fragment's current pageNo and type.
 */
package app.mine.order.seller;

import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrderFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class OrderLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final SellerOrderFragment fragment;

    public OrderLoadMoreListener(SellerOrderFragment sellerOrderFragment) {
        this.fragment = sellerOrderFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is not advanced here, so it must already point at the next page when this runs.
        fragment.orderPresenter.loadOrders(fragment.pageNo, fragment.type);
    }
}
