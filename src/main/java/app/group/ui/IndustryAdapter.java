/*
 * Binds IndustryBean items to rows for GroupDetailsActivity, setting the title text and loading
 * the icon through the activity's loadImage. The adapter starts with no data, and each item is
 * cast to IndustryBean, so only that type may be added.
 */
package app.group.ui;

import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.mvp.group.ui.GroupDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IndustryAdapter extends BaseQuickAdapter {

    public final GroupDetailsActivity activity;

    public IndustryAdapter(GroupDetailsActivity activity, int layoutResId) {
        super(layoutResId, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        IndustryBean bean = (IndustryBean) item;
        helper.setText(R.id.industry_name, bean.getTitle());
        activity.loadImage((ImageView) helper.getView(R.id.industry_img), bean.getIcon());
    }
}
