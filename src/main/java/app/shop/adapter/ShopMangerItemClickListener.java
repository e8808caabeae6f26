/*
 * Handles taps on shop rows. In manage mode a tap toggles the shop's id in selectedIds, keeps the
 * select-all box in step and redraws that row's checkbox. Otherwise it records the position and
 * opens the shop page for a result.
 */
package app.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.databinding.ActivityShopMangerBinding;
import com.quanevik.qzbt.mvp.shop.ui.PersonShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;

public class ShopMangerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ShopMangerActivity activity;

    public ShopMangerItemClickListener(ShopMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The checked state of tvShopManager decides between selecting and opening.
        if (((ActivityShopMangerBinding) activity.binding).tvShopManager.isChecked()) {
            if (activity.selectedIds == null)
                return;
            GroupIndustryChildBean.ShopBean item = (GroupIndustryChildBean.ShopBean) adapter.getItem(position);
            if (item == null)
                return;
            // The id is cast to Integer so List.remove(Object) removes the value rather than the
            // element at that index.
            if (activity.selectedIds.contains(item.getId()))
                activity.selectedIds.remove((Integer) item.getId());
            else
                activity.selectedIds.add(item.getId());

            // Equal sizes mean every shop is selected; with 5 shops and 5 ids, for example,
            // select-all is checked. This relies on selectedIds holding no duplicates.
            if (activity.selectedIds.size() == activity.shopAdapter.getData().size()) {
                ((ActivityShopMangerBinding) activity.binding).allCheck.setChecked(true);
                ((ActivityShopMangerBinding) activity.binding).allCheck.setText("取消全选");
            } else {
                ((ActivityShopMangerBinding) activity.binding).allCheck.setChecked(false);
                ((ActivityShopMangerBinding) activity.binding).allCheck.setText(activity.getString(R.string.all_check));
            }

            // A non-empty payload makes ShopMangerAdapter redraw only the checkbox.
            adapter.notifyItemChanged(position, "");
        } else {
            // The position is stored before launching with request code 118, so a later result can
            // refer back to this row.
            activity.clickedPosition = position;
            GroupIndustryChildBean.ShopBean shopBean = activity.shopAdapter.getItem(position);
            activity.startActivityForResult(new Intent(activity, PersonShopActivity.class).putExtra("shop", shopBean), 118);
        }
    }
}
