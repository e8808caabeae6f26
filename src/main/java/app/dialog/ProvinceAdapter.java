/*
 * Draws one province row per item: its name, checked when the item's index in the province list
 * equals picker.provinceIndex. AddressItemClickListener refreshes the old and new rows so this
 * bind redraws the checks.
 */
package app.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.ProvinceListBean;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceListBean, BaseViewHolder> {

    public final AddressPickerPopup picker;


    public ProvinceAdapter(AddressPickerPopup host, int layoutResId) {
        super(layoutResId, null);
        this.picker = host;
    }

    @Override
    public void convert(BaseViewHolder helper, ProvinceListBean item) {
        helper.setText(R.id.content, item.getProvinceName());
        helper.setChecked(R.id.content, picker.provinceIndex == picker.provinceAdapter.getData().indexOf(item));
    }
}
