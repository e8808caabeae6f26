/*
 * Builds, without sending, one OkGo POST request per pay-password operation, each with a fixed
 * endpoint and form params; the caller executes the returned request and the body is parsed as the
 * declared type, BaseResponse or VerifyBean.
 */
package app.paypwd.network;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.VerifyBean;

import app.paypwd.api.PayPasswordApi;

public class PayPasswordApiImpl implements PayPasswordApi {

    @Override
    public PostRequest<BaseResponse> setPayPwd(String pwd, String pwd2) {
        PostRequest<BaseResponse> request = new PostRequest<>("https://api.example/api/user/setpaypwd");
        request.params("paypwd", pwd);
        request.params("paypwd2", pwd2);
        return request;
    }

    @Override
    public PostRequest<VerifyBean> sendVerifyCode(String phone) {
        // The phone is the only caller-supplied value here; tid and uuid are sent as the same
        // fixed numbers on every call.
        PostRequest<VerifyBean> request = new PostRequest<>("https://api.example/api/pub/msg/sendmessage");
        request.params("phone", phone);
        request.params("tid", 4);
        request.params("uuid", 0);
        return request;
    }

    @Override
    public PostRequest<BaseResponse> resetPayPwd(String newPwd, String confirmPwd, String verifyCode) {
        // Resetting needs no old password; the verification code goes in yzm alongside the new
        // password and its confirmation under pwd and pwd2.
        PostRequest<BaseResponse> request = new PostRequest<>("https://api.example/api/user/forgetpaypwd");
        request.params("pwd", newPwd);
        request.params("pwd2", confirmPwd);
        request.params("yzm", verifyCode);
        return request;
    }

    @Override
    public PostRequest<BaseResponse> updatePayPwd(String oldPwd, String newPwd, String confirmPwd) {
        // The old password goes in ypaypwd, while the new pair reuses the paypwd and paypwd2 names
        // that setPayPwd sends.
        PostRequest<BaseResponse> request = new PostRequest<>("https://api.example/api/user/updatepaypwd");
        request.params("ypaypwd", oldPwd);
        request.params("paypwd", newPwd);
        request.params("paypwd2", confirmPwd);
        return request;
    }

}
