/*
 * Builds the phone-binding POST requests without sending them; each params call adds one form
 * field.
 */
package app.login.model;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.LoginBaseResponse;
import com.quanevik.qzbt.bean.VerifyBean;

import app.login.contract.BindPhoneApi;

public class BindPhoneModel implements BindPhoneApi {
    @Override
    public PostRequest<VerifyBean> sendVerifyCode(String phoneNum) {
        // The code request sends the phone with a fixed tid of 5 and uuid 0.
        return ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/pub/msg/sendmessage").params("phone", phoneNum)).params("tid", 5)).params("uuid", 0));
    }

    @Override
    public PostRequest<LoginBaseResponse> bindPhone(String phoneNum, String code, String psd, int unionID) {
        return (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/login/bindphone").params("phone", phoneNum)).params("types", 0)).params("loginpass", psd)).params("yzm", code)).params("uid", unionID);
    }
}
