package app.group.ui;

import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.mvp.group.ui.GroupDetailsActivity;

import d.e.a.a.a.c_2;
import d.e.a.a.a.f_2;

/**
 * Industry list for the group details screen. It starts with no data, and every item must be an
 * IndustryBean because of the cast below.
 */
public class IndustryAdapter extends c_2 {

    public final GroupDetailsActivity activity;

    public IndustryAdapter(GroupDetailsActivity activity, int layoutResId) {
        super(layoutResId, null);
        this.activity = activity;
    }

    @Override
    public void r(f_2 helper, Object item) {
        IndustryBean bean = (IndustryBean) item;
        helper.D(R.id.industry_name, bean.getTitle());
        // The icon is loaded through the activity.
        activity.loadImage((ImageView) helper.y(R.id.industry_img), bean.getIcon());
    }
}
