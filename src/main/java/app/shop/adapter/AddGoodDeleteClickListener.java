/*
 * Handles a tap on an image's clear button: it removes that image from the adapter data and from
 * the matching path list, puts the add-image footer back when fewer than ten images remain, then
 * refreshes the list.
 */
package app.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;

public class AddGoodDeleteClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final ShopAddGoodActivity activity;

    public AddGoodDeleteClickListener(ShopAddGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter data and imgPaths are removed at the same index, so the two lists must keep
        // the same order and length.
        activity.imgAdapter.getData().remove(position);
        activity.imgPaths.remove(position);
        // A null parent means the footer is detached, which prevents adding it twice; for example,
        // going from 10 images to 9 re-adds it.
        if (activity.imgAdapter.getData().size() < 10 && activity.imgFooter.getParent() == null) {
            activity.imgAdapter.addFooterView(activity.imgFooter, 0, 0);
        }
        if (activity.imgAdapter.getData().isEmpty()) {
            activity.imgAdapter.notifyDataSetChanged();
        } else {
            activity.imgAdapter.notifyItemRemoved(position);
        }
    }
}
