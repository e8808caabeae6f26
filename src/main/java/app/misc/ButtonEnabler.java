/*
 * Styles a button as enabled (white text on a blue background) only while every bound TextView has
 * text, and grey otherwise. bind installs one shared TextWatcher on the given views. After each
 * edit the watcher rechecks all views stored by the latest bind. unbind detaches that same watcher
 * from the views passed to it.
 */
package app.misc;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.quanevik.qzbt.R;

// 按钮可使能的辅助类
public class ButtonEnabler {

    /**
     * Created lazily on the first bind and then reused by later binds and by unbind.
     */
    public TextWatcher watcher;

    /**
     * Result of the most recent check; an empty views array leaves it true.
     */
    public boolean allFilled;

    public TextView[] views;

    // 绑定 Button 和需要监听的 TextViews
    public void bind(Button button, TextView... views) {
        // Replaces the set the watcher checks, which also affects views that were bound earlier.
        this.views = views;
        if (watcher == null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs only after some bound view changes, so bind itself does not restyle the
                    // button.
                    allFilled = true;
                    for (TextView view : ButtonEnabler.this.views) {
                        if (TextUtils.isEmpty(view.getText())) {
                            allFilled = false;
                            break;
                        }
                    }
                    Resources resources = button.getContext().getResources();
                    if (allFilled) {
                        button.setTextColor(Color.WHITE);
                        button.setBackground(
                                resources.getDrawable(R.drawable.btn_blue_background));
                    } else {
                        button.setTextColor(resources.getColor(R.color.btn_text_color1));
                        button.setBackground(
                                resources.getDrawable(R.drawable.btn_gray_background));
                    }
                }
            };
        }
        for (TextView view : views) {
            view.addTextChangedListener(watcher);
        }
    }

    // 解绑之前传递的 TextViews
    public void unbind(TextView... views) {
        // If bind never ran there is nothing to remove; the views field and allFilled are left
        // unchanged.
        if (watcher != null) {
            for (TextView view : views) {
                view.removeTextChangedListener(watcher);
            }
        }
    }
}
