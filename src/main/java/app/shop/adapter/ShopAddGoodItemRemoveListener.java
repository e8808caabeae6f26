/*
 * Removes a good-detail image when its clear button is tapped, keeping the path list and the
 * adapter data aligned, then refreshes the list.
 */
package app.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;

public class ShopAddGoodItemRemoveListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final ShopAddGoodActivity activity;

    public ShopAddGoodItemRemoveListener(ShopAddGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // detailPaths and the adapter data are parallel lists removed at the same index. A
        // position outside either list throws.
        activity.detailPaths.remove(position);
        activity.detailAdapter.getData().remove(position);
        // When the list becomes empty, a full refresh replaces the single-item removal notice.
        if (activity.detailAdapter.getData().isEmpty()) {
            activity.detailAdapter.notifyDataSetChanged();
        } else {
            activity.detailAdapter.notifyItemRemoved(position);
        }
    }
}
