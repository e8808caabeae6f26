/*
 * Handles the first-time set-pay-password response: after hiding loading, a body with error 0
 * updates the cached login info so the stored LoginBean records a set pay password, then notifies
 * the view; the server message is shown for every body.
 */
package app.paypwd.presenter;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;

import app.misc.AuthCallback;
import common.util.AppUtils;

public class SetPayPwdCallback extends AuthCallback<BaseResponse> {

    public final PayPasswordPresenter presenter;

    public SetPayPwdCallback(PayPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // Transport errors only show a message built from the exception; the cached login info and
        // onPayPwdSet are left alone.
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            // mark the pay password as set in the cached login info
            LoginBean loginBean = AppUtils.getLoginBean();
            // The changed bean is serialized with Gson and written back through
            // SharePreferenceManager, replacing the stored login info string.
            loginBean.setPaypwd("已设置");
            SharePreferenceManager.getInstance().setUserLoginInfo(new Gson().toJson(loginBean));
            // Persisting happens before onPayPwdSet is called, so the view's handler runs after
            // the stored info already holds the change.
            if (presenter.getView() != null) {
                presenter.viewRef.get().onPayPwdSet();
            }
        }
        String msg = response.body().getMsg();
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

}
