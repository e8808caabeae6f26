/*
 * Builds unsent POSTs for the password screens: a verification code with tid 3, a
 * forgotten-password request with the phone, both password entries and the code, and a reset with
 * the old and new passwords.
 */
package app.login.model;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.VerifyBean;

import app.login.contract.ResetPasswordApi;

public class ResetPasswordModel implements ResetPasswordApi {
    @Override
    public PostRequest<VerifyBean> sendVerifyCode(String phoneNum, int tid) {
        return ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/pub/msg/sendmessage").params("phone", phoneNum)).params("tid", 3)).params("uuid", 0));
    }

    @Override
    public PostRequest<BaseResponse> forgetPassword( String phoneNum, String password,  String retypedPsd, String verifyCode) {
        // pwd and pwd2 are sent as given; nothing here checks that they match.
        return ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/pub/user/forgetpwd").params("phone", phoneNum)).params("pwd", password)).params("pwd2", retypedPsd)).params("yzm", verifyCode));
    }

    @Override
    public PostRequest<BaseResponse> resetPassword( String oldPsd, String newPsd) {
        // Only the two passwords are sent; no phone or user field is added.
        return ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/user/resetpwd").params("oldpwd", oldPsd)).params("newpwd", newPsd));
    }
}
