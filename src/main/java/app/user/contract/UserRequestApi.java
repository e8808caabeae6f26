/*
 * Model contract that builds POST requests for the current user, looked up by token, and for order
 * counts.
 */
package app.user.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.OrderNumBean;

import mvp.BaseModel;

public interface UserRequestApi extends BaseModel {
    PostRequest<BaseResponse<LoginBean>> fetchUserByToken();
    PostRequest<OrderNumBean> fetchOrderCount();
}
