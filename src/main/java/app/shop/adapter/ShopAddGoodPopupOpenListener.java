/*
 * Opens the image-select popup for a good-detail slot after recording that the pick is for details
 * and which slot was tapped.
 */
package app.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;

public final class ShopAddGoodPopupOpenListener implements BaseQuickAdapter.OnItemClickListener {
    private final ShopAddGoodActivity activity;

    public ShopAddGoodPopupOpenListener(ShopAddGoodActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopAddGoodActivity activity = this.activity;
        // pickTarget 5 and detailIndex are set before the popup is shown, so they hold this tap's
        // values by the time it opens.
        activity.pickTarget = 5;
        activity.detailIndex = position;
        activity.imgSelectPopup.show(activity.getWindow().getDecorView());
    }
}
