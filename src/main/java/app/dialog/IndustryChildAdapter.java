package app.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.IndustryChildBean;

import java.util.List;

/**
 * The flat child list of IndustryPopup. The first child of each top-level industry carries that
 * industry's title above it, so the list reads as one section per industry.
 */
public class IndustryChildAdapter extends BaseQuickAdapter<IndustryChildBean, BaseViewHolder> {
    public final IndustryPopup popup;

    public IndustryChildAdapter(IndustryPopup popup, int layoutResId, List<IndustryChildBean> data) {
        super(layoutResId, data);
        this.popup = popup;
    }

    @Override
    public void convert(BaseViewHolder helper, IndustryChildBean item) {
        helper.setText(R.id.item_industry, item.getTitle());
        boolean first = item.getPosition() == 0 && item.getpPosition() < popup.industries.size();
        helper.setGone(R.id.industry_title, first);
        if (first) {
            helper.setText(R.id.industry_title, popup.industries.get(item.getpPosition()).getTitle());
        }
    }
}
