/*
 * Reports the reply to a publish request made through UploadPresenter, hiding loading on every
 * outcome. An error code of 0 calls onPublishSuccess on the view. Any other code shows the server
 * message, and a transport failure shows text from getErrorMessage. View calls are skipped when
 * getView() returns null, so a result that arrives after the view is gone is dropped.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class UploadOpObserver extends AuthCallback<BaseResponse> {
    public final UploadPresenter presenter;

    public UploadOpObserver(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onPublishSuccess();
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }
}
