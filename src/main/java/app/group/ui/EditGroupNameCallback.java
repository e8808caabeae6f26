package app.group.ui;

import android.app.Activity;
import android.content.Intent;

import app.misc.AuthCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.mvp.group.ui.EditGroupNameActivity;
import d.k.a.g.a_2;

/**
 * Result of renaming a group. On success the chat SDK's copy of the group is refreshed and the new
 * name is returned.
 */
public class EditGroupNameCallback extends AuthCallback<BaseResponse> {

    public final EditGroupNameActivity activity;
    public final String groupName;

    public EditGroupNameCallback(EditGroupNameActivity activity, String groupName) {
        this.activity = activity;
        this.groupName = groupName;
    }

    @Override
    public void c(a_2<BaseResponse> response) {
        super.c(response);
        activity.loadingDialog.dismissDialog();
        d.m.a.a.h.a_2.l1(getErrorMessage(response.b));
    }

    @Override
    public void d(a_2<BaseResponse> response) {
        super.d(response);
        activity.loadingDialog.dismissDialog();
        if (response.a.getError() == 0) {
            // 从服务器刷新群组信息
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().getGroupFromServer(activity.team.getTeamnumber());
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            d.m.a.a.h.a_2.l1("修改成功！");
            // The new name goes back under "groupName" with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("groupName", groupName));
            activity.finish();
        } else {
            d.m.a.a.h.a_2.l1(response.a.getMsg());
        }
    }
}
