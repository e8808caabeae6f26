/*
 * Binds a sectioned list in which type 0 items are GroupIndustryBean section titles and type 1
 * items are shop entries with a name and a center-cropped logo. The constructor computes one fixed
 * item width from the screen size. convert gives that width only to a last shop at an even
 * position and MATCH_PARENT to every other shop.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.ScreenUtils;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.GroupIndustryBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import com.quanevik.qzbt.utils.GlideRequest;
import common.util.AppUtils;

import java.util.List;

public class IndustryShopAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public final int itemWidth;

    public IndustryShopAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.industry_title);
        addItemType(1, R.layout.item_shop);
        int itemMargin = AutoSizeUtils.dp2px(App.instance, 132);
        // Half of the screen width left after 132dp of margin, fixed at construction. Example: a
        // 1080px screen at density 3 has 396px of margin, so (1080 - 396) / 2 = 342px. Integer
        // division drops an odd pixel.
        itemWidth = (ScreenUtils.getScreenSize(App.instance)[0] - itemMargin) / 2;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                GroupIndustryBean title = (GroupIndustryBean) item;
                helper.setText(R.id.industry_title, title.getTitle());
                break;
            case 1:
                GroupIndustryChildBean.ShopBean shop = (GroupIndustryChildBean.ShopBean) item;
                helper.setText(R.id.shop_name, shop.getShopname());
                ImageView img = (ImageView) helper.getView(R.id.shop_img);
                RequestBuilder builder = AppUtils.glideWith(img).asDrawable();
                // The placeholder shows while the logo loads, and centerCrop fills the image view.
                builder.load(shop.getShoplogo());
                ((GlideRequest) builder)
                        .placeholder(R.drawable.default_img)
                        .centerCrop()
                        .into(img);

                ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                // Only a last shop whose position is even gets the fixed width. Every other shop
                // is reset to MATCH_PARENT because the params belong to a recycled view and would
                // otherwise keep a width set for another item.
                if (shop.isLast() && shop.getPosition() % 2 == 0) {
                    params.width = itemWidth;
                } else {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                helper.itemView.setLayoutParams(params);

                break;
        }
    }
}
