/*
 * Binds each shop row for ShopSelectDialog: the shop name, and the logo loaded with Glide scoped
 * to the dialog's recyclerView. A placeholder is shown while the logo loads or when it is missing.
 * The image is center-cropped first and then given rounded corners, so the corners fall on the
 * cropped image. host.itemSpacing serves as the corner radius in pixels.
 */
package app.dialog;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.ShopBean;
import common.util.AppUtils;

public class ShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    public final ShopSelectDialog host;

    public ShopAdapter(ShopSelectDialog shopSelectDialog, int layoutResId) {
        super(layoutResId, null);
        this.host = shopSelectDialog;
    }

    @Override
    public void convert(BaseViewHolder helper, ShopBean item) {
        helper.setText(R.id.shop_name, item.getShopname());
        AppUtils.glideWith(host.recyclerView)
                .load(item.getShoplogo())
                .placeholder(R.drawable.defualt_head)
                .transform(new CenterCrop(), new RoundedCorners(host.itemSpacing))
                .into((ImageView) helper.getView(R.id.shop_img));
    }
}
