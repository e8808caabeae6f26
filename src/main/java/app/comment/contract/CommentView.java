/*
 * Screen callbacks for an order's comments: the list when the load succeeds, and the message when
 * it fails.
 */
package app.comment.contract;

import com.quanevik.qzbt.bean.EvaluteBean;

import java.util.List;

import mvp.BaseView;

/**
 * 查看评价页
 */
public interface CommentView extends BaseView {
    void showComments(List<EvaluteBean> beans);

    void showError(String msg);
}
