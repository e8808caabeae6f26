/*
 * Drives the shopping-cart and order-confirmation screens end to end against the backend prepared
 * by OrderTesting, checking both what the UI shows and what lands in the backend tables. The cart
 * lists three rows per shop (header, good, bottom), so positions 0, 1 and 2 pick the first shop's
 * header, good row and bottom row. Paying runs submit, then the pay type, then confirm through
 * pay(). Balance payment adds a password dialog that must be filled before its own confirm is
 * clicked.
 */
package com.quanevik.qzbt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeOrderActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeSuerOrderActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.PaySuccessActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Cart; checkout from the cart (quantity, remark) with balance payment; buy now with Alipay answering unpaid. */
public class CartPayTest extends OrderTesting {

    @Test
    public void cartByShopQuantitySelectionAndDelete() {
        cart(spec, 2);
        cart(good("乙店", "梨", "10.00", "0"), 1);
        ShopCarFragment cart = (ShopCarFragment) open(ShopCarActivity.class, new Intent())
                .getSupportFragmentManager().getFragments().get(0);
        // header, good, bottom per shop
        assertEquals(6, cart.adapter.getData().size());

        tap(cart.binding.cartRecycler, 1, R.id.add_num);
        assertEquals("3", b.db.table("cart").get(0).get("counts"));
        tap(cart.binding.cartRecycler, 0, R.id.shop_check);
        // Checking shop 0 selects its one line: 3 × 2.50 = 7.5, without the apple's 5 freight. 共1件
        // counts lines, not the 3 units.
        assertEquals("共1件，合计：¥ 7.5", cart.binding.goodSum.getText().toString());
        cart.binding.allCheckOrder.performClick();
        // All-check adds the pear line: 7.5 + 10 = 17.5 over 2 lines.
        assertEquals("共2件，合计：¥ 17.5", cart.binding.goodSum.getText().toString());

        // Every line is still checked here, so delete and its confirm dialog empty both the cart
        // table and the list.
        cart.binding.carOperate.performClick();
        cart.binding.deleteGood.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Harness.settle();
        assertTrue(b.db.table("cart").isEmpty());
        assertTrue(cart.adapter.getData().isEmpty());
    }

    @Test
    public void cartCheckoutPaysByBalance() {
        buyer("paypwd", "123456", "balance", "100.00");
        MakeSuerOrderActivity activity = open(MakeSuerOrderActivity.class,
                new Intent().putExtra("goods", String.valueOf(cart(spec, 2).get("id"))));
        assertEquals("张三", activity.binding.userName.getText().toString());
        // The confirmation total includes freight: 2 × 2.50 + 5 = 10. One more unit gives 3 × 2.50
        // + 5 = 12.5.
        assertEquals(10.0f, activity.totalPrice, 0.001);
        tap(activity.binding.goodRecycler, 1, R.id.add_num);
        assertEquals("3", b.db.table("cart").get(0).get("counts"));
        assertEquals(12.5f, activity.totalPrice, 0.001);
        // Row 2 is the shop's bottom row, which holds the remark field. The text set on it is what
        // the stored order's remark must carry.
        tap(activity.binding.goodRecycler, 2, R.id.backup);
        ((EditText) activity.adapter.getViewByPosition(activity.binding.goodRecycler, 2, R.id.backup)).setText("放门口");

        pay(activity, activity.popupWindow, R.id.tv_balance_type);
        activity.passwordDialog.pwdInput.setText("123456");
        activity.passwordDialog.dialog.findViewById(R.id.to_pay).performClick();
        Harness.settle();

        // State 1 is paid. The balance drops from 100.00 by 12.50 to 87.50, one trade of 12.50 is
        // recorded, and the checked-out cart line is gone.
        assertEquals("1", b.db.table("orders").get(0).get("state"));
        assertEquals("放门口", b.db.table("orders").get(0).get("remark"));
        assertEquals("87.50", user.get("balance"));
        assertEquals("12.50", b.db.table("trades").get(0).get("money"));
        assertTrue(b.db.table("cart").isEmpty());
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity done = open(PaySuccessActivity.class, success);
        done.binding.lookOrder.performClick();
        Intent orders = shadowOf(done).getNextStartedActivity();
        assertEquals(BuyerOrdermangerActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("type", -1));
    }

    @Test
    public void buyNowByAlipayStaysUnpaid() {
        // A Gson round trip turns the stored product map, with its attached param list, into the
        // bean the buy-now page takes as an extra.
        DetailGoodBean good = new Gson().fromJson(new Gson().toJson(b.db.table("products").get(0)), DetailGoodBean.class);
        MakeOrderActivity activity = open(MakeOrderActivity.class,
                new Intent().putExtra("good", good).putExtra("groupId", "1001").putExtra("shopName", "甲店"));
        activity.binding.addNum.performClick();

        pay(activity, activity.popupWindow, R.id.tv_ali_type);

        Map<String, Object> order = b.db.table("orders").get(0);
        assertEquals("2", ((List<Map<String, Object>>) order.get("ordersinfolist")).get(0).get("counts"));
        // Two units plus freight: 2 × 2.50 + 5 = 10.00. Alipay answering unpaid leaves state 0 and
        // shows 支付失败, and the page still moves on to the order list.
        assertEquals("10.00", order.get("payprice"));
        assertEquals("0", order.get("state"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(BuyerOrdermangerActivity.class.getName(), next(activity));
    }
}
