/*
 * Exercises the buyer's and seller's order screens over orders seeded with OrderTesting.order,
 * each holding one 2.50 apple. Every order shows as three list rows (shop, good, status), newest
 * first, so the status row of the k-th order sits at position 3k+2. Positions shift up by three
 * whenever an order leaves the list. Results are checked through the stored order maps, whose
 * state and isdel fields the screens change in place, and through the next started activity.
 */
package com.quanevik.qzbt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.quanevik.qzbt.mvp.shopcar.ui.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Buyer orders by state with the list's buttons, detail actions, buy again (WeChat answering unpaid), seller orders and shipping. */
public class OrderListTest extends OrderTesting {

    @Test
    public void buyerOrdersByStateWithLoadMore() {
        // 25 unpaid orders overflow the 20-order first page. The one shipped order (state 2)
        // belongs only to the shipped tab.
        for (int i = 0; i < 25; i++) order("0");
        order("2");
        BuyerOrdermangerActivity activity = open(BuyerOrdermangerActivity.class, new Intent().putExtra("type", 1));
        BuyerOrderFragment unpaid = (BuyerOrderFragment) activity.fragments.get(1);
        // 3 rows an order (shop, good, status): page 1 holds 20 orders, the end of the list asks for the rest
        assertEquals(60, unpaid.orderAdapter.getData().size());
        // tap lays the list out 20000 px tall. After that tap all 25 unpaid orders are listed: 25
        // × 3 = 75 rows.
        tap(unpaid.binding.orderRecycler, 0, R.id.tv_status);
        assertEquals(75, unpaid.orderAdapter.getData().size());

        activity.binding.tabLayout.getTabAt(3).select();
        Harness.settle();
        BuyerOrderFragment shipped = (BuyerOrderFragment) activity.fragments.get(3);
        // One shipped order gives 3 rows, and the bean at row 0 carries state 2.
        assertEquals(3, shipped.orderAdapter.getData().size());
        assertEquals("2", ((OrderShopBean) shipped.orderAdapter.getData().get(0)).getOrderState());
    }

    @Test
    public void listButtonsDeleteConfirmBuyAgainCancelAndPay() {
        buyer("paypwd", "123456", "balance", "100.00");
        Map<String, Object> toPay = order("0"), unpaid = order("0"), shipped = order("2"), cancelled = order("5");
        BuyerOrderFragment all = (BuyerOrderFragment) open(BuyerOrdermangerActivity.class, new Intent()).fragments.get(0);
        RecyclerView list = all.binding.orderRecycler;
        // newest first, 3 rows an order: cancelled, shipped, unpaid, toPay
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Position 11 is toPay's status row. Its pay button counts down from the 10 minutes
        // (600000 ms) set by order(), so it reads 10:00 or 09:xx by the time it is laid out.
        String countdown = ((TextView) list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.btn2)).getText().toString();
        assertTrue(countdown, countdown.matches("付款\\((09|10):\\d\\d\\)"));

