/*
 * Passes the industry list to TeamPresenter's showIndustryList on success without checking the
 * error code. On failure it toasts an exception-based message, and neither path changes the
 * loading state.
 */
package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.IndustryBean;
import com.lzy.okgo.model.Response;

public class IndustryListCallback extends AuthCallback<BaseListResopone<IndustryBean>> {

    public final TeamPresenter presenter;

    public IndustryListCallback(TeamPresenter teamPresenter) {
        presenter = teamPresenter;
    }

    @Override
    public void onSuccess(Response<BaseListResopone<IndustryBean>> response) {
        super.onSuccess(response);
        if (presenter.getView() != null) {
            // The list goes to the view as received, so a null or empty list is left to the view
            // to handle.
            presenter.viewRef.get().showIndustryList(response.body().getData());
        }
    }

    @Override
    public void onError(Response<BaseListResopone<IndustryBean>> response) {
        super.onError(response);
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }
}
