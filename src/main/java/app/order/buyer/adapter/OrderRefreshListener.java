/*
 * Loads the next page of buyer orders when the list asks for more rows.
 */
package app.order.buyer.adapter;

import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderFragment;

public class OrderRefreshListener implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

    public final BuyerOrderFragment fragment;

    public OrderRefreshListener(BuyerOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNumber and orderType are read from the fragment on every request, so the values it
        // holds at that moment decide which page is fetched.
        fragment.presenter.loadOrders(fragment.pageNumber, fragment.orderType);
    }
}