        // Row 2 btn2 deletes the cancelled order (isdel 1) and drops its three rows, so the
        // shipped order moves up to rows 0–2.
        tap(list, 2, R.id.btn2);
        assertEquals("1", cancelled.get("isdel"));
        assertEquals(9, all.orderAdapter.getData().size());
        // The same position now confirms receipt of the shipped order (state 3). Its btn1 then
        // offers buy again.
        tap(list, 2, R.id.btn2);
        assertEquals("3", shipped.get("state"));
        tap(list, 2, R.id.btn1);
        assertEquals(MakeSuerOrderActivity.class.getName(), next(all.getActivity()));
        // After the deletion the unpaid order sits at rows 3–5, and btn1 cancels it to state 5.
        // toPay's status row is now at position 8.
        tap(list, 5, R.id.btn1);
        assertEquals("5", unpaid.get("state"));
        tap(list, 8, R.id.btn2);
        // Choosing balance and confirming opens the password dialog, and the matching 123456 pays
        // the order to state 1.
        all.payTypeDialog.popup.getContentView().findViewById(R.id.tv_balance_type).performClick();
        all.payTypeDialog.popup.getContentView().findViewById(R.id.to_pay).performClick();
        all.passwordDialog.pwdInput.setText("123456");
        all.passwordDialog.dialog.findViewById(R.id.to_pay).performClick();
        Harness.settle();
        assertEquals("1", toPay.get("state"));
        assertEquals(PaySuccessActivity.class.getName(), next(all.getActivity()));
    }

    @Test
    public void detailPaysCancelsConfirmsAndDeletes() {
        buyer("paypwd", "123456", "balance", "100.00");
        Map<String, Object> toPay = order("0");
        BuyerOrderDetailActivity payPage = open(BuyerOrderDetailActivity.class, orderId(toPay));
        payPage.binding.btn2.performClick();
        payPage.actionDialog.popup.getContentView().findViewById(R.id.tv_balance_type).performClick();
        payPage.actionDialog.popup.getContentView().findViewById(R.id.to_pay).performClick();
        payPage.passwordDialog.pwdInput.setText("123456");
        payPage.passwordDialog.dialog.findViewById(R.id.to_pay).performClick();
        Harness.settle();
        assertEquals("1", toPay.get("state"));
        // Paying the stored 2.50 payprice leaves 100.00 − 2.50 = 97.50.
        assertEquals("97.50", user.get("balance"));
        assertEquals(PaySuccessActivity.class.getName(), next(payPage));

        Map<String, Object> unpaid = order("0");
        // btn1 on an unpaid order's detail cancels it to state 5.
        open(BuyerOrderDetailActivity.class, orderId(unpaid)).binding.btn1.performClick();
        Harness.settle();
        assertEquals("5", unpaid.get("state"));

        Map<String, Object> shipped = order("2");
        BuyerOrderDetailActivity activity = open(BuyerOrderDetailActivity.class, orderId(shipped));
        activity.binding.btn2.performClick();
        Harness.settle();
        assertEquals("3", shipped.get("state"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt sets result code 130 for whatever opened the detail page.
        assertEquals(130, shadowOf(activity).getResultCode());

        // The same order is cancelled by now, and on its detail btn2 deletes it.
        open(BuyerOrderDetailActivity.class, orderId(unpaid)).binding.btn2.performClick();
        Harness.settle();
        assertEquals("1", unpaid.get("isdel"));
    }

    @Test
    public void buyAgainOrdersTheSameGoodsAndWechatLeavesItUnpaid() {
        // Buying again from a received order (state 3) opens the confirmation page with the same
        // goods and the default address.
        BuyerOrderDetailActivity detail = open(BuyerOrderDetailActivity.class, orderId(order("3")));
        detail.binding.btn1.performClick();
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(MakeSuerOrderActivity.class.getName(), again.getComponent().getClassName());

        MakeSuerOrderActivity confirm = open(MakeSuerOrderActivity.class, again);
        assertEquals("张三", confirm.binding.userName.getText().toString());
        pay(confirm, confirm.popupWindow, R.id.tv_wchat_type);

        // Index 1 is the new order, after the seeded one. Its 7.50 is one 2.50 apple plus the
        // good's 5 freight, although the seeded order carried 0.00 freight. WeChat answering
        // unpaid leaves state 0.
        Map<String, Object> order = b.db.table("orders").get(1);
        assertEquals("0", order.get("state"));
        assertEquals("7.50", order.get("payprice"));
        assertEquals(BuyerOrdermangerActivity.class.getName(), next(confirm));
    }

    @Test
    public void sellerShipsFromListAndDetail() {
        Map<String, Object> first = order("1");
        Map<String, Object> second = order("1");
        // Signing in as the seller switches the session, and both paid orders (state 1) await
        // shipping.
        Harness.signIn(b, "13800000009", "secret9");
        SellerOrdermangerActivity activity = open(SellerOrdermangerActivity.class, new Intent().putExtra("type", 2));
        // The tab is found by its content: the fragment holding 6 rows is the one listing both
        // paid orders.
        SellerOrderFragment toShip = (SellerOrderFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((SellerOrderFragment) f).orderAdapter.getData().size() == 6).findFirst().get();
        // Row 2 is the newest order's status row, so second ships to state 2 and its three rows
        // leave the list.
        tap(toShip.binding.orderRecycler, 2, R.id.btn);
        assertEquals("2", second.get("state"));
        assertEquals(3, toShip.orderAdapter.getData().size());

        // The detail page's btn2 ships the remaining order.
        open(SellerOrderDetailActivity.class, orderId(first)).binding.btn2.performClick();
        Harness.settle();
        assertEquals("2", first.get("state"));
    }
}
