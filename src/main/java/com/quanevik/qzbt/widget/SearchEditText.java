package com.quanevik.qzbt.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.app.core.listener.SearchClickListener;

/**
 * Search field. The search itself runs on the IME search action (imeOptions actionSearch); the
 * listener is only kept for the caller.
 */
public class SearchEditText extends AppCompatEditText {

    public SearchClickListener searchClickListener;

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSearchClickListener(SearchClickListener listener) {
        this.searchClickListener = listener;
    }
}
