/*
 * Draws one area row per item: its name, checked when the item's index in the area list equals
 * picker.areaIndex.
 */
package app.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.ProvinceListBean;

public class AreaAdapter extends BaseQuickAdapter<ProvinceListBean.CitylistBean.ArealistBean, BaseViewHolder> {

    public final AddressPickerPopup picker;

    public AreaAdapter(AddressPickerPopup host, int layoutResId) {
        super(layoutResId, null);
        picker = host;
    }

    @Override
    public void convert(BaseViewHolder helper, ProvinceListBean.CitylistBean.ArealistBean item) {
        helper.setText(R.id.content, item.getAreaName());
        // indexOf scans the list on every bind and returns the first element equal to item. With
        // equal items, only the first one can show as checked.
        helper.setChecked(R.id.content, picker.areaIndex == picker.areaAdapter.getData().indexOf(item));
    }
}
