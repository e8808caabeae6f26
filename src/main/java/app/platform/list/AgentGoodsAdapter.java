/*
 * Binds each agent good to a list row. The comma-separated image URLs in its imginfo feed a Banner
 * carousel with a page-number indicator, and the good's name fills the title. Rows without images
 * hide the banner. The adapter keeps the activity only to convert dp to pixels for the indicator.
 */
package app.platform.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.AgentGoodBean;
import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodsActivity;
import com.quanevik.qzbt.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.Arrays;

public class AgentGoodsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public final AgentGoodsActivity activity;

    public AgentGoodsAdapter(AgentGoodsActivity activity, int layoutResID) {
        super(layoutResID, null);
        this.activity = activity;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
        AgentGoodBean bean = (AgentGoodBean) item;
        // Goods without imginfo hide the banner; only the title below is bound.
        if (!TextUtils.isEmpty(bean.getImginfo())) {
            String imgStr = bean.getImginfo();
            // A value such as "a.jpg,b.jpg" yields two banner pages; empty entries between commas
            // stay in the array, while trailing empty ones are dropped by split.
            String[] imgArray = imgStr.split(",");
            Banner banner = (Banner) helper.getView(R.id.banner);
            banner.setVisibility(View.VISIBLE);
            banner.setImages(Arrays.asList(imgArray));
            // Resize the banner's page number indicator
            TextView numIndicator = (TextView) banner.findViewById(R.id.numIndicator);
            ViewGroup.LayoutParams lp = numIndicator.getLayoutParams();
            // 20 dp is converted to pixels for the activity's display density.
            lp.height = AutoSizeUtils.dp2px(activity, 20.0F);
            numIndicator.setLayoutParams(lp);
            numIndicator.setTextSize(12.0F);
            banner.setBannerStyle(2);
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(com.youth.banner.transformer.DefaultTransformer.class);
            banner.isAutoPlay(false);
            banner.setIndicatorGravity(1);
            // Called after every setting above, because the banner applies them when it starts;
            // with auto play off, pages change only when swiped.
            banner.start();
        } else {
            // Rows are reused, so a row that showed a banner for an earlier good must hide it
            // explicitly here.
            helper.getView(R.id.banner).setVisibility(View.GONE);
        }
        helper.setText(R.id.title, bean.getName());
    }
}
