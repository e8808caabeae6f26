package app.shop.manage;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

/**
 * Handles a delete request made for GroupShopPresenter, and hides loading first in every case.
 * Error code 0 tells the view through onDeleteSuccess and then shows a fixed confirmation. A
 * non-zero code shows the server's message, and a failed request shows text derived from its
 * exception.
 */
public class GroupDeleteCallback extends AuthCallback<BaseResponse> {
    public final GroupShopPresenter presenter;

    public GroupDeleteCallback(GroupShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onDeleteSuccess();
            }
            // This runs after onDeleteSuccess, so the confirmation appears once the view has
            // handled the deletion.
            if (presenter.getView() != null) {
                presenter.getView().showMessage("删除成功！");
            }
        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(msg);
            }
        }
    }
}
