package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.IndustryBean;
import d.k.a.g.a_2;

/**
 * Delivers the industry list to AvatarUploadPresenter's view. Success is judged by isSuccessCode,
 * not by error code 0.
 */
public class AvatarIndustryObserver extends AuthCallback<BaseListResopone<IndustryBean>> {
    public final AvatarUploadPresenter avatarPresenter;

    public AvatarIndustryObserver(AvatarUploadPresenter presenter) {
        avatarPresenter = presenter;
    }

    @Override
    public void onSuccess(a_2<BaseListResopone<IndustryBean>> response) {
        super.onSuccess(response);
        avatarPresenter.hideLoading();
        if (isSuccessCode(response.a.getError())) {
            avatarPresenter.viewRef.get().showIndustries(response.a.getData());
        } else {
            // On a rejected code, the server message is toasted only while a view is attached.
            String message = response.a.getMsg();
            if (avatarPresenter.getView() != null) {
                avatarPresenter.getView().showToast(message);
            }
        }
    }

    @Override
    public void onFailure(a_2<BaseListResopone<IndustryBean>> response) {
        super.onFailure(response);
        avatarPresenter.hideLoading();
        String message = getErrorMessage(response.b);
        if (avatarPresenter.getView() != null) {
            avatarPresenter.getView().showToast(message);
        }
    }
}
