package app.mine.order.seller;

import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrderFragment;

import d.e.a.a.a.c_2;

public class OrderLoadMoreListener implements c_2.d_2 {
    public final SellerOrderFragment fragment;

    public OrderLoadMoreListener(SellerOrderFragment sellerOrderFragment) {
        this.fragment = sellerOrderFragment;
    }

    @Override
    public void a() {
        // pageNo and type are read as they are; nothing here advances the page.
        fragment.orderPresenter.loadOrders(fragment.pageNo, fragment.type);
    }
}
