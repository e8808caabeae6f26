package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import d.k.a.g.a_2;

/**
 * Handles the apply-team response. The server message is shown whatever the error code.
 */
public class ApplyTeamCallback extends AuthCallback<BaseResponse> {

    public final TeamUploadPresenter presenter;

    public ApplyTeamCallback(TeamUploadPresenter teamUploadPresenter) {
        presenter = teamUploadPresenter;
    }

    @Override
    public void d(a_2<BaseResponse> response) {
        super.d(response);
        presenter.hideLoading();
        String msg = response.a.getMsg();
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
        // Error 0 means the application was accepted. Only then is the view told.
        if (response.a.getError() == 0) {
            presenter.viewRef.get().onApplySuccess();
        }
    }

    @Override
    public void c(a_2<BaseResponse> response) {
        super.c(response);
        presenter.hideLoading();
        // On failure, the text comes from getErrorMessage, not from a server message.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }
}
