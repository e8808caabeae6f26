/*
 * Restores the host activity window to full opacity when the add-to-cart popup closes, undoing the
 * 0.5 dimming applied when it opens.
 */
package app.dialog;

import android.widget.PopupWindow;

public final class AddCartDismissListener implements PopupWindow.OnDismissListener {
    public final AddCartPopup addCartPopup;

    public AddCartDismissListener(AddCartPopup addCartPopup) {
        this.addCartPopup = addCartPopup;
    }

    @Override
    public final void onDismiss() {
        this.addCartPopup.setWindowAlpha(1.0F);
    }
}
