package app.shop.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;

public class ShopAddGoodImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final ShopAddGoodActivity activity;

    public ShopAddGoodImageAdapter(ShopAddGoodActivity activity, int layoutId) {
        super(layoutId, null);
        this.activity = activity;
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // Each cell is fixed at 120 dp converted by dp2px, for example 240 px at a display density
        // of 2.
        layoutParams.height = AutoSizeUtils.dp2px(activity, 120.0F);
        helper.itemView.setLayoutParams(layoutParams);
        // Delete taps on iv_clear reach the item-child click listener.
        helper.addOnClickListener(R.id.iv_clear);
        // item is the image location handed to loadRoundImage, along with the activity's spacing.
        activity.loadRoundImage((ImageView) helper.getView(R.id.image), item, activity.spacing);
    }
}
