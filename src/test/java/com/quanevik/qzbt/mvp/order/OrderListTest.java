package com.quanevik.qzbt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.OrderShopBean;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderDetailActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderFragment;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrderDetailActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrderFragment;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrdermangerActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeSuerOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/** E4, E7, E8, E10: buyer orders by state, detail actions, buy again, seller orders and shipping. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private Backend b;
    private Object buyer;
    private Map<String, Object> spec;

    @Before
    public void setUp() {
        b = Harness.backend();
        Object seller = Harness.signIn(b, "13800000009", "secret9").getId();
        buyer = Harness.signIn(b, "13800000001", "secret1").getId();
        spec = Fixtures.good(b, seller, "甲店", "苹果", "2.50", "5");
    }

    private BuyerOrderDetailActivity detail(Map<String, Object> order) {
        BuyerOrderDetailActivity activity = Robolectric.buildActivity(BuyerOrderDetailActivity.class,
                new Intent().putExtra("orderId", (int) order.get("id"))).setup().get();
        Harness.settle();
        return activity;
    }

    @Test
    public void buyerOrdersByStateWithLoadMore() {
        for (int i = 0; i < 25; i++) Fixtures.order(b, buyer, spec, "0");
        Fixtures.order(b, buyer, spec, "2");
        BuyerOrdermangerActivity activity = Robolectric.buildActivity(BuyerOrdermangerActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        Harness.settle();
        BuyerOrderFragment unpaid = (BuyerOrderFragment) activity.fragments.get(1);
        // 3 rows an order (shop, good, status): page 1 holds 20 orders, the end of the list asks for the rest
        assertEquals(60, unpaid.orderAdapter.getData().size());
        Fixtures.tap(unpaid.binding.orderRecycler, 0, R.id.tv_status);
        assertEquals(75, unpaid.orderAdapter.getData().size());

        activity.binding.tabLayout.getTabAt(3).select();
        Harness.settle();
        BuyerOrderFragment shipped = (BuyerOrderFragment) activity.fragments.get(3);
        assertEquals(3, shipped.orderAdapter.getData().size());
        assertEquals("2", ((OrderShopBean) shipped.orderAdapter.getData().get(0)).getOrderState());
    }

    @Test
    public void detailCancelsConfirmsAndDeletes() {
        Map<String, Object> unpaid = Fixtures.order(b, buyer, spec, "0");
        detail(unpaid).binding.btn1.performClick();
        Harness.settle();
        assertEquals("5", unpaid.get("state"));

        Map<String, Object> shipped = Fixtures.order(b, buyer, spec, "2");
        BuyerOrderDetailActivity activity = detail(shipped);
        activity.binding.btn2.performClick();
        Harness.settle();
        assertEquals("3", shipped.get("state"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(130, shadowOf(activity).getResultCode());

        detail(unpaid).binding.btn2.performClick();
        Harness.settle();
        assertEquals("1", unpaid.get("isdel"));
    }

    @Test
    public void buyAgainOrdersTheSameGoodsAndWechatLeavesItUnpaid() {
        Map<String, Object> address = Fixtures.address(b, buyer);
        BuyerOrderDetailActivity detail = detail(Fixtures.order(b, buyer, spec, "3"));
        detail.binding.btn1.performClick();
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(MakeSuerOrderActivity.class.getName(), again.getComponent().getClassName());

        MakeSuerOrderActivity confirm = Robolectric.buildActivity(MakeSuerOrderActivity.class, again).setup().get();
        Harness.settle();
        assertEquals("张三", confirm.binding.userName.getText().toString());
        PayTest.pay(confirm, confirm.popupWindow, R.id.tv_wchat_type);

        Map<String, Object> order = b.db.table("orders").get(1);
        assertEquals(address.get("name"), order.get("name"));
        assertEquals("0", order.get("state"));
        assertEquals("7.50", order.get("payprice"));
        assertEquals(BuyerOrdermangerActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sellerShipsFromListAndDetail() {
        Map<String, Object> first = Fixtures.order(b, buyer, spec, "1");
        Map<String, Object> second = Fixtures.order(b, buyer, spec, "1");
        Harness.signIn(b, "13800000009", "secret9");
        SellerOrdermangerActivity activity = Robolectric.buildActivity(SellerOrdermangerActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        Harness.settle();
        SellerOrderFragment toShip = (SellerOrderFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SellerOrderFragment && ((SellerOrderFragment) f).orderAdapter.getData().size() == 6)
                .findFirst().get();
        Fixtures.tap(toShip.binding.orderRecycler, 2, R.id.btn);
        assertEquals("2", second.get("state"));
        assertEquals(3, toShip.orderAdapter.getData().size());

        SellerOrderDetailActivity detail = Robolectric.buildActivity(SellerOrderDetailActivity.class,
                new Intent().putExtra("orderId", (int) first.get("id"))).setup().get();
        Harness.settle();
        detail.binding.btn2.performClick();
        Harness.settle();
        assertEquals("2", first.get("state"));
    }
}
