package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import d.k.a.g.a_2;

/**
 * Ends a group operation. It hides loading, then calls onOpSuccess for error code 0 and otherwise
 * toasts the server message.
 */
public class GroupOpObserver extends AuthCallback<BaseResponse> {
    public final GroupPresenter groupPresenter;

    public GroupOpObserver(GroupPresenter presenter) {
        groupPresenter = presenter;
    }

    @Override
    public void onSuccess(a_2<BaseResponse> response) {
        super.onSuccess(response);
        groupPresenter.hideLoading();
        if (response.a.getError() == 0) {
            groupPresenter.viewRef.get().onOpSuccess();
        } else {
            String message = response.a.getMsg();
            if (groupPresenter.getView() != null) {
                groupPresenter.getView().showToast(message);
            }
        }
    }

    @Override
    public void onFailure(a_2<BaseResponse> response) {
        super.onFailure(response);
        groupPresenter.hideLoading();
        // The failure toast text comes from getErrorMessage, shown only while a view is attached.
        String message = getErrorMessage(response.b);
        if (groupPresenter.getView() != null) {
            groupPresenter.getView().showToast(message);
        }
    }
}
