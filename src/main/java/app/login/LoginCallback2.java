package app.login;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;

import app.misc.AuthCallback;
import d.k.a.g.a_2;

/**
 * Handles the login request; only the failure paths hide the loading indicator, and success leaves
 * it showing.
 */
public class LoginCallback2 extends AuthCallback<BaseResponse<LoginBean>> {

    public final LoginPresenter2 presenter;

    public LoginCallback2(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    // request failed
    @Override public void c(a_2<BaseResponse<LoginBean>> response) {
        super.c(response);

        presenter.hideLoading();
        presenter.viewRef.get().showLoginError(getErrorMessage(response.b));
    }

    // response received
    @Override public void d(a_2<BaseResponse<LoginBean>> response) {
        super.d(response);

        // Error 0 means success; any other code shows the server's message.
        if (response.a.getError() == 0) {
            LoginBean data = response.a.getData();
            // The login data is stored as JSON before the view is told, so it is already saved
            // when onLoginSuccess runs.
            String gsonUser = new Gson().toJson(data);
            SharePreferenceManager.getInstance().setUserLoginInfo(gsonUser);
            // The business flag is true only when tid equals "1".
            SharePreferenceManager.getInstance().setBusiness(data.getTid().equals("1"));

            presenter.viewRef.get().onLoginSuccess(response.a.getData());
        } else {
            presenter.hideLoading();
            presenter.viewRef.get().showLoginError(response.a.getMsg());
        }
    }
}
