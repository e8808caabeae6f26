package app.shop.adapter;

import android.view.View;

import com.quanevik.qzbt.mvp.shop.ui.PriseGoodActivity;

public class PriseGoodItemListener implements d.e.a.a.a.c_2.b_2 {
    public final PriseGoodActivity activity;

    public PriseGoodItemListener(PriseGoodActivity activity) {
        this.activity=activity;
    }

    @Override
    public void a(d.e.a.a.a.c_2 adapter, View view, int position) {
        activity.hideSoftKeyboard();
            activity.imgSelectPopup.show(activity.getWindow().getDecorView());
        // The tapped row is kept on the activity, and each tap overwrites the previous position.
        activity.currentPosition = position;
    }
}
