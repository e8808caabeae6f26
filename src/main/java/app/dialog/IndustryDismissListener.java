package app.dialog;

import android.widget.PopupWindow;

public final class IndustryDismissListener implements PopupWindow.OnDismissListener {
    public final IndustryPopup industryPopup;

    public IndustryDismissListener(IndustryPopup industryPopup) {
        this.industryPopup = industryPopup;
    }

    /**
     * Restores the window opacity that show lowered to 0.5, however the popup was closed.
     */
    @Override
    public final void onDismiss() {
        this.industryPopup.setWindowAlpha(1.0F);
    }
}
