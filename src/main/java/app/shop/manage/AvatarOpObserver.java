/*
 * Handles the reply to an update request issued for AvatarUploadPresenter, hiding loading on every
 * outcome. An error code of exactly 0 calls onUpdateSuccess on the view. Any other code shows the
 * server message, and a transport error shows text from getErrorMessage. The success test here is
 * a literal 0, not the isSuccessCode check that the industry list observers use.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class AvatarOpObserver extends AuthCallback<BaseResponse> {
    public final AvatarUploadPresenter avatarPresenter;

    public AvatarOpObserver(AvatarUploadPresenter presenter) {
        avatarPresenter = presenter;
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        avatarPresenter.hideLoading();
        if (response.body().getError() == 0) {
            if (avatarPresenter.getView() != null) {
                avatarPresenter.viewRef.get().onUpdateSuccess();
            }
        } else {
            String message = response.body().getMsg();
            if (avatarPresenter.getView() != null) {
                avatarPresenter.getView().showMessage(message);
            }
        }
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        avatarPresenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (avatarPresenter.getView() != null) {
            avatarPresenter.getView().showMessage(message);
        }
    }
}
