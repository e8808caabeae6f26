/*
 * Binds each image URL in the list to a row by loading it through Glide into an
 * AgentGoodImageTarget, which then sizes the row's ImageView from the loaded drawable.
 */
package app.platform.list;

import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodActivity;
import com.quanevik.qzbt.utils.GlideRequest;

public class AgentGoodImageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    /**
     * Width in pixels that every image is fitted to; the target reads it to derive each row's
     * height.
     */
    public final int screenWidth;

    public AgentGoodImageAdapter(AgentGoodActivity activity, int layoutResID, int screenWidth) {
        super(layoutResID, null);
        this.screenWidth = screenWidth;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
        String url = (String) item;
        com.bumptech.glide.RequestBuilder request = common.util.AppUtils.with(helper.itemView).asDrawable();
        request.load(url);
        ((GlideRequest) request).into(new AgentGoodImageTarget(this, helper));
    }
}
