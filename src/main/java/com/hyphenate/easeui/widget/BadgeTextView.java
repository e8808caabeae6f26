/*
 * Paints a red badge behind the view's text on the view's own canvas, then lets the normal text
 * drawing run on top; the badge is a single dot for one character and a pill shape for longer
 * text.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.AutoSizeUtils;

public class BadgeTextView extends AppCompatTextView {

    private int raduis;
    private Paint paint;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getContext().getResources().getColor(R.color.point_red));
        raduis = AutoSizeUtils.dp2px(getContext(), 10);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //对TextView的小红点绘制
        if (getText().length() > 1) {
            // For text of two or more characters, this rectangle spans between the two circle
            // centres, so with the two end circles it forms a pill whose straight part sits
            // between x = raduis and width - raduis.
            canvas.drawRect(raduis, 0, getWidth() - raduis, getHeight(), paint);
            canvas.drawCircle(raduis, raduis, raduis, paint);
            canvas.drawCircle(getWidth() - raduis, raduis, raduis, paint);
        } else {
            canvas.drawCircle(raduis, raduis, raduis, paint);
        }
        // Called after the shapes so the text is drawn over the badge rather than hidden by it.
        super.onDraw(canvas);
    }
}
