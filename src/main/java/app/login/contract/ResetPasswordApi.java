/*
 * Password requests returned as unsent POSTs: forgetPassword takes phone, password, retyped
 * password and code, and resetPassword takes old and new passwords.
 */
package app.login.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.VerifyBean;

import mvp.BaseModel;

public interface ResetPasswordApi extends BaseModel {
    PostRequest<BaseResponse> forgetPassword(String str, String str2, String str3, String str4);

    PostRequest<BaseResponse> resetPassword(String str, String str2);

    PostRequest<VerifyBean> sendVerifyCode(String mobile, int tid);
}
