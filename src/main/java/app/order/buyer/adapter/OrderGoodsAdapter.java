package app.order.buyer.adapter;

import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderDetailActivity;

/**
 * Binds one goods line of an order: count, name, unit price, spec and picture.
 */
public class OrderGoodsAdapter extends d.e.a.a.a.c_2 {

    public OrderGoodsAdapter(BuyerOrderDetailActivity activity, int layoutResId) {
        // Passes null as the initial data.
        super(layoutResId, null);
    }

    @Override
    public void r(d.e.a.a.a.f_2 helper, Object object) {
        OrderBean.OrdersinfolistBean bean = (OrderBean.OrdersinfolistBean) object;
        // The count gets an "x" prefix, e.g. 3 is shown as "x3".
        helper.D(R.id.good_num, "x" + bean.getCounts());
        helper.D(R.id.good_name, bean.getProsname());
        helper.D(R.id.good_price, bean.getUnitprice());
        helper.D(R.id.good_param, bean.getSpecificationname());
        d.m.a.a.h.a_2.s1(helper.a_5).z(bean.getProsimg()).c().h(R.drawable.default_img).K((ImageView) helper.y(R.id.good_img));
    }
}
