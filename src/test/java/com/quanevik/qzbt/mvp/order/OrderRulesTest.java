/*
 * Checks the rules behind the cart and order screens. These are the quantity floor, how selection
 * drives totals and the all-check box, the conditions for paying by balance, and refusal of
 * actions on orders whose state changed under the page. Expiry of unpaid orders and withdraw
 * limits are covered too. buyNow prepares the common buy-now case and leaves the pay-type popup
 * open with balance clicked, so each test continues from there.
 */
package com.quanevik.qzbt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Rules under the jobs: cart floor and selection, pay password and balance, order states, withdraw limits. */
public class OrderRulesTest extends OrderTesting {

    /**
     * Sets the buyer's pay password and balance, opens buy now for one apple in team 1001,
     * submits, and clicks balance. One apple costs 2.50 + 5 freight = 7.50.
     */
    private MakeOrderActivity buyNow(String paypwd, String balance) {
        buyer("paypwd", paypwd, "balance", balance);
        DetailGoodBean good = new Gson().fromJson(new Gson().toJson(b.db.table("products").get(0)), DetailGoodBean.class);
        MakeOrderActivity activity = open(MakeOrderActivity.class, new Intent().putExtra("good", good).putExtra("groupId", "1001"));
        activity.binding.submitOrder.performClick();
        activity.popupWindow.popup.getContentView().findViewById(R.id.tv_balance_type).performClick();
        return activity;
    }

    @Test
    public void cartQuantityFloorAndSelectionTotal() {
        cart(spec, 1);
        cart(good("乙店", "梨", "10.00", "0"), 3);
        ShopCarFragment cart = (ShopCarFragment) open(ShopCarActivity.class, new Intent())
                .getSupportFragmentManager().getFragments().get(0);
        // Reducing a quantity of 1 keeps it at 1.
        tap(cart.binding.cartRecycler, 1, R.id.reduce_num);
        assertEquals("1", b.db.table("cart").get(0).get("counts"));

        // Row 4 is the pear's good row (rows 0–2 belong to the apple shop, 3–5 to the pear shop):
        // 3 × 10 = 30.0 for 1 line. All-check stays off while the apple is unchecked.
        tap(cart.binding.cartRecycler, 4, R.id.good_check);
        assertEquals("共1件，合计：¥ 30.0", cart.binding.goodSum.getText().toString());
        assertFalse(cart.binding.allCheckOrder.isChecked());
        // Checking the apple as well leaves every line checked, which turns all-check on.
        tap(cart.binding.cartRecycler, 1, R.id.good_check);
        assertTrue(cart.binding.allCheckOrder.isChecked());
        // Unchecking the pear shop's header leaves only the apple: 1 × 2.50 = 2.5.
        tap(cart.binding.cartRecycler, 3, R.id.shop_check);
        assertEquals("共1件，合计：¥ 2.5", cart.binding.goodSum.getText().toString());
    }

    @Test
    public void balancePaymentNeedsPayPasswordEnoughBalanceAndTheRightPassword() {
        // Without a pay password, choosing balance sends the buyer to set one.
        assertEquals(PayPasswordActivity.class.getName(), next(buyNow(null, "100.00")));

        // A balance of 7.50, equal to the 7.50 total, is refused: no type is selected (-1) and the
        // low-balance toast shows.
        assertEquals(-1, buyNow("123456", "7.50").popupWindow.selectedType);
        assertEquals("账户余额不足！", ShadowToast.getTextOfLatestToast());

        // balance chosen for one item, then a second item makes the total pass the balance
        MakeOrderActivity grown = buyNow("123456", "9.00");
        // Type 2 is balance, accepted while 9.00 covers 7.50.
        assertEquals(2, grown.popupWindow.selectedType);
        grown.popupWindow.popup.dismiss();
        grown.findViewById(R.id.add_num).performClick();
        // Two units: 2 × 2.50 + 5 = 10.0, above the 9.00 balance.
        assertEquals("共2件，合计： ¥ 10.0", grown.binding.goodSum.getText().toString());
        // Clearing toasts first lets the next assertion see a toast raised by this submit, not the
        // one left by the earlier refusal.
        ShadowToast.reset();
        grown.binding.submitOrder.performClick();
        grown.popupWindow.popup.getContentView().findViewById(R.id.to_pay).performClick();
        Harness.settle();
        assertEquals("账户余额不足！", ShadowToast.getTextOfLatestToast());
        // The balance is checked again at pay time, so no order is created.
        assertTrue(b.db.table("orders").isEmpty());

        MakeOrderActivity activity = buyNow("123456", "100.00");
        activity.popupWindow.popup.getContentView().findViewById(R.id.to_pay).performClick();
        Harness.settle();
        // A wrong password still leaves the order created but unpaid: state 0, balance unchanged
        // and no trade.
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
        Map<String, Object> paidMeanwhile = order("0");
        BuyerOrderDetailActivity detail = open(BuyerOrderDetailActivity.class, orderId(paidMeanwhile));
        // The state changes behind the open page, and the cancel is refused by the stored state,
        // not the one the page shows.
        paidMeanwhile.put("state", "1");
        detail.binding.btn1.performClick();
        Harness.settle();
        assertEquals("1", paidMeanwhile.get("state"));
        assertEquals("只有待付款的订单可以取消", ShadowToast.getTextOfLatestToast());

        Map<String, Object> cancelledMeanwhile = order("1");
        Harness.signIn(b, "13800000009", "secret9");
        // The same holds for the seller: an order cancelled after its page opened is not shipped.
        SellerOrderDetailActivity ship = open(SellerOrderDetailActivity.class, orderId(cancelledMeanwhile));
        cancelledMeanwhile.put("state", "5");
        ship.binding.btn2.performClick();
        Harness.settle();
        assertEquals("5", cancelledMeanwhile.get("state"));

        // Switches back to the buyer session before listing.
        buyer();
        // A pay deadline one second in the past makes the list show the order as state 5.
        order("0").put("payendtimestamp", String.valueOf(System.currentTimeMillis() - 1000));
        BuyerOrderFragment all = (BuyerOrderFragment) open(BuyerOrdermangerActivity.class, new Intent()).fragments.get(0);
        assertEquals("5", ((OrderShopBean) all.orderAdapter.getData().get(0)).getOrderState());
    }

    @Test
    public void withdrawRefusesWrongPasswordAndTooMuch() {
        // The buyer has a 10.00 balance and a stored WeChat openid. Each attempt runs the whole
        // dialog chain and checks its refusal toast.
        buyer("paypwd", "123456", "balance", "10.00", "weixinopenid", "wx-open-1");
        WebActivity activity = open(WebActivity.class, new Intent().putExtra("type", 3));
        // First a wrong password with a small amount, then the right password with 10.01, 0.01
        // over the balance.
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
        // Neither attempt moves money.
        assertEquals("10.00", user.get("balance"));
        assertTrue(b.db.table("trades").isEmpty());
    }
}
