/*
 * Reports the result of an operation request made through GroupPresenter, hiding loading on every
 * outcome. An error code of exactly 0 calls onOpSuccess on the view. Any other code shows the
 * server message, and a transport failure shows the text from getErrorMessage. With a null view,
 * each branch does nothing beyond hiding loading.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class GroupOpObserver extends AuthCallback<BaseResponse> {
    public final GroupPresenter groupPresenter;

    public GroupOpObserver(GroupPresenter presenter) {
        groupPresenter = presenter;
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        groupPresenter.hideLoading();
        if (response.body().getError() == 0) {
            if (groupPresenter.getView() != null) {
                groupPresenter.viewRef.get().onOpSuccess();
            }
        } else {
            String message = response.body().getMsg();
            if (groupPresenter.getView() != null) {
                groupPresenter.getView().showMessage(message);
            }
        }
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        groupPresenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (groupPresenter.getView() != null) {
            groupPresenter.getView().showMessage(message);
        }
    }
}
