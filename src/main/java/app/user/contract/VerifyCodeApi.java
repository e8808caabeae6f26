/*
 * Model contract that builds POST requests to send a verification code to a phone and to bind that
 * phone with the code.
 */
package app.user.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.VerifyBean;

import mvp.BaseModel;

public interface VerifyCodeApi extends BaseModel {
    PostRequest<VerifyBean> sendVerifyCode(String phone);
    PostRequest<BaseResponse> bindPhone(String phone, String yzm);
}
