/*
 * Opens an image preview at the tapped position, always taking the image list from the activity's
 * paramAdapter.
 */
package app.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;

import common.util.AppUtils;

public class GoodDetailPreviewClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final GoodDetailActivity activity;

    public GoodDetailPreviewClickListener(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes paramAdapter's data, whichever adapter fired the click.
        AppUtils.showPreview(activity, activity.paramAdapter.getData(), position);
    }
}
