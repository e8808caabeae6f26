/*
 * Lists the goods of an order being confirmed, grouped as shop header rows (type 0), good rows
 * (type 1) and delivery rows (type 2) showing the delivery fee. A full bind goes through convert.
 * A payload bind refreshes only good rows, redrawing their image and both count labels after a
 * quantity change.
 */
package adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.BottomDivider;
import com.quanevik.qzbt.bean.CartBean;
import com.quanevik.qzbt.bean.ShopCartBean;
import common.util.AppUtils;

import java.util.List;

public class MakeOrderAdapter extends BaseMultiItemQuickAdapter {

    public MakeOrderAdapter(List list) {
        super(list);
        addItemType(0, R.layout.item_shop_make_order);
        addItemType(1, R.layout.layout_make_sure_item_order_good);
        addItemType(2, R.layout.layout_item_order_good_delivery);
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
                // Two count labels: for counts 3, good_num0 shows "x3" and good_num shows "3".
                baseViewHolder.setText(R.id.good_num0, "x"+ bean.getCounts());
                baseViewHolder.setText(R.id.good_num, bean.getCounts());
                baseViewHolder.setText(R.id.good_param, bean.getSpecificationname());
                // Plus and minus taps go to the child-click listener; there is no checkbox on this
                // screen.
                baseViewHolder.addOnClickListener(R.id.add_num, R.id.reduce_num);
                break;
            case 0:
                ShopCartBean headBean = (ShopCartBean) listItem;
                baseViewHolder.setText(R.id.tv_shop_name, headBean.getShopname());
                break;
            case 2:
                // Type 2 items must be BottomDivider instances or this cast throws.
                BottomDivider bottomDivider = (BottomDivider) o;
                // The fee gets a yuan sign, so a sendprice of 8 shows "¥8".
                baseViewHolder.setText(R.id.delivery_price, "¥" + bottomDivider.getSendprice());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        // No payload means a full bind through convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(baseViewHolder, position);
            return;
        }
        // A position outside the current data would make get throw, so the row is skipped.
        if (position >= mData.size()) {
            return;
        }
        MultiItemEntity listItem = (MultiItemEntity) mData.get(position);

        if (listItem == null) {
            return;
        }
        int itemType = listItem.getItemType();
        // Only good rows have fields that a payload rebind refreshes; headers and delivery rows
        // keep their last full bind.
        if (itemType != 1) {
            return;
        }
        CartBean.ListBean bean = (CartBean.ListBean) listItem;

        AppUtils.with(baseViewHolder.itemView).load(bean.getProductsimg())
                .placeholder(R.drawable.default_img)
                .centerCrop().into((ImageView) baseViewHolder.getView(R.id.good_img));
        baseViewHolder.setText(R.id.good_num0, "x"+ bean.getCounts());
        baseViewHolder.setText(R.id.good_num, bean.getCounts());
    }
}
