/*
 * Draws a copy of the current section's header row over the top of the list and rebinds a cached
 * ViewHolder on each frame. onDrawOver first learns the header view type from any visible row
 * whose tag is TRUE. It then walks back from the first visible position to the nearest item of
 * that type, builds that header through getHeaderView, and shifts it up while the next tagged row
 * is pushing in. headerViewType and headerHolder persist across frames, so a type learned once is
 * still used when no header row is on screen.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 吸顶标题：适配器把标题行的 itemView 的 tag 设为 Boolean.TRUE，其余行为 FALSE。
 * 滚动时把当前分组的标题画在列表顶部，下一个标题到达时把它向上推走。
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /** 标题行的 view type，第一次见到标题行时记下；-1 表示还没见过 */
    public int headerViewType = -1;
    /**
     * Reused between frames and recreated only when its view type no longer matches
     * headerViewType.
     */
    public RecyclerView.ViewHolder headerHolder;

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        // 从可见的行里找出标题行的类型
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (Boolean.TRUE.equals(child.getTag())) {
                int position = parent.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    headerViewType = adapter.getItemViewType(position);
                }
                // The scan stops at the first tagged row even if its position is NO_POSITION, and
                // the type learned earlier is then kept.
                break;
            }
        }
        if (headerViewType == -1) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // 当前分组的标题：第一个可见行往前最近的标题行
        int headerPosition = -1;
        // Clamping to getItemCount() - 1 keeps the backward scan inside the adapter when the first
        // visible position is past the current data.
        for (int p = Math.min(firstPosition, adapter.getItemCount() - 1); p >= 0; p--) {
            if (adapter.getItemViewType(p) == headerViewType) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition == -1) {
            return;
        }
        View header = getHeaderView(parent, adapter, headerPosition);
        // 下一个标题行顶到吸顶标题时，把吸顶标题往上推
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only rows whose top is below the list's top edge count, so the header row already at
            // or above the top is ignored. With header height 60 and the next header's top at 40,
            // offset becomes 40 - 60 = -20, and the drawn header is pushed up 20 pixels.
            if (child.getTop() > 0 && Boolean.TRUE.equals(child.getTag())) {
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        canvas.save();
        // The x shift equals the left padding because getHeaderView lays the header out at x = 0
        // with a width that excludes padding.
        canvas.translate(parent.getPaddingLeft(), offset);
        header.draw(canvas);
        canvas.restore();
    }

    /** 用适配器自己的 ViewHolder 绑定标题行，再按列表宽度测量、布局 */
    @SuppressWarnings("unchecked")
    public View getHeaderView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (headerHolder == null || headerHolder.getItemViewType() != headerViewType) {
            headerHolder = adapter.createViewHolder(parent, headerViewType);
        }
        View header = headerHolder.itemView;
        // 每次重新绑定，数据刷新后标题也跟着变
        adapter.bindViewHolder(headerHolder, position);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // A fixed positive layout height is measured EXACTLY. match_parent and wrap_content are
        // negative, and they fall back to UNSPECIFIED along with missing params, so the content
        // decides the height.
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
