/*
 * Handles a tap on a city in the address picker. Choosing a new city moves the check mark and
 * rewrites the address text as province plus city. It also clears the area, reports this partial
 * address to the callback, and switches to the area tab. Tapping the city that is already selected
 * does nothing.
 */
package app.dialog;

import android.view.View;

import com.quanevik.qzbt.R;

public final class CityClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final AddressPickerPopup addressPopup;

    public CityClickListener(AddressPickerPopup addressPopup) {
        this.addressPopup = addressPopup;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int cityIndex = this.addressPopup.cityIndex;
        // Re-tapping the current city leaves the chosen area and the address text untouched.
        if (cityIndex != i) {
            AddressPickerPopup addressPopup = this.addressPopup;
            addressPopup.cityIndex = i;
            addressPopup.cityAdapter.notifyItemChanged(cityIndex, "");
            this.addressPopup.cityAdapter.notifyItemRangeChanged(i, 1, "");
            this.addressPopup.addressBuilder.delete(0, this.addressPopup.addressBuilder.length());
            StringBuilder concatenate = this.addressPopup.addressBuilder.append(this.addressPopup.provinceAdapter.getItem(this.addressPopup.provinceIndex).getProvinceName()).append(" ").append(this.addressPopup.cityAdapter.getData().get(i).getCityName());
            this.addressPopup.addressView.setText(concatenate);
            // The area id is cleared before the callback, so the reported address carries no area
            // from the previous city.
            this.addressPopup.areaId = "";
            this.addressPopup.cityId = this.addressPopup.cityAdapter.getData().get(i).getUid();
            JoinGroupDialog.JoinGroupListener joinGroupListener = this.addressPopup.callback;
            if (joinGroupListener != null) {
                joinGroupListener.onAddressPicked(concatenate, this.addressPopup.provinceId, this.addressPopup.cityId, this.addressPopup.areaId);
            }
            // Setting -1 means no row is checked in the new city's area list.
            this.addressPopup.areaIndex = -1;
            // When the check changes, this fires RegionTabListener, which loads the areas for the
            // city at cityIndex.
            this.addressPopup.tabGroup.check(R.id.area);
        }
    }
}
