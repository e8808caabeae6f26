package com.quanevik.qzbt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.OrderShopBean;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderDetailActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderFragment;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrderDetailActivity;
import com.quanevik.qzbt.mvp.setting.password.PayPasswordActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeOrderActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarFragment;
import com.quanevik.qzbt.mvp.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import cn.sharesdk.framework.Platform;

/** Rules under the jobs: cart floor and selection, pay password and balance, order states, withdraw limits. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    private Backend b;
    private Object seller;
    private Map<String, Object> user;
    private Map<String, Object> spec;

    @Before
    public void setUp() {
        b = Harness.backend();
        seller = Harness.signIn(b, "13800000009", "secret9").getId();
        Harness.signIn(b, "13800000001", "secret1");
        user = b.db.find("users", "phone", "13800000001");
        spec = Fixtures.good(b, seller, "甲店", "苹果", "2.50", "5");
        Fixtures.address(b, user.get("id"));
    }

    @After
    public void tearDown() {
        Platform.setSignedInUser("Wechat", null);
        Platform.setClientValid("Wechat", false);
    }

    private MakeOrderActivity buyNow(String paypwd, String balance) {
        user.put("paypwd", paypwd);
        user.put("balance", balance);
        Harness.signIn(b, "13800000001", "secret1");
        DetailGoodBean good = new Gson().fromJson(new Gson().toJson(b.db.table("products").get(0)), DetailGoodBean.class);
        MakeOrderActivity activity = Robolectric.buildActivity(MakeOrderActivity.class,
                new Intent().putExtra("good", good).putExtra("groupId", "1001")).setup().get();
        Harness.settle();
        return activity;
    }

    @Test
    public void cartQuantityFloorAndSelectionTotal() {
        Fixtures.cart(b, user.get("id"), spec, 1);
        Fixtures.cart(b, user.get("id"), Fixtures.good(b, seller, "乙店", "梨", "10.00", "0"), 3);
        ShopCarActivity activity = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        Harness.settle();
        ShopCarFragment cart = (ShopCarFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Fixtures.tap(cart.binding.cartRecycler, 1, R.id.reduce_num);
        assertEquals("1", b.db.table("cart").get(0).get("counts"));

        Fixtures.tap(cart.binding.cartRecycler, 4, R.id.good_check);
        assertEquals("共1件，合计：¥ 30.0", cart.binding.goodSum.getText().toString());
        assertFalse(cart.binding.allCheckOrder.isChecked());
        Fixtures.tap(cart.binding.cartRecycler, 1, R.id.good_check);
        assertTrue(cart.binding.allCheckOrder.isChecked());
        Fixtures.tap(cart.binding.cartRecycler, 3, R.id.shop_check);
        assertEquals("共1件，合计：¥ 2.5", cart.binding.goodSum.getText().toString());
    }

    @Test
    public void balancePaymentNeedsPayPasswordEnoughBalanceAndTheRightPassword() {
        MakeOrderActivity noPassword = buyNow(null, "100.00");
        noPassword.binding.submitOrder.performClick();
        noPassword.popupWindow.popup.getContentView().findViewById(R.id.tv_balance_type).performClick();
        assertEquals(PayPasswordActivity.class.getName(), shadowOf(noPassword).getNextStartedActivity().getComponent().getClassName());

        MakeOrderActivity poor = buyNow("123456", "7.50");
        poor.binding.submitOrder.performClick();
        poor.popupWindow.popup.getContentView().findViewById(R.id.tv_balance_type).performClick();
        assertEquals("账户余额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, poor.popupWindow.selectedType);

        MakeOrderActivity activity = buyNow("123456", "100.00");
        PayTest.pay(activity, activity.popupWindow, R.id.tv_balance_type);
        activity.passwordDialog.pwdInput.setText("654321");
        activity.passwordDialog.dialog.findViewById(R.id.to_pay).performClick();
        Harness.settle();
        assertEquals("0", b.db.table("orders").get(0).get("state"));
        assertEquals("100.00", user.get("balance"));
        assertTrue(b.db.table("trades").isEmpty());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderStatesRefuseStaleActionsAndExpire() {
        Map<String, Object> order = Fixtures.order(b, user.get("id"), spec, "0");
        BuyerOrderDetailActivity detail = Robolectric.buildActivity(BuyerOrderDetailActivity.class,
                new Intent().putExtra("orderId", (int) order.get("id"))).setup().get();
        Harness.settle();
        order.put("state", "1");
        detail.binding.btn1.performClick();
        Harness.settle();
        assertEquals("1", order.get("state"));
        assertEquals("只有待付款的订单可以取消", ShadowToast.getTextOfLatestToast());

        Map<String, Object> stale = Fixtures.order(b, user.get("id"), spec, "1");
        Harness.signIn(b, "13800000009", "secret9");
        SellerOrderDetailActivity ship = Robolectric.buildActivity(SellerOrderDetailActivity.class,
                new Intent().putExtra("orderId", (int) stale.get("id"))).setup().get();
        Harness.settle();
        stale.put("state", "5");
        ship.binding.btn2.performClick();
        Harness.settle();
        assertEquals("5", stale.get("state"));

        Harness.signIn(b, "13800000001", "secret1");
        Map<String, Object> late = Fixtures.order(b, user.get("id"), spec, "0");
        late.put("payendtimestamp", String.valueOf(System.currentTimeMillis() - 1000));
        BuyerOrdermangerActivity list = Robolectric.buildActivity(BuyerOrdermangerActivity.class).setup().get();
        Harness.settle();
        BuyerOrderFragment all = (BuyerOrderFragment) list.fragments.get(0);
        assertEquals("5", ((OrderShopBean) all.orderAdapter.getData().get(0)).getOrderState());
    }

    @Test
    public void withdrawRefusesWrongPasswordAndTooMuch() {
        user.put("paypwd", "123456");
        user.put("balance", "10.00");
        user.put("weixinopenid", "wx-open-1");
        Harness.signIn(b, "13800000001", "secret1");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("type", 3)).setup().get();
        String[][] tries = {{"5", "000000", "支付密码错误"}, {"10.01", "123456", "提现金额超出可提现金额"}};
        for (String[] attempt : tries) {
            activity.binding.tvCashOut.performClick();
            activity.cashOutDialog.dialog.findViewById(R.id.tv_wchat_type).performClick();
            activity.cashOutDialog.moneyInput.setText(attempt[0]);
            activity.cashOutDialog.dialog.findViewById(R.id.to_pay).performClick();
            activity.loadingDialog2.pwdInput.setText(attempt[1]);
            activity.loadingDialog2.dialog.findViewById(R.id.to_pay).performClick();
            Harness.settle();
            assertEquals(attempt[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("10.00", user.get("balance"));
        assertTrue(b.db.table("trades").isEmpty());
    }
}
