/*
 * A RecyclerView capped at 200dp tall. Measuring replaces any height spec at least that large with
 * AT_MOST of the cap, so short content still wraps.
 */
package com.quanevik.qzbt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.App;

public class MaxHeightListView extends RecyclerView {
    public final int maxHeight = AutoSizeUtils.dp2px(App.instance,200);
    public MaxHeightListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public MaxHeightListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int measuredHeight = View.MeasureSpec.getSize(heightSpec);
        // Only the spec size is compared, not its mode. E.g. if the cap works out to 600px, a
        // 1000px spec becomes AT_MOST 600, while a 400px spec passes unchanged.
        if(maxHeight<=measuredHeight && maxHeight>-1)
            heightSpec = View.MeasureSpec.makeMeasureSpec(Float.valueOf(maxHeight).intValue(), View.MeasureSpec.AT_MOST);

        super.onMeasure(widthSpec, heightSpec);
    }
}
