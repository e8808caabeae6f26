/*
 * Handles the reply to a login request. On error code 0 it saves the LoginBean as JSON in shared
 * preferences, flags a business user when tid is "1", adds tid as a push tag and starts the chat
 * login through the presenter, leaving loading shown. Any other code, or a transport error, hides
 * loading and shows a message only if a view is still attached.
 */
package app.login;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.mob.pushsdk.MobPush;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;

import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class LoginCallback extends AuthCallback<BaseResponse<LoginBean>> {

    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse<LoginBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.viewRef.get().showMessage(getErrorMessage(response.getException()));
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
        super.onSuccess(response);
        if (response.body().getError() == 0) {
            //登陆成功之后,将实体类存入sp中
            LoginBean loginBean = response.body().getData();
            Gson gson = new Gson();
            String userInfo = gson.toJson(loginBean);
            SharePreferenceManager.getInstance().setUserLoginInfo(userInfo);
            SharePreferenceManager.getInstance().setBusiness(loginBean.getTid().equals("1"));
            MobPush.addTags(new String[]{loginBean.getTid()});

            // hxid becomes the chat user name and name becomes the nickname that the success
            // runnable stores.
            presenter.loginChat(loginBean.getHxid(), loginBean.getName());
        } else {
            presenter.hideLoading();
            if (presenter.getView() != null) {
                presenter.viewRef.get().showMessage(response.body().getMsg());
            }
        }
    }
}
