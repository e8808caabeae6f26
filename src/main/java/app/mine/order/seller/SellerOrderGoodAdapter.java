package app.mine.order.seller;

import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrderDetailActivity;

import d.e.a.a.a.c_2;
import d.e.a.a.a.f_2;
import d.m.a.a.h.a_2;

/**
 * Product row of the seller order detail. The activity argument is not kept; only the row layout
 * id goes to the superclass.
 */
public class SellerOrderGoodAdapter extends c_2<OrderBean.OrdersinfolistBean, f_2> {
    public SellerOrderGoodAdapter(SellerOrderDetailActivity activity, int orderGoodItem) {
        super(orderGoodItem, null);
    }

    @Override
    public void r(f_2 helper, OrderBean.OrdersinfolistBean item) {
        // A count of 3 displays as x3.
        helper.D(R.id.good_num, "x"+item.getCounts());
        helper.D(R.id.good_name, item.getProsname());
        helper.D(R.id.good_price, item.getUnitprice());
        helper.D(R.id.good_param, item.getSpecificationname());

        a_2.s1(helper.a_5)
                .z(item.getProsimg()).c().h(R.drawable.default_img)
                .K((ImageView) helper.y(R.id.good_img));
    }
}
