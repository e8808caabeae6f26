/*
 * Removes a good param row when its clear button is tapped, then refreshes the param list.
 */
package app.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;

public class ShopAddGoodRemoveListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final ShopAddGoodActivity activity;

    public ShopAddGoodRemoveListener(ShopAddGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the param adapter's data changes here. No separate path list is kept in step with
        // it.
        activity.paramAdapter.getData().remove(position);
        // When the last row is removed, a full refresh replaces the single-item removal notice.
        if (activity.paramAdapter.getData().isEmpty()) {
            activity.paramAdapter.notifyDataSetChanged();
        } else {
            activity.paramAdapter.notifyItemRemoved(position);
        }
    }
}
