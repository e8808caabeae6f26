/*
 * Consumes every long press by returning true, which keeps the default long-press action, such as
 * text selection, from starting.
 */
package app.dialog;

import android.view.View;

public class ConsumeLongClickListener implements View.OnLongClickListener {
    public ConsumeLongClickListener(PasswordDialog dialog) {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
