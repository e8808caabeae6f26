/*
 * A Runnable that asks the good-detail list to lay itself out again and then calls fullScroll on
 * the enclosing nested scroll view.
 */
package app.shop.adapter;

import com.quanevik.qzbt.databinding.ActivityShopAddGoodBinding;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;

public final class ShopAddGoodLayoutRunnable implements Runnable {
    private final ShopAddGoodActivity activity;

    public ShopAddGoodLayoutRunnable(ShopAddGoodActivity activity) {
        this.activity = activity;
    }


    /**
     * Both views are read from the activity's binding each time this runs, not when the object is
     * built.
     */
    @Override
    public final void run() {
        ((ActivityShopAddGoodBinding) activity.binding).goodDetailRecycler.requestLayout();
        ((ActivityShopAddGoodBinding) activity.binding).nestScrollView.fullScroll(130);
    }
}
