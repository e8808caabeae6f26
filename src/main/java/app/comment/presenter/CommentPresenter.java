package app.comment.presenter;

import app.comment.api.CommentApiImpl;
import app.comment.contract.CommentView;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * 评价列表；EvaluateActivity 把 model 转成 CommentApi 发请求，结果经 CommentCallback 回到页面
 */
public class CommentPresenter extends BasePresenter<CommentView> {
    @Override
    public BaseModel createModel() {
        return new CommentApiImpl();
    }
}
