/*
 * Switches the address picker's single list between the province, city and area adapters when a
 * level tab is checked. A level opens only once the level above it has a selection. Otherwise it
 * shows a toast and checks the tab of the first missing level, which calls this listener again for
 * that level. The city and area adapters are refilled from the selected parent each time their tab
 * opens.
 */
package app.dialog;

import android.widget.RadioGroup;

import com.quanevik.qzbt.R;

import common.util.AppUtils;

public final class RegionTabListener implements RadioGroup.OnCheckedChangeListener {
    public final AddressPickerPopup addressPopup;

    public RegionTabListener(AddressPickerPopup addressPopup) {
        this.addressPopup = addressPopup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.province:
                addressPopup.list.setAdapter(addressPopup.provinceAdapter);
                break;
            case R.id.city:
                // -1 means no province has been chosen yet.
                if (addressPopup.provinceIndex != -1) {
                    addressPopup.list.setAdapter(addressPopup.cityAdapter);
                    addressPopup.cityAdapter.setNewData(addressPopup.provinceAdapter.getItem(addressPopup.provinceIndex).getCitylist());
                } else {
                    AppUtils.showToast("请先选择省份");
                    radioGroup.check(R.id.province);
                }
                break;
            case R.id.area:
                if (addressPopup.cityIndex != -1) {
                    addressPopup.list.setAdapter(addressPopup.areaAdapter);
                    // Areas come from the city adapter's current data, which the city tab filled
                    // from the chosen province.
                    addressPopup.areaAdapter.setNewData(addressPopup.cityAdapter.getItem(addressPopup.cityIndex).getArealist());
                } else {
                    // The province is checked first so the user is sent to the earliest missing
                    // level.
                    if (addressPopup.provinceIndex == -1) {
                        AppUtils.showToast("请先选择省份");
                        radioGroup.check(R.id.province);
                    } else {
                        AppUtils.showToast("请先选择城市");
                        radioGroup.check(R.id.city);
                    }
                }
                break;
            default:
        }
    }
}
