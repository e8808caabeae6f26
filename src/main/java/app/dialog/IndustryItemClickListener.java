/*
 * Handles a tap on a top-level industry: it marks that industry selected and scrolls the child
 * list to its first child.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 顶级行业选择
 */
public class IndustryItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final IndustryPopup popup;

    public IndustryItemClickListener(IndustryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
        IndustryPopup.selectIndustry(this.popup, i);
        // The flat child list holds each industry's children in order, so the first child's
        // position is the sum of the earlier child counts; for example, counts 3 and 2 with a tap
        // on index 2 give 5.
        int position = 0;
        for (int j = 0; j < i; j++) {
            position = position + this.popup.industries.get(j).getChildren().size();
        }
        this.popup.childList.scrollToPosition(position);
        // 让子列表以偏移0定位到所选行业的第一项
        LinearLayoutManager layoutManager = this.popup.layoutManager;
        // Offset 0 puts that child at the top edge, which scrollToPosition alone does not
        // guarantee.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
