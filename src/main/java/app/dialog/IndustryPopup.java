/*
 * Shows a bottom popup for picking an industry, with a tab list of top-level industries and a flat
 * list holding all their children. setData flattens the children into one list and tags each child
 * with its parent id and indexes, so the two lists can be kept in step. Tapping a tab scrolls the
 * child list to that industry's block, and when the child list stops scrolling, the tab owning the
 * first visible child is selected. Both paths go through selectIndustry, which updates
 * selectedIndex and the tab adapter together. Opening dims the activity to 0.5, and the dismiss
 * listener restores it.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.bean.IndustryChildBean;

import adapter.IndustryAdapter;
import app.ui.decoration.GapDecoration;

import java.util.ArrayList;
import java.util.List;

public class IndustryPopup implements View.OnClickListener {
    /**
     * 顶级行业
     */
    public ArrayList<IndustryBean> industries = new ArrayList<>();
    /**
     * 叶子结点行业
     */
    public ArrayList<IndustryChildBean> children = new ArrayList<>();
    /**
     * 顶级行业选择
     */
    public RecyclerView tabList;
    /**
     * 叶子行业选择
     */
    public RecyclerView childList;
    public PopupWindow popup;
    public IndustryAdapter parentAdapter;
    public com.chad.library.adapter.base.BaseQuickAdapter<IndustryChildBean, com.chad.library.adapter.base.BaseViewHolder> childAdapter;
    /**
     * 当前选择的行业
     */
    public int selectedIndex = 0;
    public int initialIndex = -1;
    /**
     * Comes from the layout, since no manager is set in code; it drives offset scrolling and the
     * first-visible lookup.
     */
    public LinearLayoutManager layoutManager;
    public final Activity activity;
    /**
     * Receives cancel only when the close icon is tapped.
     */
    public final IndustryPopup.IndustryCallback callback;

    public IndustryPopup(Activity activity, IndustryPopup.IndustryCallback callback) {

        this.callback = callback;
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_industry_pop, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        this.tabList = contentView.findViewById(R.id.industry_ListView);
        this.childList = contentView.findViewById(R.id.industry_recycler);
        this.parentAdapter = new IndustryAdapter(this.industries);
        this.tabList.setAdapter(this.parentAdapter);
        this.parentAdapter.bindToRecyclerView(this.tabList);
        this.parentAdapter.setOnItemClickListener(new IndustryItemClickListener(this));
        // The child adapter gets this popup along with the shared children list.
        this.childAdapter = new IndustryChildAdapter(this, R.layout.item_industry_child_child, this.children);
        this.childAdapter.setOnItemClickListener(new IndustryChildClickListener(this));
        this.layoutManager = (LinearLayoutManager) this.childList.getLayoutManager();
        // The spacing is converted from 1 dp and 21 dp to pixels for the current screen.
        GapDecoration decoration = new GapDecoration(AutoSizeUtils.dp2px(activity, 1.0F), AutoSizeUtils.dp2px(activity, 21.0F));
        this.childList.addItemDecoration(decoration);
        this.childList.setAdapter(this.childAdapter);
        // Keeps the tab selection matching the child list after the user scrolls.
        this.childList.addOnScrollListener(new IndustryScrollListener(this));
        // Full width, with a fixed height of 700 dp converted to pixels.
        this.popup = new PopupWindow(contentView, -1, AutoSizeUtils.dp2px(activity, 700.0F));
        this.popup.setOutsideTouchable(true);
        this.popup.setBackgroundDrawable(new ColorDrawable(0));
        this.popup.setFocusable(true);
        this.popup.setOnDismissListener(new IndustryDismissListener(this));
    }

    /**
     * 选中的顶级行业
     */
    public static void selectIndustry(IndustryPopup popup, int index) {
        // The old index is kept so both the old and new tab rows are redrawn; passing the current
        // index returns with no redraw or scroll.
        int previousInt = popup.selectedIndex;
        if (previousInt != index) {
            popup.selectedIndex = index;
            // The adapter has its own selectedIndex field, set here so it matches the popup's.
            popup.parentAdapter.selectedIndex = index;
            popup.parentAdapter.notifyItemRangeChanged(index, 1, null);
            popup.parentAdapter.notifyItemRangeChanged(previousInt, 1, null);
            popup.tabList.scrollToPosition(index);
        }

    }

    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp_3 = this.activity.getWindow().getAttributes();
        lp_3.alpha = alpha;
        this.activity.getWindow().setAttributes(lp_3);
    }

    /**
     * Both lists are cleared and refilled in place, so the list objects given to the adapters in
     * the constructor stay the same objects.
     */
    public void setData(List<IndustryBean> industries) {
        this.industries.clear();
        this.industries.addAll(industries);
        this.children.clear();

        // Example: two industries with 2 and 1 children give positions 0 and 1 (last true at 1)
        // for the first, and 0 (last true) for the second, with parent positions 0, 0 and 1.
        for (int i = 0; i < industries.size(); i++) {
            List<IndustryChildBean> childrenList = industries.get(i).getChildren();
            for (int i1 = 0; i1 < childrenList.size(); i1++) {
                IndustryChildBean bean = childrenList.get(i1);
                bean.setIndustryId(industries.get(i).getId());
                //是否为所属顶级行业子列表中的最后一个
                bean.setLast(i1 == (childrenList.size() - 1));
                //当前行业在所属顶级行业子列表中的下标
                bean.setPosition(i1);
                //所属顶级行业在顶级行业列表中的下标
                bean.setPPosition(i);
                this.children.add(bean);
            }
        }

        this.parentAdapter.notifyDataSetChanged();
        this.childAdapter.notifyDataSetChanged();
    }

    public void show(View parent) {
        // Only the first call while hidden shows the popup and dims the window; calls while it is
        // showing do nothing.
        if (this.popup != null && !this.popup.isShowing()) {
            this.popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            this.setWindowAlpha(0.5F);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            this.popup.dismiss();
            // The close icon is the only click handled here; it dismisses and then reports cancel,
            // while outside taps dismiss without calling cancel.
            this.callback.cancel();
        }
    }

    public interface IndustryCallback {
        void onSelect(IndustryBean bean, IndustryChildBean childBean);

        void cancel();
    }
}
