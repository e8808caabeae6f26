/*
 * Renders a shopping cart as one flat list of shop header rows (type 0), good rows (type 1) and
 * bottom rows (type 2), and keeps two sets of checked shop ids and good ids that drive the
 * checkboxes. A full bind runs through convert and loads text, image and click targets. setChecked
 * replaces both sets and asks for a payload rebind of every row, so only counts and check marks
 * are refreshed and images are not reloaded. setNewData empties both sets before swapping the
 * data.
 */
package adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.CartBean;
import com.quanevik.qzbt.bean.ShopCartBean;
import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseMultiItemQuickAdapter {


    /**
     * Shop ids whose header checkbox is drawn checked; matched against getShopid() by equals, so
     * ids must be stored in the same string form.
     */
    public final ArrayList<String> checkedShopIds = new ArrayList<>();

    /**
     * Good ids whose row checkbox is drawn checked; contains compares boxed Integers by value
     * against bean.getId().
     */
    public final ArrayList<Integer> checkedGoodIds = new ArrayList<>();

    public CartAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_shop_cart);
        addItemType(1, R.layout.layout_item_cart_good);
        addItemType(2, R.layout.layout_item_cart_good_bottom);
    }

    @Override
    public void setNewData(List newData) {
        // Cleared first so ids from the previous list cannot tick rows in the new one.
        checkedShopIds.clear();
        checkedGoodIds.clear();
        super.setNewData(newData);
    }

    /**
     * Copies the given lists rather than keeping them, so later changes by the caller are not seen
     * until setChecked is called again.
     */
    public void setChecked(ArrayList<String> shopIds, ArrayList<Integer> goodIds) {
        checkedShopIds.clear();
        checkedShopIds.addAll(shopIds);

        checkedGoodIds.clear();
        checkedGoodIds.addAll(goodIds);

        int itemCount = getItemCount();
        // The non-null payload "" routes every row to the payload overload below, which touches
        // only the count and checkbox and skips the image load in convert.
        notifyItemRangeChanged(0, itemCount, "");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        // No payload means a full bind; the two-argument overload ends up in convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(baseViewHolder, position);
            return;
        }
        MultiItemEntity listItem = (MultiItemEntity) getItem(position);
        if (listItem == null) {
            return;
        }
        int itemType = listItem.getItemType();
        // Type 2 rows and any other type are left as they are on a payload bind.
        switch (itemType) {
            case 1: {
                CartBean.ListBean bean = (CartBean.ListBean) listItem;
                baseViewHolder.setText(R.id.good_num, bean.getCounts());
                baseViewHolder.setChecked(R.id.good_check, checkedGoodIds.contains(bean.getId()));
                break;
            }
            case 0: {
                ShopCartBean shopCartBean = (ShopCartBean) listItem;
                baseViewHolder.setChecked(R.id.shop_check, checkedShopIds.contains(shopCartBean.getShopid()));
                break;
            }
        }
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        MultiItemEntity listItem = (MultiItemEntity) o;
        int type = listItem.getItemType();
        switch (type) {
            case 1:
                CartBean.ListBean bean = (CartBean.ListBean) listItem;
                AppUtils.with(baseViewHolder.itemView).load(bean.getProductsimg())
                        .placeholder(R.drawable.default_img)
                        .centerCrop().into((ImageView) baseViewHolder.getView(R.id.good_img));
                baseViewHolder.setText(R.id.good_name, bean.getProductsname());
                baseViewHolder.setText(R.id.good_price, bean.getPrice());
                baseViewHolder.setText(R.id.good_num, bean.getCounts());
                baseViewHolder.setText(R.id.good_param, bean.getSpecificationname());
                // Plus, minus and checkbox taps go to the adapter's child-click listener; the box
                // is redrawn from checkedGoodIds on each bind, so a tap only sticks once the
                // listener updates the ids through setChecked.
                baseViewHolder.addOnClickListener(R.id.add_num, R.id.reduce_num, R.id.good_check);

                baseViewHolder.setChecked(R.id.good_check, checkedGoodIds.contains(bean.getId()));
                break;

            case 0:
                ShopCartBean headBean = (ShopCartBean) listItem;
                baseViewHolder.setText(R.id.tv_shop_name, headBean.getShopname());
                baseViewHolder.addOnClickListener(R.id.shop_check);
                // Header checkbox state comes from checkedShopIds, not from the bean.
                baseViewHolder.setChecked(R.id.shop_check, checkedShopIds.contains(headBean.getShopid()));
                break;

        }
    }

}
