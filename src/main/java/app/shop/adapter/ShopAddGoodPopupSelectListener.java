/*
 * Opens the image-select popup for a main good image after recording that the pick is for main
 * images and which slot was tapped.
 */
package app.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;

public final class ShopAddGoodPopupSelectListener implements BaseQuickAdapter.OnItemClickListener {
    private final ShopAddGoodActivity activity;

    public ShopAddGoodPopupSelectListener(ShopAddGoodActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopAddGoodActivity activity = this.activity;
        // pickTarget 1 and imgIndex are set before the popup is shown, so they hold this tap's
        // values by the time it opens.
        activity.pickTarget = 1;
        activity.imgIndex = position;
        activity.imgSelectPopup.show(activity.getWindow().getDecorView());
    }
}
