package com.quanevik.qzbt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.BillMonthBean;
import com.quanevik.qzbt.mvp.mine.bill.ui.BillActivity;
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

/** F1 bills by month with load more; F2 withdraw income after the WeChat authorisation and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class BillWithdrawTest {
    private Backend b;
    private Map<String, Object> user;

    @Before
    public void setUp() {
        b = Harness.backend();
        Harness.signIn(b, "13800000001", "secret1");
        user = b.db.find("users", "phone", "13800000001");
        user.put("paypwd", "123456");
        user.put("bounty", "50.00");
        Harness.signIn(b, "13800000001", "secret1");
    }

    @After
    public void tearDown() {
        Platform.setSignedInUser("Wechat", null);
        Platform.setClientValid("Wechat", false);
    }

    private void trade(String time, String money, String moneyState) {
        b.db.insert("trades", "uid", String.valueOf(user.get("id")), "title", "t", "money", money,
                "moneystate", moneyState, "tradeway", "0".equals(moneyState) ? "5" : "2", "addtime", time);
    }

    @Test
    public void billsByMonthAcrossPages() {
        for (int i = 0; i < 3; i++) trade("2026-11-0" + (i + 1) + " 10:00:00", "1.00", "1");
        for (int i = 0; i < 22; i++) trade("2026-12-" + (10 + i) + " 10:00:00", "2.00", i == 0 ? "0" : "1");
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        Harness.settle();
        assertEquals(21, activity.adapter.getData().size());
        BillMonthBean december = (BillMonthBean) activity.adapter.getData().get(0);
        assertEquals("2026年12月", december.getTime());
        assertEquals("2.00", december.getIncome());
        assertEquals("42.00", december.getOut());

        Fixtures.tap(activity.binding.billRecycler, 20, 0);
        // page 2: the rest of December under the same header, then November with its own
        assertEquals(27, activity.adapter.getData().size());
        assertEquals("2026年11月", ((BillMonthBean) activity.adapter.getData().get(23)).getTime());

        activity.binding.tvBillManager.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(2, web.getIntExtra("type", 0));
    }

    @Test
    public void withdrawIncomeAfterWechatAuthorisation() {
        Platform.setClientValid("Wechat", true);
        Platform.setSignedInUser("Wechat", Map.of("openid", "wx-open-1"));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("type", 1)).setup().get();
        activity.binding.tvCashOut.performClick();
        assertEquals("当前收益50.00，", activity.cashOutDialog.moneyText.getText().toString());
        activity.cashOutDialog.dialog.findViewById(R.id.tv_wchat_type).performClick();
        activity.cashOutDialog.moneyInput.setText("20");
        activity.cashOutDialog.dialog.findViewById(R.id.to_pay).performClick();
        Harness.settle();

        assertTrue(activity.loadingDialog2.dialog.isShowing());
        activity.loadingDialog2.pwdInput.setText("123456");
        activity.loadingDialog2.dialog.findViewById(R.id.to_pay).performClick();
        Harness.settle();

        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("30.00", user.get("bounty"));
        assertEquals("wx-open-1", user.get("weixinopenid"));
        Map<String, Object> trade = b.db.table("trades").get(0);
        assertEquals("6", trade.get("tradeway"));
        assertEquals("20.00", trade.get("money"));
    }
}
