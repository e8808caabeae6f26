/*
 * Opens a full-screen preview of the good-detail images, starting at the tapped image and using
 * the data of whichever adapter was clicked.
 */
package app.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;

import common.util.AppUtils;

public final class GoodDetailImageClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final GoodDetailActivity activity;

    public GoodDetailImageClickListener(GoodDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodDetailActivity activity = this.activity;
        // An empty list is skipped, so showPreview is only called when data exists.
        if (!adapter.getData().isEmpty()) {
            AppUtils.showPreview(activity, adapter.getData(), position);
        }
    }
}
