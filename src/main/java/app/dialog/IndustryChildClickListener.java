/*
 * Click handler for the popup's flat child list. It looks up the clicked child, closes the popup,
 * and reports the child together with its top-level industry.
 */
package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanevik.qzbt.bean.IndustryChildBean;

/**
 * 叶子行业选择：关闭弹窗，把所属顶级行业和所选子行业交给回调
 */
public class IndustryChildClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final IndustryPopup popup;

    public IndustryChildClickListener(IndustryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IndustryChildBean child = this.popup.childAdapter.getItem(position);
        // Positions that yield no item are ignored, so the popup stays open.
        if (child == null) {
            return;
        }
        this.popup.popup.dismiss();
        // pPosition was set by setData, so it indexes the parent in industries.
        this.popup.callback.onSelect(this.popup.industries.get(child.getpPosition()), child);
    }
}
