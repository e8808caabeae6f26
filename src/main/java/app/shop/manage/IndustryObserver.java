/*
 * Does the same routing as AvatarIndustryObserver, but for UploadPresenter. Loading is hidden, and
 * a code accepted by isSuccessCode passes the industry list to showIndustryList. Server-side
 * failures show the message from the reply body, and transport failures show getErrorMessage
 * applied to the exception. Every view call is skipped when getView() is null.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.IndustryBean;
import com.lzy.okgo.model.Response;

public class IndustryObserver extends AuthCallback<BaseListResopone<IndustryBean>> {
    public final UploadPresenter presenter;

    public IndustryObserver(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<BaseListResopone<IndustryBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (isSuccessCode(response.body().getError())) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showIndustryList(response.body().getData());
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }

    @Override
    public void onError(Response<BaseListResopone<IndustryBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }
}
