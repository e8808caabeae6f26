package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import d.k.a.g.a_2;

/**
 * Reports a team action. Error 0 calls onActionSuccess. Any other code shows the server message.
 */
public class TeamActionCallback extends AuthCallback<BaseResponse> {
    public final TeamPresenter presenter;

    public TeamActionCallback(TeamPresenter teamPresenter) {
        presenter = teamPresenter;
    }

    @Override
    public void d(a_2<BaseResponse> response) {
        super.d(response);
        presenter.hideLoading();
        // Only error 0 counts as success. The view is not told about other codes.
        if (response.a.getError() == 0) {
            presenter.viewRef.get().onActionSuccess();
        } else {
            String msg = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(msg);
            }
        }
    }

    @Override
    public void c(a_2<BaseResponse> response) {
        super.c(response);
        presenter.hideLoading();
        // On failure, the text comes from getErrorMessage.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }
}
