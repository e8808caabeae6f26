/*
 * Restores the activity window to full opacity when the pay popup is dismissed by any path,
 * undoing the 0.5 dim set in show.
 */
package app.dialog;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PayTypePopup payPopup;

    public PopupDismissListener(PayTypePopup payPopup) {
        this.payPopup = payPopup;
    }

    @Override
    public void onDismiss() {
        payPopup.setWindowAlpha(1.0f);
    }
}
