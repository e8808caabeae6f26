package app.order.buyer.adapter;

import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderFragment;

public class OrderRefreshListener implements d.e.a.a.a.c_2.d_2 {

    public final BuyerOrderFragment fragment;

    public OrderRefreshListener(BuyerOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads with the fragment's current page number and order type. Neither value is changed
     * here.
     */
    @Override
    public void a() {
        fragment.presenter.loadOrders(fragment.pageNumber, fragment.orderType);
    }
}
