/*
 * Binds order line items (OrderBean.OrdersinfolistBean) to rows that show the product name, spec
 * name and picture, plus an add-image button. The button is registered as a child click, and
 * PriseGoodItemListener receives it with the row position. Sizing reads activity.imageWidth on
 * every bind, so rows bound later follow its current value.
 */
package app.shop.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.mvp.shop.ui.PriseGoodActivity;

public class PriseGoodAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public final PriseGoodActivity activity;

    public PriseGoodAdapter(PriseGoodActivity activity, int goodPriseAdapter) {
        super(goodPriseAdapter, null);
        this.activity=activity;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object o) {
        OrderBean.OrdersinfolistBean item = (OrderBean.OrdersinfolistBean) o;
        helper.setText(R.id.tv_good_name,item.getProsname());
        helper.addOnClickListener(R.id.iv_add_img);
        helper.setText(R.id.good_param,item.getSpecificationname());
        activity.loadImage((ImageView)helper.getView(R.id.iv_good),item.getProsimg());
        LinearLayout lineImg=(LinearLayout) helper.getView(R.id.line_img);
        ImageView imageView=(ImageView) helper.getView(R.id.iv_add_img);
        // The container's height and the button's width both take activity.imageWidth, so the two
        // scale together with that one value.
        ViewGroup.LayoutParams params=lineImg.getLayoutParams();
        params.height = activity.imageWidth;
        lineImg.setLayoutParams(params);
        ViewGroup.LayoutParams params1=imageView.getLayoutParams();
        params1.width = activity.imageWidth;
        imageView.setLayoutParams(params1);
    }
}
