/*
 * Binds group shop rows: logo, name, address, industry pair, a fixed styled text, and a checkbox
 * whose visibility and checked state come from the activity's manageMode and selectedIds. Binds
 * that carry a payload redraw only the checkbox, which lets selection changes refresh a row
 * without reloading its image.
 */
package app.shop.adapter;

import android.text.SpannableString;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;

import java.util.List;

public class ShopMangerAdapter extends BaseQuickAdapter<GroupIndustryChildBean.ShopBean, BaseViewHolder> {

    private final ShopMangerActivity activity;
    /**
     * A single styled text, given at construction, is shown on every row.
     */
    private final SpannableString spannableText;

    public ShopMangerAdapter(ShopMangerActivity activity, int layoutId, SpannableString spannableText) {
        super(layoutId, null);
        this.activity = activity;
        this.spannableText = spannableText;
    }

    /**
     * An empty payload list means a full bind through convert. Any payload means only the checkbox
     * is updated.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(helper, position);
        } else {
            // getItem returns null for a position outside the data, and that case is skipped.
            GroupIndustryChildBean.ShopBean item = activity.shopAdapter.getItem(position);
            if (item != null) {
                // setGone shows the checkbox only while manageMode is true, and hides it
                // otherwise.
                helper.setGone(R.id.shop_check, activity.manageMode);
                // A null selectedIds counts as nothing selected.
                helper.setChecked(R.id.shop_check, activity.selectedIds != null && activity.selectedIds.contains(item.getId()));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupIndustryChildBean.ShopBean item) {
        activity.loadImage((ImageView) helper.getView(R.id.iv_shop), item.getShoplogo());
        helper.setText(R.id.tv_shop_name, item.getShopname());
        // The address and its detail are joined with no separator.
        helper.setText(R.id.tv_address, item.getAddress() + item.getAddressinfo());
        helper.setText(R.id.tv_industry, item.getShoptypeonename() + "·" + item.getShoptypetwoname());
        helper.setChecked(R.id.shop_check, activity.selectedIds != null && activity.selectedIds.contains(item.getId()));
        helper.setGone(R.id.shop_check, activity.manageMode);
        // Every row gets the same SpannableString instance.
        helper.setText(R.id.text2, spannableText);
    }
}
