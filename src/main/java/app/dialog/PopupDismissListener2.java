/*
 * When the owning SharePopup closes, resets the activity window alpha to 1, undoing any value set
 * through setBackgroundAlpha.
 */
package app.dialog;

import android.widget.PopupWindow;

public class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    public final SharePopup owner;

    public PopupDismissListener2(SharePopup owner) {

        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.setBackgroundAlpha(1);
    }
}
