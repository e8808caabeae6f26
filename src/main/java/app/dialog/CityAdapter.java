/*
 * Draws one city row per item: its name, checked when the item's index in the city list equals
 * picker.cityIndex. The city click listener updates cityIndex and refreshes rows through this
 * bind.
 */
package app.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.ProvinceListBean;

public class CityAdapter extends BaseQuickAdapter<ProvinceListBean.CitylistBean, BaseViewHolder> {

    public final AddressPickerPopup picker;

    public CityAdapter(AddressPickerPopup host, int layoutResId) {
        super(layoutResId, null);
        this.picker = host;
    }

    @Override
    public void convert(BaseViewHolder helper, ProvinceListBean.CitylistBean item) {
        helper.setText(R.id.content, item.getCityName());
        helper.setChecked(R.id.content, picker.cityIndex == picker.cityAdapter.getData().indexOf(item));
    }
}
