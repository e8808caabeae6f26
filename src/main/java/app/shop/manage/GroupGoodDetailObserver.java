/*
 * Delivers a product detail reply to GroupPresenter's view. Unlike GoodDetailObserver, it hides
 * loading before any branch, so loading clears on every outcome. An error code of 0 passes the
 * data to showGoodDetail. Any other code shows the server message, and a transport failure shows
 * text from getErrorMessage. Each view call is skipped when getView() returns null.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.lzy.okgo.model.Response;

public class GroupGoodDetailObserver extends AuthCallback<BaseResponse<DetailGoodBean>> {
    public final GroupPresenter groupPresenter;

    public GroupGoodDetailObserver(GroupPresenter presenter) {
        groupPresenter = presenter;
    }

    @Override
    public void onSuccess(Response<BaseResponse<DetailGoodBean>> response) {
        super.onSuccess(response);
        groupPresenter.hideLoading();
        if (response.body().getError() == 0) {
            if (groupPresenter.getView() != null) {
                groupPresenter.viewRef.get().showGoodDetail(response.body().getData());
            }
        } else {
            String message = response.body().getMsg();
            if (groupPresenter.getView() != null) {
                groupPresenter.getView().showMessage(message);
            }
        }
    }

    @Override
    public void onError(Response<BaseResponse<DetailGoodBean>> response) {
        super.onError(response);
        groupPresenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (groupPresenter.getView() != null) {
            groupPresenter.getView().showMessage(message);
        }
    }
}
