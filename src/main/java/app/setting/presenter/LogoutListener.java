/*
 * Finishes a chat-SDK logout: on success it clears the MobPush alias and tags and the stored login
 * info, then tells the view; on error it passes the SDK's message to showError.
 */
package app.setting.presenter;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.mob.pushsdk.MobPush;
import com.quanevik.qzbt.bean.LoginBean;

import com.hyphenate.EMCallBack;

public class LogoutListener implements EMCallBack {

    public final VersionPresenter presenter;

    public LogoutListener(VersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        // The login bean is parsed before the stored info is cleared, because its tid is needed to
        // delete the matching push tag.
        LoginBean loginBean = (LoginBean) common.util.StringUtils.fromJson(SharePreferenceManager.getInstance().getLoginBean(), LoginBean.class);
        MobPush.deleteAlias();
        MobPush.deleteTags(new String[]{ loginBean.getTid() });
        SharePreferenceManager.getInstance().setUserLoginInfo("");
        if (presenter.getView() != null) {
            presenter.viewRef.get().onLogoutSuccess();
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int error, String msg) {
        if (presenter.getView() != null) {
            presenter.viewRef.get().showError(msg);
        }
    }
}
