/*
 * Binds each platform news item to a row by setting its title and loading its first image through
 * the activity's loadImage.
 */
package app.platform.list;

import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.PlatformNewsBean;
import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;

public class NewsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public final NewsActivity activity;

    public NewsAdapter(NewsActivity activity, int layoutResID) {
        super(layoutResID, null);
        this.activity = activity;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
        PlatformNewsBean bean = (PlatformNewsBean) item;
        // getImg() must be non-null; "a.jpg,b.jpg" loads only "a.jpg", and a value without commas
        // is used whole.
        helper.setText(R.id.item_title, bean.getTitle());
        // Only the first of the comma-separated images is shown
        activity.loadImage((ImageView) helper.getView(R.id.item_img), bean.getImg().split(",")[0]);
    }
}
