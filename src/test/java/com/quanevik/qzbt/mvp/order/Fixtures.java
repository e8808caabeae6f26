package com.quanevik.qzbt.mvp.order;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.qzbt.Harness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Rows of other areas (shops, goods, addresses) as their beans name them, and taps on list rows. */
final class Fixtures {
    private Fixtures() {
    }

    /** A shop of this owner with one good (price, freight) and its one specification; returns the specification row. */
    static Map<String, Object> good(Backend b, Object ownerId, String shopName, String name, String price, String freight) {
        Map<String, Object> shop = b.db.insert("shops", "uid", ownerId, "shopname", shopName, "shoplogo", "", "hxid", "u" + ownerId);
        Map<String, Object> product = b.db.insert("products", "shopid", String.valueOf(shop.get("id")), "uid", ownerId,
                "name", name, "img", "", "price", price, "sendprice", freight, "state", "1");
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> param = b.db.insert("params", "prosid", String.valueOf(product.get("id")), "name", "标准", "price", price, "sums", "99");
        params.add(param);
        product.put("param", params);
        return param;
    }

    static Map<String, Object> cart(Backend b, Object uid, Map<String, Object> spec, int counts) {
        return b.db.insert("cart", "uid", uid, "specificationid", String.valueOf(spec.get("id")), "counts", String.valueOf(counts), "teamnumber", "1001");
    }

    static Map<String, Object> address(Backend b, Object uid) {
        return b.db.insert("addresses", "uid", uid, "name", "张三", "phone", "13900000000", "address", "北京市", "addressinfo", "一号", "isdefault", "1");
    }

    /** An order of the buyer for one unit of the specification's good, in this state (0 unpaid ... 5 cancelled). */
    static Map<String, Object> order(Backend b, Object uid, Map<String, Object> spec, String state) {
        Map<String, Object> product = b.db.find("products", "id", spec.get("prosid"));
        String shopId = String.valueOf(product.get("shopid"));
        Map<String, Object> order = b.db.insert("orders", "uid", uid, "state", state, "paystate", "0".equals(state) ? "0" : "1",
                "shopid", shopId, "shopname", b.db.find("shops", "id", shopId).get("shopname"), "ordertype", "0", "isdel", "0",
                "remark", "", "sendprice", "0.00", "payprice", spec.get("price"), "addtime", "2026-01-01 10:00:00",
                "payendtimestamp", String.valueOf(System.currentTimeMillis() + 600000), "name", "张三",
                "finishtimestamp", String.valueOf(System.currentTimeMillis() + 600000000L));
        order.put("orderno", "NO" + order.get("id"));
        order.put("jsorderno", "NO" + order.get("id"));
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(b.db.insert("orderlines", "orderid", String.valueOf(order.get("id")), "prosid", spec.get("prosid"),
                "prosname", product.get("name"), "specificationid", String.valueOf(spec.get("id")), "specificationname", "标准",
                "counts", "1", "unitprice", spec.get("price"), "price", spec.get("price"), "teamnumber", "1001"));
        order.put("ordersinfolist", lines);
        return order;
    }

    /** Taps the child view (id) of the list row at this position, or the row itself when id is 0. */
    static void tap(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View target = id == 0 ? row : row.findViewById(id);
        Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
        list.offsetDescendantRectToMyCoords(target, rect);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        Harness.settle();
    }
}
