/*
 * Handles the reply to renaming a group from EditGroupNameActivity. On error code 0 it refreshes
 * the group from the Hyphenate chat server on a new thread. It then shows a success toast, returns
 * RESULT_OK with the new name under groupName, and finishes. Any other code, or a failure, only
 * shows a toast.
 */
package app.group.ui;

import android.app.Activity;
import android.content.Intent;

import app.misc.AuthCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.mvp.group.ui.EditGroupNameActivity;
import com.lzy.okgo.model.Response;

public class EditGroupNameCallback extends AuthCallback<BaseResponse> {

    public final EditGroupNameActivity activity;
    /**
     * The name that was submitted, returned to the caller in the result Intent.
     */
    public final String groupName;

    public EditGroupNameCallback(EditGroupNameActivity activity, String groupName) {
        this.activity = activity;
        this.groupName = groupName;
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
            // 从服务器刷新群组信息
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().getGroupFromServer(activity.groupInfo.getTeamnumber());
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            common.util.AppUtils.showToast("修改成功！");
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("groupName", groupName));
            activity.finish();
        } else {
            common.util.AppUtils.showToast(response.body().getMsg());
        }
    }
}
