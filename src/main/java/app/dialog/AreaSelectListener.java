/*
 * Handles a tap on an area, the last level of the address picker. It moves the checked row, stores
 * the area uid, and rebuilds the full province, city and area text from provinceIndex and
 * cityIndex, which earlier picks set. When a callback is set, it reports the address with all
 * three ids and closes the popup.
 */
package app.dialog;

import android.view.View;

public final class AreaSelectListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final AddressPickerPopup addressPopup;

    public AreaSelectListener(AddressPickerPopup addressPopup) {
        this.addressPopup = addressPopup;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The old index is kept so that the previous row and the new row can both be redrawn with
        // a payload, which rebinds only their checked state.
        int areaIndex = this.addressPopup.areaIndex;
        this.addressPopup.areaIndex = i;
        if (areaIndex != i) {
            this.addressPopup.areaAdapter.notifyItemChanged(areaIndex, "");
            this.addressPopup.areaAdapter.notifyItemRangeChanged(i, 1, "");
        }

        this.addressPopup.areaId = this.addressPopup.areaAdapter.getData().get(i).getUid();
        // The shared builder is cleared first so the text is rebuilt from scratch as three names
        // joined by single spaces.
        this.addressPopup.addressBuilder.delete(0, this.addressPopup.addressBuilder.length());
        this.addressPopup.addressBuilder.append(this.addressPopup.provinceAdapter.getItem(this.addressPopup.provinceIndex).getProvinceName()).append(" ").append(this.addressPopup.cityAdapter.getData().get(this.addressPopup.cityIndex).getCityName()).append(" ").append(this.addressPopup.areaAdapter.getData().get(i).getAreaName());
        this.addressPopup.addressView.setText(this.addressPopup.addressBuilder);
        if (this.addressPopup.callback != null) {
            this.addressPopup.callback.onAddressPicked(this.addressPopup.addressBuilder, this.addressPopup.provinceId, this.addressPopup.cityId, this.addressPopup.areaId);
            // Without a callback the popup stays open after an area is picked.
            this.addressPopup.popup.dismiss();
        }
    }
}
