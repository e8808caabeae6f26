/*
 * Builds a title bar from ease_widget_title_bar on the title_bar background colour. The
 * constructor reads the title and both images from XML attributes. An image is shown only when a
 * drawable is supplied, either through showImage or, for the left one, through
 * setLeftImageResource. Click listeners go on the whole left and right layouts, so the tap area is
 * wider than the images.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * Title bar: a left layout with a back image, a centred title and a right layout with an image.
 * The images show only when set, from XML (titleBarLeftImage, titleBarRightImage) or from code.
 */
public class EaseTitleBar extends RelativeLayout {

    /**
     * These views are looked up once in the constructor; later calls only use the stored
     * references.
     */
    private RelativeLayout leftLayout;
    private ImageView leftImage;
    private RelativeLayout rightLayout;
    private ImageView rightImage;
    private TextView titleView;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        // A default style attribute of 0 means no theme style is applied.
        this(context, attrs, 0);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        setBackgroundResource(R.color.title_bar);
        leftLayout = findViewById(R.id.left_layout);
        leftImage = findViewById(R.id.left_image);
        rightLayout = findViewById(R.id.right_layout);
        rightImage = findViewById(R.id.right_image);
        titleView = findViewById(R.id.title);
        // attrs is null when built from code; the lookup then yields no values, so the title is
        // empty and no image is set.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
        titleView.setText(ta.getString(R.styleable.EaseTitleBar_titleBarTitle));
        showImage(leftImage, ta.getDrawable(R.styleable.EaseTitleBar_titleBarLeftImage));
        showImage(rightImage, ta.getDrawable(R.styleable.EaseTitleBar_titleBarRightImage));
        // The TypedArray is recycled after the last read and must not be used afterwards.
        ta.recycle();
    }

    private static void showImage(ImageView view, Drawable drawable) {
        // A null drawable changes nothing, so an image is never hidden here; it keeps the layout's
        // own visibility.
        if (drawable != null) {
            view.setImageDrawable(drawable);
            view.setVisibility(VISIBLE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        // Made visible regardless of how the layout started.
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
