/*
 * Closes BuildGroupActivity through onBackPressed whenever the dialog this listener is registered
 * on is dismissed, so dismissing that dialog by any means also leaves the screen.
 */
package app.group.ui;

import android.content.DialogInterface;

import com.quanevik.qzbt.mvp.group.ui.BuildGroupActivity;

public class BuildGroupDismissListener implements DialogInterface.OnDismissListener {

    public final BuildGroupActivity activity;

    public BuildGroupDismissListener(BuildGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
