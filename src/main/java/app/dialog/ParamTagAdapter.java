/*
 * Lists the product's parameter tags in the add-to-cart popup, showing each name and price and
 * checking the tag whose index equals the popup's selectedParam. Payload updates sent by
 * StockClickListener refresh only the check state.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.DetailGoodBean;

import java.util.List;

public class ParamTagAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public final AddCartPopup popup;

    public ParamTagAdapter(AddCartPopup popup, int layoutResId) {
        super(layoutResId, null);
        this.popup = popup;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        com.chad.library.adapter.base.BaseViewHolder helper = (com.chad.library.adapter.base.BaseViewHolder) holder;
        // An empty payload list means a full bind through convert; a non-empty one, such as the
        // empty-string payload sent on selection, only redraws the check mark.
        if (payloads.isEmpty()) {
            onBindViewHolder(helper, position);
        } else {
            // The popup's paramAdapter field holds this same adapter, so the item comes from this
            // adapter's own data.
            DetailGoodBean.ParamBean paramBean = this.popup.paramAdapter.getItem(position);
            if (paramBean != null) {
                helper.setChecked(R.id.item_good_tag, this.popup.selectedParam == this.popup.paramAdapter.getData().indexOf(paramBean));
            }

        }
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
        DetailGoodBean.ParamBean param = (DetailGoodBean.ParamBean) item;
        helper.setText(R.id.title, param.getName());
        // Prefixes the price with the ¥ currency sign.
        helper.setText(R.id.prise, "¥" + param.getPrice());
        helper.setChecked(R.id.item_good_tag, this.popup.selectedParam == this.popup.paramAdapter.getData().indexOf(param));
    }
}
