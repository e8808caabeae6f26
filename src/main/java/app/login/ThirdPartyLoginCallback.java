/*
 * Handles the server reply to a third-party login. On error code 0 it stores the LoginBean as JSON
 * in preferences, sets the business flag when tid equals "1", adds tid as a push tag and calls the
 * view's onLoginSuccess with the bean and user name. It starts no chat login itself. Other codes
 * and transport errors hide loading and show the message.
 */
package app.login;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.mob.pushsdk.MobPush;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;

import app.login.contract.LoginView;
import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class ThirdPartyLoginCallback extends AuthCallback<BaseResponse<LoginBean>> {

    public final LoginPresenter presenter;
    /**
     * The open ID from the platform authorisation, which onLoginSuccess receives as the user name.
     */
    public final String userName;

    public ThirdPartyLoginCallback(LoginPresenter presenter, String userName) {
        this.presenter = presenter;
        this.userName = userName;
    }

    @Override
    public void onError(Response<BaseResponse<LoginBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        ((LoginView) presenter.viewRef.get()).showError(getErrorMessage(response.getException()));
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
            // Written as "1".equals, so a null tid gives false instead of throwing.
            SharePreferenceManager.getInstance().setBusiness("1".equals(loginBean.getTid()));
            MobPush.addTags(new String[]{loginBean.getTid()});
            ((LoginView) presenter.viewRef.get()).onLoginSuccess(loginBean, userName);
        } else {
            presenter.hideLoading();
            ((LoginView) presenter.viewRef.get()).showError(response.body().getMsg());
        }
    }
}
