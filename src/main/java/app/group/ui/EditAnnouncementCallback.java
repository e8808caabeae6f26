package app.group.ui;

import android.app.Activity;
import android.content.Intent;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.mvp.group.ui.EditGroupAnnouncementActivity;
import d.k.a.g.a_2;

/**
 * Result of saving a group announcement. The announcement text passed in is returned to the caller
 * on success.
 */
public class EditAnnouncementCallback extends AuthCallback<BaseResponse> {

    public final EditGroupAnnouncementActivity activity;
    public final String announcement;

    public EditAnnouncementCallback(EditGroupAnnouncementActivity activity, String announcement) {
        this.activity = activity;
        this.announcement = announcement;
    }

    @Override
    public void c(a_2<BaseResponse> response) {
        super.c(response);
        // The loading dialog is dismissed on both paths before any message is shown.
        activity.loadingDialog.dismissDialog();
        d.m.a.a.h.a_2.l1(getErrorMessage(response.b));
    }

    @Override
    public void d(a_2<BaseResponse> response) {
        super.d(response);
        activity.loadingDialog.dismissDialog();
        // On error code 0 the new text goes back under "groupAnnouncement" with RESULT_OK and the
        // screen closes. Any other code keeps it open.
        if (response.a.getError() == 0) {
            d.m.a.a.h.a_2.l1("修改成功！");
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("groupAnnouncement", announcement));
            activity.finish();
        } else {
            d.m.a.a.h.a_2.l1(response.a.getMsg());
        }
    }
}
