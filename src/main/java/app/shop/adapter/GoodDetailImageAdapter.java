package app.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;

import common.util.AppUtils;

public class GoodDetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Package-private so ParamImageTarget can read it.
     */
    final int targetWidth;

    public GoodDetailImageAdapter(GoodDetailActivity activity, int layoutId, int targetWidth) {
        super(layoutId, null);
        this.targetWidth = targetWidth;
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each bind uses a new target; the row's height is set only when the image is ready.
        AppUtils.getRequestManager(helper.itemView)
                .asDrawable()
                .load(item)
                .into(new ParamImageTarget(this, helper));
    }
}
