package app.comment.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.EvaluteBean;

import mvp.BaseModel;

/**
 * 订单评价
 */
public interface CommentApi extends BaseModel {
    /**
     * 一个订单下的全部评价
     */
    PostRequest<BaseListResopone<EvaluteBean>> getComments(int orderId);
}
