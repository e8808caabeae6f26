/*
 * Fills one goods row of an order with its quantity prefixed by "x", product name, unit price,
 * specification and a center-cropped product image.
 */
package app.order.buyer.adapter;

import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderDetailActivity;

public class OrderGoodsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public OrderGoodsAdapter(BuyerOrderDetailActivity activity, int layoutResId) {
        // Passing null starts the adapter with no items, so rows appear only after data is set.
        super(layoutResId, null);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object object) {
        // Every item must be an OrdersinfolistBean, or this cast throws ClassCastException.
        OrderBean.OrdersinfolistBean bean = (OrderBean.OrdersinfolistBean) object;
        helper.setText(R.id.good_num, "x" + bean.getCounts());
        helper.setText(R.id.good_name, bean.getProsname());
        helper.setText(R.id.good_price, bean.getUnitprice());
        helper.setText(R.id.good_param, bean.getSpecificationname());
        // If the image fails to load, default_img is shown instead.
        common.util.AppUtils.with(helper.itemView).load(bean.getProsimg()).centerCrop().error(R.drawable.default_img).into((ImageView) helper.getView(R.id.good_img));
    }
}
