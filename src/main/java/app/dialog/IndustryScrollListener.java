/*
 * Selects the top-level industry tab that owns the child list's first visible item once a scroll
 * comes to rest.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.qzbt.bean.IndustryChildBean;

/**
 * 行业选择监听器
 */
public class IndustryScrollListener extends RecyclerView.OnScrollListener {
    public final IndustryPopup industryPopup;

    public IndustryScrollListener(IndustryPopup industryPopup) {
        this.industryPopup = industryPopup;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Acting only when idle keeps the tab from changing on every frame of a fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int position = industryPopup.layoutManager.findFirstVisibleItemPosition();
            IndustryChildBean bean = this.industryPopup.children.get(position);
            for (int j = 0; j < this.industryPopup.industries.size(); j++) {
                // The industry id stored on each child in setData maps it back to its tab; the
                // first match wins and ends the search.
                if (this.industryPopup.industries.get(j).getId() == bean.getIndustryId()) {
                    IndustryPopup.selectIndustry(this.industryPopup, j);
                    return;
                }
            }
        }
    }
}
