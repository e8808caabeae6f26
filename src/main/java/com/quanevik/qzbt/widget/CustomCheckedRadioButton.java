/*
 * A RadioButton whose checked state can be frozen. While checkEnable is false, every setChecked
 * call is dropped and the current state stays, whether it comes from code, a click's toggle or its
 * RadioGroup.
 */
package com.quanevik.qzbt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class CustomCheckedRadioButton extends RadioButton {
    public boolean checkEnable = true;

    public CustomCheckedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setCheckEnable(boolean checkEnable){
        this.checkEnable = checkEnable;
    }

    @Override
    public void setChecked(boolean checked) {
        if(checkEnable) {
            super.setChecked(checked);
        }
    }
}
