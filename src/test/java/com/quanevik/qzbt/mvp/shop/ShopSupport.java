package com.quanevik.qzbt.mvp.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanevik.qzbt.Harness;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** What the shop tests share: waiting for uploads, tapping list rows and popups, picking images, stored rows. */
final class ShopSupport {
    private ShopSupport() {
    }

    /** Settles until the condition holds (uploads run on their own threads). */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Harness.settle();
        }
    }

    /** Lays the list out (popups are not laid out under Robolectric) and taps the row or a view in it. */
    static void tapRow(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** Lays every row of the list out, as scrolling to its end would (this asks for the next page). */
    static void layoutAll(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        Harness.settle();
    }

    /** Stores a small image in the backend's uploads, as the app's upload does, and returns its URL. */
    static String upload(Backend b, String key) throws Exception {
        String url = b.url() + "/oss/" + key;
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url)
                .put(okhttp3.RequestBody.create(null, image())).build()).execute()) {
            return url;
        }
    }

    /** A stored row read as the app's bean. */
    static <T> T bean(Map<String, Object> row, Class<T> type) {
        return new Gson().fromJson(new Gson().toJson(row), type);
    }

    /** The app's task as the system reports it (GoodDetailActivity reads its depth); none under Robolectric. */
    static void task(int activities) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = activities;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A small image's bytes, as the gallery would give them. */
    static byte[] image() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Answers the album pick the activity opened with this many small images. */
    static void answerGallery(Activity activity, int count) {
        byte[][] images = new byte[count][];
        java.util.Arrays.fill(images, image());
        Harness.pickFromAlbum(activity, images);
    }

    /** A shop of this user, as the shop endpoints store it. */
    static Map<String, Object> shop(Backend b, Object uid, String name, String types) {
        return b.db.insert("shops", "uid", String.valueOf(uid), "shopname", name, "shoptypes", types, "shopstate", "0",
                "shoplogo", "logo.png", "address", "北京市北京市东城区", "addressinfo", "1号", "shoptypeone", "1",
                "shoptypetwo", "2", "shoptypeonename", "餐饮美食", "shoptypetwoname", "中餐", "hxid", "h" + uid);
    }

    /** A good of the shop with one param per price given, on sale unless state says otherwise. */
    static Map<String, Object> good(Backend b, Map<String, Object> shop, String name, String state, String... prices) {
        Map<String, Object> good = b.db.insert("products", "uid", shop.get("uid"), "shopid", String.valueOf(shop.get("id")),
                "name", name, "img", "a.png", "imginfo", "a.png,b.png", "info", "d.png", "sendprice", "5.00",
                "state", state, "salenum", "0", "score", "5", "price", prices[0], "agentprice", "");
        List<Map<String, Object>> params = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            params.add(b.db.insert("specifications", "prosid", String.valueOf(good.get("id")), "name", "规格" + i,
                    "price", prices[i], "sums", "10", "agentprice", prices[i]));
        }
        good.put("param", params);
        return good;
    }
}
