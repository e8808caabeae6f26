/*
 * Routes the reply to an industry list request made for an AvatarUploadPresenter to that
 * presenter's view. Both callbacks hide loading first. A reply whose error code passes
 * isSuccessCode hands the list to showIndustryList. Any other code shows the server message, and a
 * transport error shows text from getErrorMessage. Every view call is skipped when getView()
 * returns null, so a result that arrives after the view is gone is dropped.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.IndustryBean;
import com.lzy.okgo.model.Response;

public class AvatarIndustryObserver extends AuthCallback<BaseListResopone<IndustryBean>> {
    public final AvatarUploadPresenter avatarPresenter;

    public AvatarIndustryObserver(AvatarUploadPresenter presenter) {
        avatarPresenter = presenter;
    }

    @Override
    public void onSuccess(Response<BaseListResopone<IndustryBean>> response) {
        super.onSuccess(response);
        avatarPresenter.hideLoading();
        if (isSuccessCode(response.body().getError())) {
            if (avatarPresenter.getView() != null) {
                avatarPresenter.viewRef.get().showIndustryList(response.body().getData());
            }
        } else {
            String message = response.body().getMsg();
            if (avatarPresenter.getView() != null) {
                avatarPresenter.getView().showMessage(message);
            }
        }
    }

    @Override
    public void onError(Response<BaseListResopone<IndustryBean>> response) {
        super.onError(response);
        avatarPresenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (avatarPresenter.getView() != null) {
            avatarPresenter.getView().showMessage(message);
        }
    }
}
