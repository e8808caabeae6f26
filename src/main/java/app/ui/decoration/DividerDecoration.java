/*
 * Reserves a strip of height pixels below every row except the last and fills that strip with an
 * inset colored bar. getItemOffsets and onDraw apply the same position test, so bars are painted
 * only where space was reserved and the last row gets neither gap nor bar.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：每个条目下方留出 height 的空隙，并在其中画一条左右各缩进的色线。
 * 最后一个条目下方不画。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public final int leftInset;
    public final int rightInset;
    public final int height;
    public final Paint paint = new Paint();

    public DividerDecoration(int leftInset, int rightInset, int height, String color) {
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        this.height = height;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // color fails at construction rather than at draw time.
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // position < count - 1 excludes the last item; rows that report NO_POSITION, such as ones
        // being removed, get no gap.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        // The bar spans the list's content width minus the two insets, the same for every row.
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same skip rule as getItemOffsets, so no bar is drawn into space that was never
            // reserved.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts under the row's bottom margin and follows translationY, so it moves
            // with rows during item animations. For example, bottom 200, bottomMargin 8 and
            // translation 0 give a bar from 208 to 208 + height.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
