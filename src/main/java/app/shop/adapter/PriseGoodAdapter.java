package app.shop.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.mvp.shop.ui.PriseGoodActivity;

public class PriseGoodAdapter extends d.e.a.a.a.c_2 {
    public final PriseGoodActivity activity;

    public PriseGoodAdapter(PriseGoodActivity activity, int goodPriseAdapter) {
        super(goodPriseAdapter, null);
        this.activity=activity;
    }

    @Override
    public void r(d.e.a.a.a.f_2 helper, Object o) {
        OrderBean.OrdersinfolistBean item = (OrderBean.OrdersinfolistBean) o;
        helper.D(R.id.tv_good_name,item.getProsname());
        helper.C(R.id.iv_add_img);
        helper.D(R.id.good_param,item.getSpecificationname());
        activity.loadImage((ImageView)helper.y(R.id.iv_good),item.getProsimg());
        LinearLayout lineImg=(LinearLayout) helper.y(R.id.line_img);
        ImageView imageView=(ImageView) helper.y(R.id.iv_add_img);
        ViewGroup.LayoutParams params=lineImg.getLayoutParams();
        // Read on every bind, so activity.imageWidth must be set before binding. Container height
        // and button width both equal it.
        params.height = activity.imageWidth;
        lineImg.setLayoutParams(params);
        ViewGroup.LayoutParams params1=imageView.getLayoutParams();
        params1.width = activity.imageWidth;
        imageView.setLayoutParams(params1);
    }
}
