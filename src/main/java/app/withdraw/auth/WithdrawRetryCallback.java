/*
 * Handles the response to a withdraw request that PayPasswordListener sends when currentType is 2,
 * using the same logic as WithdrawCallback. A failed request shows getErrorMessage's text, error 0
 * calls onWithdrawSuccess, and any other code shows the body's msg.
 */
package app.withdraw.auth;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;
import com.lzy.okgo.model.Response;

// 类型 2 提现时的回调接口
public class WithdrawRetryCallback extends AuthCallback<BaseResponse> {

    public final WithdrawPresenter presenter;

    public WithdrawRetryCallback(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.viewRef.get().showError(message);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        BaseResponse body = response.body();
        // Any nonzero error code is treated as a failure, and the server's message is shown.
        if (body.getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onWithdrawSuccess();
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showError(body.getMsg());
            }
        }
    }

}
