/*
 * Forwards an authorization result to the withdraw view: success passes openId to onAuthorized,
 * and failure shows an error. Both branches first check that the view is still attached.
 */
package app.withdraw.auth;

import pay.PayCallback;

// 回调接口的实现
public class AuthCallbackImpl extends PayCallback {

    public final WithdrawPresenter presenter;

    public AuthCallbackImpl(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAuthResult(boolean result, String openId) {
        if (result) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onAuthorized(openId);
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showError("授权失败");
            }
        }
    }

}
