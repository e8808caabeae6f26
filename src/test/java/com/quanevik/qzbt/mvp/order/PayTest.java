package com.quanevik.qzbt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeOrderActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeSuerOrderActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.PaySuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.dialog.PayTypePopup;
import backend.Backend;

/** E2, E3, E5, E6: checkout from the cart, buy now, pay by balance, Alipay / WeChat answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Backend b;
    private Map<String, Object> user;
    private Map<String, Object> spec;

    @Before
    public void setUp() {
        b = Harness.backend();
        Object seller = Harness.signIn(b, "13800000009", "secret9").getId();
        Harness.signIn(b, "13800000001", "secret1");
        user = b.db.find("users", "phone", "13800000001");
        user.put("paypwd", "123456");
        user.put("balance", "100.00");
        Harness.signIn(b, "13800000001", "secret1");
        spec = Fixtures.good(b, seller, "甲店", "苹果", "2.50", "5");
        Fixtures.address(b, user.get("id"));
    }

    static void pay(Activity activity, PayTypePopup popup, int type) {
        activity.findViewById(R.id.submit_order).performClick();
        View content = popup.popup.getContentView();
        content.findViewById(type).performClick();
        content.findViewById(R.id.to_pay).performClick();
        Harness.settle();
    }

    @Test
    public void cartCheckoutPaysByBalance() {
        Object cartId = Fixtures.cart(b, user.get("id"), spec, 2).get("id");
        MakeSuerOrderActivity activity = Robolectric.buildActivity(MakeSuerOrderActivity.class,
                new Intent().putExtra("goods", String.valueOf(cartId))).setup().get();
        Harness.settle();
        assertEquals("张三", activity.binding.userName.getText().toString());
        assertEquals(10.0f, activity.totalPrice, 0.001);

        pay(activity, activity.popupWindow, R.id.tv_balance_type);
        activity.passwordDialog.pwdInput.setText("123456");
        activity.passwordDialog.dialog.findViewById(R.id.to_pay).performClick();
        Harness.settle();

        Map<String, Object> order = b.db.table("orders").get(0);
        assertEquals("1", order.get("state"));
        assertEquals("90.00", user.get("balance"));
        assertEquals("10.00", b.db.table("trades").get(0).get("money"));
        assertTrue(b.db.table("cart").isEmpty());
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyNowByAlipayStaysUnpaid() {
        Map<String, Object> product = b.db.table("products").get(0);
        DetailGoodBean good = new Gson().fromJson(new Gson().toJson(product), DetailGoodBean.class);
        MakeOrderActivity activity = Robolectric.buildActivity(MakeOrderActivity.class, new Intent()
                .putExtra("good", good).putExtra("groupId", "1001").putExtra("shopName", "甲店")).setup().get();
        Harness.settle();
        activity.binding.addNum.performClick();
        activity.binding.etRemark.setText("快点");

        pay(activity, activity.popupWindow, R.id.tv_ali_type);

        List<Map<String, Object>> lines = (List<Map<String, Object>>) b.db.table("orders").get(0).get("ordersinfolist");
        assertEquals("2", lines.get(0).get("counts"));
        assertEquals("10.00", b.db.table("orders").get(0).get("payprice"));
        assertEquals("0", b.db.table("orders").get(0).get("state"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyerOrdermangerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
