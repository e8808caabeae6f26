/*
 * Returns the activity window to full opacity whenever the address picker popup is dismissed,
 * reversing the dimming applied while it shows.
 */
package app.dialog;

import android.widget.PopupWindow;

public final class AddressDismissListener implements PopupWindow.OnDismissListener {
    public final AddressPickerPopup addressPopup;

    public AddressDismissListener(AddressPickerPopup addressPopup) {
        this.addressPopup = addressPopup;
    }

    @Override
    public final void onDismiss() {
        this.addressPopup.setWindowAlpha(1.0F);
    }
}
