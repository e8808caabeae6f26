package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves gap pixels below every item and endGap pixels below the last one, so the end of the list
 * can scroll clear of the bottom edge.
 */
public class GapDecoration extends RecyclerView.ItemDecoration {
    public final int gap;
    public final int endGap;

    public GapDecoration(int gap, int endGap) {
        this.gap = gap;
        this.endGap = endGap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.set(0, 0, 0, position == count - 1 ? endGap : gap);
    }
}
