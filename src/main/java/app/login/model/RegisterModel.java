/*
 * Builds unsent registration POSTs. The account request sends the phone as loginname, the password
 * as loginpass and the code as yzm; the code request sends the phone with tid 1 and uuid 0.
 */
package app.login.model;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.VerifyBean;

import app.login.contract.RegisterApi;

public class RegisterModel implements RegisterApi {
    @Override
    public PostRequest<BaseResponse<LoginBean>> register( String phoneNum, String password , String verifyCode) {
        return ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/reg/shortmessage").params("loginname", phoneNum)).params("loginpass", password)).params("yzm", verifyCode));
    }

    @Override
    public PostRequest<VerifyBean> sendVerifyCode(String phoneNum) {
        return ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/pub/msg/sendmessage").params("phone", phoneNum)).params("tid", 1)).params("uuid", 0));
    }
}
