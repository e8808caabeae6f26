/*
 * Handles the server reply to an avatar address submission for UploadPresenter. Both outcomes
 * first hide the loading indicator. If the view is still attached, it then either saves the avatar
 * when the body's error field is 0, or shows the server message or the network error text.
 */
package app.main.core.mvp.mine.presenter;

import com.lzy.okgo.model.Response;
import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;
import app.presenter.account.UploadPresenter;

/**
 * 头像地址提交（user/updateimg）的结果；成功后让页面把新头像存进登录信息
 */
public class AvatarUpdateCallback extends AuthCallback<BaseResponse> {
    public final UploadPresenter presenter;

    public AvatarUpdateCallback(UploadPresenter uploadPresenter) {
        this.presenter = uploadPresenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        // 上传开始时显示的 loading 在这里关闭
        presenter.hideLoading();
        String message = getErrorMessage(response.getException());
        // The view can be gone if the page closed while the request was running.
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (presenter.getView() == null) {
            return;
        }
        if (response.body().getError() == 0) {
            presenter.getView().saveAvatar();
        } else {
            presenter.getView().showMessage(response.body().getMsg());
        }
    }
}
