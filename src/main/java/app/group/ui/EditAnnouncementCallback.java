/*
 * Handles the reply to saving a group announcement from EditGroupAnnouncementActivity. Loading is
 * hidden on both paths. Error code 0 shows a success toast, returns RESULT_OK with the
 * announcement under the key groupAnnouncement, and finishes the activity; other codes or failures
 * only show a toast and leave the screen open.
 */
package app.group.ui;

import android.app.Activity;
import android.content.Intent;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.mvp.group.ui.EditGroupAnnouncementActivity;
import com.lzy.okgo.model.Response;

public class EditAnnouncementCallback extends AuthCallback<BaseResponse> {

    public final EditGroupAnnouncementActivity activity;
    /**
     * The text that was sent, kept so it can be handed back to the caller without reading it from
     * the response.
     */
    public final String announcement;

    public EditAnnouncementCallback(EditGroupAnnouncementActivity activity, String announcement) {
        this.activity = activity;
        this.announcement = announcement;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        activity.loadingDialog.hide();
        common.util.AppUtils.showToast(getErrorMessage(response.getException()));
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        activity.loadingDialog.hide();
        if (response.body().getError() == 0) {
            common.util.AppUtils.showToast("修改成功！");
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("groupAnnouncement", announcement));
            activity.finish();
        } else {
            common.util.AppUtils.showToast(response.body().getMsg());
        }
    }
}
