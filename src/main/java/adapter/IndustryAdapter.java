/*
 * Renders industry titles as checkable text rows and highlights the one at selectedIndex with a
 * checked state and 20sp text; the rest use 15sp.
 */
package adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.IndustryBean;

import java.util.List;

public class IndustryAdapter extends BaseQuickAdapter<IndustryBean, BaseViewHolder> {
    /**
     * Index into the data list. Callers that change it must refresh the adapter before rows
     * redraw. indexOf matches by equals, so of two equal items only the first can appear selected.
     */
    public int selectedIndex;

    public IndustryAdapter(List<IndustryBean> data) {
        super(R.layout.item_industry_child1, data);
        selectedIndex = 0;
    }

    @Override
    public void convert(BaseViewHolder helper, IndustryBean item) {
        CheckedTextView tv = helper.getView(R.id.item_industry);
        tv.setTextSize(mData.indexOf(item) == selectedIndex ? 20 : 15);
        tv.setChecked(mData.indexOf(item) == selectedIndex);
        tv.setText(item.getTitle());
    }
}
