package app.shop.manage;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

/**
 * Group delete result. Both overrides hide loading, and only error code 0 counts as success.
 */
public class GroupDeleteCallback extends AuthCallback<BaseResponse> {
    public final GroupShopPresenter presenter;

    public GroupDeleteCallback(GroupShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void c(d.k.a.g.a_2<BaseResponse> response) {
        super.c(response);
        presenter.hideLoading();
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

    @Override
    public void d(d.k.a.g.a_2<BaseResponse> response) {
        super.d(response);
        presenter.hideLoading();
        // The view is notified first, then the fixed confirmation text is shown only if a view is
        // still attached.
        if (response.a.getError() == 0) {
            presenter.viewRef.get().onGroupDeleted();
            if (presenter.getView() != null) {
                presenter.getView().showMessage("删除成功！");
            }
        } else {
            String msg = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(msg);
            }
        }
    }
}
