/*
 * Builds the request for every comment on one order. It sends only the order id and, unlike the
 * address requests, no token header.
 */
package app.comment.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.EvaluteBean;

import app.comment.contract.CommentApi;

public class CommentApiImpl implements CommentApi {
    @Override
    public PostRequest<BaseListResopone<EvaluteBean>> getComments(int orderId) {
        return new PostRequest<BaseListResopone<EvaluteBean>>("https://api.shop.example/api/comments/findbyorderid")
                .params("orderid", orderId);
    }
}
