package app.shop.adapter;

import android.view.View;

import com.quanevik.qzbt.mvp.shop.ui.PriseGoodActivity;

/**
 * Handles taps on a row's add-image button. It hides the keyboard, shows activity.imgSelectPopup
 * over the window's decor view, and stores the tapped position in activity.currentPosition. That
 * field is the only record this tap leaves of which row was chosen.
 */
public class PriseGoodItemListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener {
    public final PriseGoodActivity activity;

    public PriseGoodItemListener(PriseGoodActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        activity.hideSoftKeyboard();
            activity.imgSelectPopup.show(activity.getWindow().getDecorView());
        activity.currentPosition = position;
    }
}
