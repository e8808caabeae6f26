/*
 * Loads the next page of group shops when the list reaches its end, by asking the activity's
 * presenter.
 */
package app.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;

public class ShopMangerLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final ShopMangerActivity activity;

    public ShopMangerLoadMoreListener(ShopMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes the activity's current pageNumber and does not change it.
        activity.presenter.loadGroupShops(activity.pageNumber);
    }
}
