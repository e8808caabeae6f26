package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import d.k.a.g.a_2;

/**
 * Ends an avatar operation. Error code 0 calls onOpSuccess; any other code toasts the server
 * message.
 */
public class AvatarOpObserver extends AuthCallback<BaseResponse> {
    public final AvatarUploadPresenter avatarPresenter;

    public AvatarOpObserver(AvatarUploadPresenter presenter) {
        avatarPresenter = presenter;
    }

    @Override
    public void onSuccess(a_2<BaseResponse> response) {
        super.onSuccess(response);
        avatarPresenter.hideLoading();
        if (response.a.getError() == 0) {
            avatarPresenter.viewRef.get().onOpSuccess();
        } else {
            String message = response.a.getMsg();
            if (avatarPresenter.getView() != null) {
                avatarPresenter.getView().showToast(message);
            }
        }
    }

    @Override
    public void onFailure(a_2<BaseResponse> response) {
        super.onFailure(response);
        avatarPresenter.hideLoading();
        // The failure text comes from getErrorMessage, shown only while a view is attached.
        String message = getErrorMessage(response.b);
        if (avatarPresenter.getView() != null) {
            avatarPresenter.getView().showToast(message);
        }
    }
}
