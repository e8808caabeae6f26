/*
 * Handles a tap on a province row in the address picker. It moves the province selection, stores
 * the new province id and clears the city and area ids. It then replaces the address text with the
 * province name, reports that partial address through the picker's callback, resets the city and
 * area indexes and switches to the city tab.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.R;

public class AddressItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AddressPickerPopup picker;

    public AddressItemClickListener(AddressPickerPopup host) {
        this.picker = host;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int oldIndex = picker.provinceIndex;
        // Tapping the selected province again changes nothing, so ids and text are kept.
        if (oldIndex == position) //已经是当前选中的了
            return;

        picker.provinceIndex = position;

        // Refreshing both rows re-runs ProvinceAdapter.convert, which checks a row only when its
        // index equals provinceIndex, so the old row unchecks and the new one checks.
        picker.provinceAdapter.notifyItemChanged(oldIndex, "");
        picker.provinceAdapter.notifyItemChanged(position, "");

        picker.provinceId = picker.provinceAdapter.getData().get(position).getUid();

        picker.cityId = "";
        picker.areaId = "";
        int allLength;
        if (!TextUtils.isEmpty(picker.addressBuilder)) {
            allLength = picker.addressBuilder.length();
            picker.addressBuilder.delete(0, allLength);
        }
        picker.addressBuilder.append(picker.provinceAdapter.getData().get(position).getProvinceName());
        picker.addressView.setText(picker.addressBuilder);

        if (picker.callback != null)
            picker.callback.onAddressPicked(picker.addressBuilder, picker.provinceId, picker.cityId, picker.areaId);

        // Reset before the tab switch, because RadioGroup.check fires the group's checked-change
        // listener while these indexes are read.
        picker.cityIndex = -1;
        picker.areaIndex = -1;

        picker.tabGroup.check(R.id.city);

    }
}
