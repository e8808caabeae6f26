/*
 * Declares the pay-password requests: first-time set, sending a verification code to a phone,
 * reset with that code, and change given the old password.
 */
package app.paypwd.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.VerifyBean;

import mvp.BaseModel;

public interface PayPasswordApi extends BaseModel {

    PostRequest<BaseResponse> setPayPwd(String pwd, String pwd2);

    PostRequest<VerifyBean> sendVerifyCode(String phone);

    PostRequest<BaseResponse> resetPayPwd(String newPwd, String confirmPwd, String verifyCode);

    PostRequest<BaseResponse> updatePayPwd(String oldPwd, String newPwd, String confirmPwd);
}
