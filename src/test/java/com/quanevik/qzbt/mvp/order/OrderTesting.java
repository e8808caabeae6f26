/*
 * Base for the order tests. Each test starts from a fresh backend with a seller owning shop 甲店 and
 * one apple (2.50, freight 5, one 标准 spec), and with the buyer signed in last and holding a
 * default address. Helpers insert cart lines and orders straight into the backend tables and
 * return the stored maps, which tests then read to see what the screens changed. open, pay and tap
 * drive the UI, and each ends by settling pending work, so assertions can follow right away.
 */
package com.quanevik.qzbt.mvp.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.PayTypePopup;
import backend.Backend;
import cn.sharesdk.framework.Platform;

/** Shared: a seller's shop with one good (2.50, freight 5), a signed-in buyer with an address, list taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class OrderTesting {
    Backend b;
    /**
     * The seller's user id, used as owner of every shop and product the tests add.
     */
    Object seller;
    /**
     * The buyer's stored user row. Tests read balance and other fields from it after actions.
     */
    Map<String, Object> user;
    /**
     * The apple's spec row. Its prosid points at the product.
     */
    Map<String, Object> spec;

    @Before
    public void setUp() {
        b = Harness.backend();
        // The seller signs in first to get its id. The buyer signs in after, so the buyer's
        // session is the current one.
        seller = Harness.signIn(b, "13800000009", "secret9").getId();
        Harness.signIn(b, "13800000001", "secret1");
        user = b.db.find("users", "phone", "13800000001");
        spec = good("甲店", "苹果", "2.50", "5");
        // Default address (isdefault 1) whose name the confirmation pages show.
        b.db.insert("addresses", "uid", user.get("id"), "name", "张三", "phone", "13900000000", "address", "北京市",
                "addressinfo", "一号", "isdefault", "1");
    }

    @After
    public void tearDown() {
        // Resets the static WeChat platform state that the withdraw tests set, so it does not
        // reach the next test.
        Platform.setSignedInUser("Wechat", null);
        Platform.setClientValid("Wechat", false);
    }

    /** Signs the buyer in again after setting these user fields (key, value, ...). */
    void buyer(String... fields) {
        // Fields come in key, value pairs. An odd count throws on the missing value.
        for (int i = 0; i < fields.length; i += 2) user.put(fields[i], fields[i + 1]);
        Harness.signIn(b, "13800000001", "secret1");
    }

    /** A shop of the seller with one good; returns its one specification. */
    Map<String, Object> good(String shopName, String name, String price, String freight) {
        // Each call makes a new shop, so two goods never share a shop or its header row in the
        // cart.
        Map<String, Object> shop = b.db.insert("shops", "uid", seller, "shopname", shopName, "shoplogo", "", "hxid", "u" + seller);
        Map<String, Object> product = b.db.insert("products", "shopid", String.valueOf(shop.get("id")), "uid", seller,
                "name", name, "img", "", "price", price, "sendprice", freight, "state", "1");
        List<Map<String, Object>> params = new ArrayList<>();
        params.add(b.db.insert("params", "prosid", String.valueOf(product.get("id")), "name", "标准", "price", price, "sums", "99"));
        // Attaching the param list to the product lets a Gson copy of the product carry its spec.
        product.put("param", params);
        return params.get(0);
    }

    Map<String, Object> cart(Map<String, Object> spec, int counts) {
        // Team 1001 matches the groupId the buy-now tests pass.
        return b.db.insert("cart", "uid", user.get("id"), "specificationid", String.valueOf(spec.get("id")),
                "counts", String.valueOf(counts), "teamnumber", "1001");
    }

    /** The buyer's order of one 苹果 in this state (0 unpaid, 1 paid, 2 shipped, 3 received, ...). */
    Map<String, Object> order(String state) {
        // paystate follows state, and only state 0 counts as unpaid. The pay deadline is 600000 ms
        // (10 minutes) ahead, which the lists show as a countdown. The finish time is 600000000 ms
        // ahead.
        Map<String, Object> order = b.db.insert("orders", "uid", user.get("id"), "state", state, "paystate", "0".equals(state) ? "0" : "1",
                "shopid", b.db.find("products", "id", spec.get("prosid")).get("shopid"), "shopname", "甲店", "ordertype", "0", "isdel", "0", "remark", "", "sendprice", "0.00",
                "payprice", "2.50", "addtime", "2026-01-01 10:00:00", "name", "张三",
                "payendtimestamp", String.valueOf(System.currentTimeMillis() + 600000),
                "finishtimestamp", String.valueOf(System.currentTimeMillis() + 600000000L));
        // orderno derives from the generated id, so it is set after the insert.
        order.put("orderno", "NO" + order.get("id"));
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(b.db.insert("orderlines", "orderid", String.valueOf(order.get("id")), "prosid", spec.get("prosid"),
                "prosname", "苹果", "specificationid", String.valueOf(spec.get("id")), "specificationname", "标准",
                "counts", "1", "unitprice", "2.50", "price", "2.50", "teamnumber", "1001"));
        order.put("ordersinfolist", lines);
        return order;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before settling.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Harness.settle();
        return activity;
    }

    static Intent orderId(Map<String, Object> order) {
        // The cast needs the stored id to be an Integer, and the detail pages receive it as an int
        // extra.
        return new Intent().putExtra("orderId", (int) order.get("id"));
    }

    static String next(Activity activity) {
        // Consumes the next started intent. With none, it fails with a null pointer.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Submits the order page and pays with this pay type (view id). */
    static void pay(Activity activity, PayTypePopup popup, int type) {
        activity.findViewById(R.id.submit_order).performClick();
        popup.popup.getContentView().findViewById(type).performClick();
        popup.popup.getContentView().findViewById(R.id.to_pay).performClick();
        Harness.settle();
    }

    /** Taps the child view (id) of the list row at this position, or the row itself when id is 0. */
    static void tap(RecyclerView list, int position, int id) {
        // An exact 1080 × 20000 layout gives every row a view holder, since
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View target = id == 0 ? row : row.findViewById(id);
        Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
        // The target's bounds are moved into list coordinates so the touch lands on its centre.
        list.offsetDescendantRectToMyCoords(target, rect);
        long t = SystemClock.uptimeMillis();
        // A down and an up 10 ms later go through the list like a finger tap, reaching item and
        // child click listeners.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        // The click runs from a posted message, so the main looper is idled before settling.
        shadowOf(Looper.getMainLooper()).idle();
        Harness.settle();
    }
}
