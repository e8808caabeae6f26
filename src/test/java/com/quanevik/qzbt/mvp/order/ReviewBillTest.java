/*
 * Covers reviewing a received order, the bill list grouped by month with paging, and withdrawing
 * income after WeChat authorisation. Each test seeds rows directly in the backend, drives the
 * screens, and then checks the stored comments, order, user and trades rows.
 */
package com.quanevik.qzbt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.BillMonthBean;
import com.quanevik.qzbt.mvp.evaluate.EvaluateActivity;
import com.quanevik.qzbt.mvp.mine.bill.ui.BillActivity;
import com.quanevik.qzbt.mvp.shop.ui.PriseGoodActivity;
import com.quanevik.qzbt.mvp.web.WebActivity;
import com.quanevik.qzbt.widget.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.sharesdk.framework.Platform;

/** Review with stars and a photo, then the order's reviews; bills by month; withdraw income. */
public class ReviewBillTest extends OrderTesting {

    @Test
    public void reviewWithStarsAndPhotoThenView() throws Exception {
        // The review starts from a received order (state 3).
        Map<String, Object> order = order("3");
        PriseGoodActivity activity = open(PriseGoodActivity.class, orderId(order));
        tap(activity.binding.goodRecycler, 0, 0);
        ((RatingBar) activity.adapter.getViewByPosition(activity.binding.goodRecycler, 0, R.id.ratingBar1)).setStarMark(4);
        ((EditText) activity.adapter.getViewByPosition(activity.binding.goodRecycler, 0, R.id.et_prise_content)).setText("很甜");
        // The bytes of an 8 × 8 PNG are handed to the album pick below.
        java.io.ByteArrayOutputStream photo = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        // Storage permission is granted up front, so adding an image goes straight to the photo
        // popup.
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity.binding.goodRecycler, 0, R.id.iv_add_img);
        org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo).performClick();
        Harness.pickFromAlbum(activity, photo.toByteArray());
        Harness.settle();
        activity.binding.submitPrise.performClick();
        Harness.settle();

        Map<String, Object> comment = b.db.table("comments").get(0);
        assertEquals("4", comment.get("score"));
        assertEquals("很甜", comment.get("doc"));
        String photoUrl = (String) comment.get("imgs");
        // The stored URL holds the file key after "/oss/" (5 characters), and that key must name
        // an uploaded file.
        assertNotNull(b.file(photoUrl.substring(photoUrl.indexOf("/oss/") + 5)));
        // Submitting moves the order to state 4 and finishes the page.
        assertEquals("4", order.get("state"));
        assertTrue(activity.isFinishing());

        EvaluateActivity evaluate = open(EvaluateActivity.class, orderId(order));
        assertEquals("很甜", evaluate.adapter.getData().get(0).getDoc());
        assertEquals(photoUrl, evaluate.adapter.getData().get(0).getImgs());
    }

    @Test
    public void billsByMonthAcrossPages() {
        for (int i = 0; i < 25; i++) {
            // Trades 0–2 are November, 1.00 each and outgoing. Trades 3–24 are December at 2.00
            // each, and trade 3 is the only income (moneystate 0, tradeway 5).
            b.db.insert("trades", "uid", String.valueOf(user.get("id")), "title", "t", "money", i < 3 ? "1.00" : "2.00",
                    "moneystate", i == 3 ? "0" : "1", "tradeway", i == 3 ? "5" : "2",
                    "addtime", (i < 3 ? "2026-11-0" + (i + 1) : "2026-12-" + (i + 7)) + " 10:00:00");
        }
        BillActivity activity = open(BillActivity.class, new Intent());
        // Page 1 holds 20 trades under one December header: 21 rows.
        assertEquals(21, activity.adapter.getData().size());
        BillMonthBean december = (BillMonthBean) activity.adapter.getData().get(0);
        assertEquals("2026年12月", december.getTime());
        // Month totals cover the whole month, not just the page: 21 outgoing × 2.00 = 42.00, and
        // one income of 2.00.
        assertEquals("2.00", december.getIncome());
        assertEquals("42.00", december.getOut());

        // Tapping the last row lays out the end of the list. Afterwards the 2 remaining December
        // trades, plus a November header and 3 trades, make 21 + 6 = 27 rows, with that header at
        // 23.
        tap(activity.binding.billRecycler, 20, 0);
        // page 2: the rest of December under the same header, then November with its own
        assertEquals(27, activity.adapter.getData().size());
        assertEquals("2026年11月", ((BillMonthBean) activity.adapter.getData().get(23)).getTime());

        activity.binding.tvBillManager.performClick();
        assertEquals(WebActivity.class.getName(), next(activity));
    }

    @Test
    public void withdrawIncomeAfterWechatAuthorisation() {
        // Income is read from bounty. The authorised WeChat user supplies the openid that gets
        // saved on the user row.
        buyer("paypwd", "123456", "bounty", "50.00");
        Platform.setClientValid("Wechat", true);
        Platform.setSignedInUser("Wechat", Map.of("openid", "wx-open-1"));
        WebActivity activity = open(WebActivity.class, new Intent().putExtra("type", 1));
        activity.binding.tvCashOut.performClick();
        assertEquals("当前收益50.00，", activity.cashOutDialog.moneyText.getText().toString());
        activity.cashOutDialog.dialog.findViewById(R.id.tv_wchat_type).performClick();
        activity.cashOutDialog.moneyInput.setText("20");
        activity.cashOutDialog.dialog.findViewById(R.id.to_pay).performClick();
        // After WeChat is chosen and 20 entered, the password dialog opens.
        Harness.settle();

        assertTrue(activity.loadingDialog2.dialog.isShowing());
        activity.loadingDialog2.pwdInput.setText("123456");
        activity.loadingDialog2.dialog.findViewById(R.id.to_pay).performClick();
        Harness.settle();

        // 50.00 − 20 leaves 30.00, and one trade with tradeway 6 records the 20.00.
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("30.00", user.get("bounty"));
        assertEquals("wx-open-1", user.get("weixinopenid"));
        assertEquals("6", b.db.table("trades").get(0).get("tradeway"));
        assertEquals("20.00", b.db.table("trades").get(0).get("money"));
    }
}
