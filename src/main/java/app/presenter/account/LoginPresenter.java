/*
 * Loads the signed-in user's data using UserRequestApiImpl as its model. loadUserInfo sends two
 * independent requests. The order count reply goes to OrderNumCallback, and the user-by-token
 * reply is handled inline. On success the user's hxid, name and full data are saved to shared
 * preferences before the view is shown the login; otherwise the server message is displayed.
 */
package app.presenter.account;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;

import app.misc.AuthCallback;
import app.user.contract.LoginView;
import app.user.contract.UserRequestApi;
import app.user.model.UserRequestApiImpl;
import com.lzy.okgo.model.Response;
import mvp.BaseModel;
import mvp.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginView> {

    @Override
    public BaseModel createModel() {
        return new UserRequestApiImpl();
    }

    /**
     * The two requests are sent one after the other without waiting, so their callbacks can arrive
     * in either order.
     */
    public void loadUserInfo() {
        ((UserRequestApi)model).fetchOrderCount().execute(new OrderNumCallback(this));
        Request request = ((UserRequestApi)model).fetchUserByToken();
        // Only the user request is tagged with this presenter, so cancelling by that tag affects
        // it but not the order count request.
        request.tag(this);
        request.execute(new AuthCallback<BaseResponse<LoginBean>>() {
                   @Override
                   public void onError(Response<BaseResponse<LoginBean>> response) {
                       // A failed request gets only the base handling: no message is shown and the
                       // view is not called.
                       super.onError(response);
                   }

                   @Override
                   public void onSuccess(Response<BaseResponse<LoginBean>> response) {
                       super.onSuccess(response);
                       if (response.body().getError() == 0) {
                           // The preferences are written before the view check, so the stored user
                           // data updates even if the screen has gone away.
                           SharePreferenceManager.getInstance().setCurrentUserName(response.body().getData().getHxid());
                           SharePreferenceManager.getInstance().setCurrentUserNick(response.body().getData().getName());
                           SharePreferenceManager.getInstance().setUserLoginInfo(new Gson().toJson(response.body().getData()));
                           if (getView() != null) {
                               viewRef.get().showLogin(response.body().getData());
                           }
                       } else {
                           String message = response.body().getMsg();
                           // A nonzero error code shows the server's msg on the view, if there is
                           // one.
                           if (LoginPresenter.this.getView() != null) {
                               LoginPresenter.this.getView().showMessage(message);
                           }
                       }
                   }
               });
    }
}
