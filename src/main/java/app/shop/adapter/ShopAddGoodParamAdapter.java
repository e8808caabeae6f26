package app.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;

public class ShopAddGoodParamAdapter extends BaseQuickAdapter<DetailGoodBean.ParamBean, BaseViewHolder> {

    public ShopAddGoodParamAdapter(ShopAddGoodActivity activity, int layoutId) {
        super(layoutId, null);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, DetailGoodBean.ParamBean item) {
        // Taps on iv_clear go to the adapter's item-child click listener, not the row click
        // listener.
        helper.addOnClickListener(R.id.iv_clear);
        // Values are only written into the inputs here; edits are not copied back to the item.
        helper.setText(R.id.et_name, item.getName());
        helper.setText(R.id.et_balance, item.getSums());
        helper.setText(R.id.et_price, item.getPrice());
    }
}
