/*
 * Builds, without executing, the two user POST requests against fixed backend endpoints: one for
 * the current user identified by token and one for order counts. Neither request adds form params.
 */
package app.user.model;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.OrderNumBean;

import app.user.contract.UserRequestApi;

public class UserRequestApiImpl implements UserRequestApi {
    @Override
    public PostRequest<BaseResponse<LoginBean>> fetchUserByToken() {
        return new PostRequest<BaseResponse<LoginBean>>("https://backend.example/api/getByToken");
    }

    @Override
    public PostRequest<OrderNumBean> fetchOrderCount() {
        return new PostRequest<OrderNumBean>("https://backend.example/api/orders/orderscount");
    }
}
