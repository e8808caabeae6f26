/*
 * Mirrors the password length in a row of image views: each child at an index below the text
 * length shows a dot, and the rest are cleared.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanevik.qzbt.R;

public class PasswordTextWatcher implements TextWatcher {
    public final PasswordDialog dialog;
    public final LinearLayout pwdLayout;

    public PasswordTextWatcher(PasswordDialog dialog, LinearLayout pwdLayout) {
        this.dialog = dialog;
        this.pwdLayout = pwdLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: with six slots and three characters, slots 0-2 show the dot and 3-5 are empty;
        // every child must be an ImageView for the cast to succeed.
        for(int i = 0; i < this.pwdLayout.getChildCount(); ++i) {
            ImageView image = (ImageView)this.pwdLayout.getChildAt(i);
            if (i < editable.length()) {
                image.setImageDrawable(this.dialog.activity.getResources().getDrawable(R.drawable.pwd_point));
            } else {
                image.setImageDrawable(null);
            }
        }

    }
}
