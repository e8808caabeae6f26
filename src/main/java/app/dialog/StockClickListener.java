/*
 * Handles taps on a parameter tag in the add-to-cart popup. A tag with stock becomes selected and
 * updates the price and stock text; zero or non-numeric stock leaves the selection unchanged and
 * shows a toast.
 */
package app.dialog;

import android.view.View;

import common.util.AppUtils;

public class StockClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final AddCartPopup popup;

    public StockClickListener(AddCartPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
        try {
            // Stock is held as text: "0" and "abc" both end in the out-of-stock toast, while "5"
            // passes.
            int stockNum = Integer.parseInt(this.popup.paramAdapter.getItem(i).getSums());
            if (stockNum == 0) {
                AppUtils.showToast("库存不足");
                return;
            }
            int selectedParam = this.popup.selectedParam;
            // Re-tapping the selected tag changes nothing.
            if (selectedParam != i) {
                this.popup.selectedParam = i;
                // Both the old and new rows get a payload, so ParamTagAdapter redraws only their
                // check marks.
                this.popup.paramAdapter.notifyItemChanged(selectedParam, "");
                this.popup.paramAdapter.notifyItemChanged(this.popup.selectedParam, "");
                this.popup.balanceText.setText("库存" + this.popup.paramAdapter.getItem(i).getSums());
                this.popup.priceText.setText(this.popup.paramAdapter.getItem(i).getPrice());
            }
        } catch (NumberFormatException e) {
            AppUtils.showToast("库存不足");
        }
    }
}
