/*
 * Sizes each row's whole item view to fixed dimensions and loads its URL through
 * activity.loadRoundImage with activity.spacing. It also registers iv_clear as a child click for
 * whatever OnItemChildClickListener the adapter is given.
 */
package app.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;

public class ShopAddGoodImageAdapter2 extends com.chad.library.adapter.base.BaseQuickAdapter {

    public final ShopAddGoodActivity activity;
    public final int itemHeight;
    public final int itemWidth;

    public ShopAddGoodImageAdapter2(ShopAddGoodActivity activity, int selectPicLayout, int imageWidth, int deviceWidth) {
        super(selectPicLayout, null);
        this.activity=activity;
        // The imageWidth argument sets the item height and deviceWidth sets its width.
        this.itemHeight=imageWidth;
        this.itemWidth=deviceWidth;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object o) {
        String item = (String) o;
       View itemView=helper.itemView;
        ViewGroup.LayoutParams layoutParams=itemView.getLayoutParams();
        layoutParams.height=itemHeight;
        layoutParams.width=itemWidth;
        itemView.setLayoutParams(layoutParams);
        activity.loadRoundImage((ImageView)helper.getView(R.id.image),item,activity.spacing);
        helper.addOnClickListener(R.id.iv_clear);
    }
}
