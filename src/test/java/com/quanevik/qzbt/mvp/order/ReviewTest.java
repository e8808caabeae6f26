package com.quanevik.qzbt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.EvaluteBean;
import com.quanevik.qzbt.mvp.evaluate.EvaluateActivity;
import com.quanevik.qzbt.mvp.shop.ui.PriseGoodActivity;
import com.quanevik.qzbt.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import backend.Backend;

/** E9: review a received order's goods with stars and a photo, then view the order's reviews. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private Backend b;
    private Object buyer;

    @Before
    public void setUp() {
        b = Harness.backend();
        Object seller = Harness.signIn(b, "13800000009", "secret9").getId();
        buyer = Harness.signIn(b, "13800000001", "secret1").getId();
        Fixtures.good(b, seller, "甲店", "苹果", "2.50", "5");
    }

    @Test
    public void reviewWithStarsAndPhotoThenView() throws Exception {
        Map<String, Object> spec = b.db.table("params").get(0);
        Map<String, Object> order = Fixtures.order(b, buyer, spec, "3");
        PriseGoodActivity activity = Robolectric.buildActivity(PriseGoodActivity.class,
                new Intent().putExtra("orderId", (int) order.get("id"))).setup().get();
        Harness.settle();
        Fixtures.tap(activity.binding.goodRecycler, 0, 0);
        ((RatingBar) activity.adapter.getViewByPosition(activity.binding.goodRecycler, 0, R.id.ratingBar1)).setStarMark(4);
        ((EditText) activity.adapter.getViewByPosition(activity.binding.goodRecycler, 0, R.id.et_prise_content)).setText("很甜");

        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        Harness.settle();
        activity.binding.submitPrise.performClick();
        Harness.settle();

        Map<String, Object> comment = b.db.table("comments").get(0);
        assertEquals("4", comment.get("score"));
        assertEquals("很甜", comment.get("doc"));
        String photoUrl = (String) comment.get("imgs");
        assertNotNull(b.file(photoUrl.substring(photoUrl.indexOf("/oss/") + 5)));
        assertEquals("4", order.get("state"));
        assertTrue(activity.isFinishing());

        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("orderId", (int) order.get("id"))).setup().get();
        Harness.settle();
        EvaluteBean shown = evaluate.adapter.getData().get(0);
        assertEquals("很甜", shown.getDoc());
        assertEquals(photoUrl, shown.getImgs());
    }
}
