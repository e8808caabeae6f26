/*
 * Process-wide list of pages that the payment flow pushes one by one and later closes together
 * with finishAll.
 */
package app.misc;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付流程中需要在支付完成后一起关闭的页面
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    public final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    /** Finishes every pushed activity and forgets them. */
    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after finishing, so the list keeps no references to closed pages.
        activities.clear();
    }
}
