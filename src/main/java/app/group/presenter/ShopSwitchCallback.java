/*
 * Confirms a member's shop switch for TeamPresenter, typed against the raw BaseDataResponse that
 * updateGroupMember returns. The ShopBean chosen before the request is kept and shown through
 * showSelectedShop when the inherited isSuccessCode accepts the error code. Otherwise the server
 * message is toasted, and loading is hidden on every outcome.
 */
package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseDataResponse;
import com.quanevik.qzbt.bean.ShopBean;
import com.lzy.okgo.model.Response;

public class ShopSwitchCallback extends AuthCallback<BaseDataResponse> {

    public final TeamPresenter presenter;
    public final ShopBean shop;

    public ShopSwitchCallback(TeamPresenter teamPresenter, ShopBean selected) {
        presenter = teamPresenter;
        shop = selected;
    }

    @Override
    public void onSuccess(Response<BaseDataResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // The sibling callbacks compare the code with 0, but here the decision is left to
        // isSuccessCode.
        if (isSuccessCode(response.body().getError())) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showSelectedShop(shop);
            }
        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(msg);
            }
        }
    }

    @Override
    public void onError(Response<BaseDataResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

}
