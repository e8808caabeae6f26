package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.IndustryBean;
import d.k.a.g.a_2;

/**
 * Delivers the industry list to UploadPresenter's view. Success is judged by isSuccessCode, not by
 * error code 0.
 */
public class IndustryObserver extends AuthCallback<BaseListResopone<IndustryBean>> {
    public final UploadPresenter presenter;

    public IndustryObserver(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(a_2<BaseListResopone<IndustryBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (isSuccessCode(response.a.getError())) {
            presenter.viewRef.get().showIndustries(response.a.getData());
        } else {
            // On a rejected code, the server message is toasted only while a view is attached.
            String message = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(message);
            }
        }
    }

    @Override
    public void onFailure(a_2<BaseListResopone<IndustryBean>> response) {
        super.onFailure(response);
        presenter.hideLoading();
        String message = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(message);
        }
    }
}
