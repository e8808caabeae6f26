/*
 * Delivers a comment-list response to CommentPresenter's view, which may already be detached.
 */
package app.comment.presenter;

import com.lzy.okgo.model.Response;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.EvaluteBean;

import app.misc.AuthCallback;

/**
 * 评价列表结果：成功交给 showComments，失败显示错误信息；两种情况都先隐藏加载框
 */
public class CommentCallback extends AuthCallback<BaseListResopone<EvaluteBean>> {
    public final CommentPresenter presenter;

    public CommentCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseListResopone<EvaluteBean>> response) {
        super.onError(response);
        // The loading indicator is hidden on both paths, and before the view is checked.
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.getView().showError(getErrorMessage(response.getException()));
        }
    }

    @Override
    public void onSuccess(Response<BaseListResopone<EvaluteBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (presenter.getView() == null) {
            return;
        }
        // Success is decided by isSuccessCode, not by the error == 0 test the address callbacks
        // use.
        if (isSuccessCode(response.body().getError())) {
            // getData is passed through without a null check, so showComments may receive null.
            presenter.getView().showComments(response.body().getData());
        } else {
            presenter.getView().showError(response.body().getMsg());
        }
    }
}
