/*
 * Finishes a TeamUploadPresenter request whose reply is a plain BaseResponse. Loading is hidden
 * and the server's message is toasted whatever its error code. Only error code 0 also calls the
 * view's onSubmitSuccess.
 */
package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class ApplyTeamCallback extends AuthCallback<BaseResponse> {

    public final TeamUploadPresenter presenter;

    public ApplyTeamCallback(TeamUploadPresenter teamUploadPresenter) {
        presenter = teamUploadPresenter;
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        String msg = response.body().getMsg();
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
        // Success needs an error code of exactly 0 and an attached view; with any other code the
        // user sees only the toast above.
        if (response.body().getError() == 0
                && presenter.viewRef != null && presenter.viewRef.get() != null) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onSubmitSuccess();
            }
        }
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // On failure the toast text comes from the exception through the inherited
        // getErrorMessage, not from a server body.
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }
}
