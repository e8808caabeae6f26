package app.login;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;

import app.misc.AuthCallback;
import com.lzy.okgo.model.Response;

/**
 * Handles the register request; only the failure paths hide the loading indicator, and success leaves
 * it showing.
 */
public class LoginCallback2 extends AuthCallback<BaseResponse<LoginBean>> {

    public final LoginPresenter2 presenter;

    public LoginCallback2(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    // request failed
    @Override public void onError(Response<BaseResponse<LoginBean>> response) {
        super.onError(response);

        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.viewRef.get().showError(getErrorMessage(response.getException()));
        }
    }

    // response received
    @Override public void onSuccess(Response<BaseResponse<LoginBean>> response) {
        super.onSuccess(response);

        // Error 0 means success; any other code shows the server's message.
        if (response.body().getError() == 0) {
            LoginBean data = response.body().getData();
            // The login data is stored as JSON before the view is told, so it is already saved
            // when onRegisterSuccess runs.
            String gsonUser = new Gson().toJson(data);
            SharePreferenceManager.getInstance().setUserLoginInfo(gsonUser);
            // The business flag is true only when tid equals "1".
            SharePreferenceManager.getInstance().setBusiness(data.getTid().equals("1"));

            if (presenter.getView() != null) {
                presenter.viewRef.get().onRegisterSuccess(response.body().getData());
            }
        } else {
            presenter.hideLoading();
            if (presenter.getView() != null) {
                presenter.viewRef.get().showError(response.body().getMsg());
            }
        }
    }
}
