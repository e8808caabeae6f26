/*
 * Binds each goods entry of a seller order into one row: quantity, name, unit price, specification
 * name, and the product image, loaded center-cropped with default_img shown on failure.
 */
package app.mine.order.seller;

import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrderDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import common.util.AppUtils;

public class SellerOrderGoodAdapter extends BaseQuickAdapter<OrderBean.OrdersinfolistBean, BaseViewHolder> {
    public SellerOrderGoodAdapter(SellerOrderDetailActivity activity, int orderGoodItem) {
        // The adapter starts with null data, so it shows nothing until data is set. The activity
        // argument is not kept, and the row layout comes from orderGoodItem.
        super(orderGoodItem, null);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean.OrdersinfolistBean item) {
        // The count gets an "x" prefix, so a count of 3 shows as "x3".
        helper.setText(R.id.good_num, "x"+item.getCounts());
        helper.setText(R.id.good_name, item.getProsname());
        // The unit price is shown exactly as received, with no formatting.
        helper.setText(R.id.good_price, item.getUnitprice());
        helper.setText(R.id.good_param, item.getSpecificationname());

        AppUtils.with(helper.itemView)
                .load(item.getProsimg()).centerCrop().error(R.drawable.default_img)
                .into((ImageView) helper.getView(R.id.good_img));
    }
}
