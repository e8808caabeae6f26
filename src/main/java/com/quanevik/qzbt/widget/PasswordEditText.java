/*
 * A password field with an eye icon on the right that shows only while there is text. Tapping the
 * icon switches between masked and plain text and between the two eye images. Focus and text
 * changes drive the icon's visibility through setVisibleIconVisible. The touch handler swaps
 * visibleIcon, which that method then reuses, so the eye image survives hiding and showing.
 */
package com.quanevik.qzbt.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.quanevik.qzbt.R;

public class PasswordEditText extends AppCompatEditText implements View.OnFocusChangeListener,TextWatcher {
    public Drawable visibleIcon;
    public boolean hasFocus;

    public PasswordEditText(Context context,AttributeSet attr) {
        this(context,attr,android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end drawable set in the layout; if none is set,
        // the closed-eye default is used.
        visibleIcon = getCompoundDrawablesRelative()[2];
        if (visibleIcon==null) {
            //若DrawableRight为null, 则使用默认图片
            visibleIcon = getResources().getDrawable(R.mipmap.ic_invisible);
        }
        // Bounds are required because setCompoundDrawables draws with the drawable's own bounds
        // instead of sizing it.
        visibleIcon.setBounds(0, 0, visibleIcon.getIntrinsicWidth(), visibleIcon.getIntrinsicHeight());

        setVisibleIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // Runs on both gaining and losing focus, so the icon follows the text length either way.
        setVisibleIconVisible(getText().length() > 0);
    }

    public void setVisibleIconVisible(boolean visible) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        Drawable right = visible ? visibleIcon : null;
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit strip runs from where the total right padding starts to the plain right
            // padding, which covers the icon and its drawable padding.
            boolean isInnerWidth = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                    (event.getX() < ((getWidth() - getPaddingRight())));
            if(getCompoundDrawables()[2]!=null && isInnerWidth) {
                // Any state other than plain text, including the initial one, switches to plain
                // text, so the first tap reveals the password.
                if (getTransformationMethod()== HideReturnsTransformationMethod.getInstance()) {
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                    visibleIcon = getResources().getDrawable(R.mipmap.ic_invisible);
                }else{
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    visibleIcon = getResources().getDrawable(R.mipmap.ic_pass_visible);
                }
                visibleIcon.setBounds(0, 0, visibleIcon.getIntrinsicWidth(), visibleIcon.getIntrinsicHeight());
                Drawable[] compoundDrawables = getCompoundDrawables();
                setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visibleIcon, compoundDrawables[3]);
                Drawable right = visibleIcon;
                setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3]);
                // Keeps the cursor at the end of the text after the switch.
                setSelection(length());
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setVisibleIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after onTextChanged for the same edit, so its emptiness check sets the final
        // icon state even without focus.
        setVisibleIconVisible(!TextUtils.isEmpty(s));
    }
}
