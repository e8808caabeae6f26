/*
 * Builds the LoginApi POST requests without sending them. Code login and password login use the
 * same endpoint. They differ in which of loginpass and yzm is filled, the other being sent empty,
 * and in types: 1 for the code form, 0 for the password form.
 */
package app.login.model;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.VerifyBean;

import app.login.contract.LoginApi;

public class LoginModel implements LoginApi {
    @Override
    public PostRequest<VerifyBean> sendVerifyCode(String phoneNum) {
        // The same code endpoint the other models use, here with tid 2.
        return ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/pub/msg/sendmessage").params("phone", phoneNum)).params("tid", 2)).params("uuid", 0));
    }

    @Override
    public PostRequest<BaseResponse<LoginBean>> commonLogin(String phoneNum, String verifyCode) {
        return ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/login/commonlogin").params("loginname", phoneNum)).params("loginpass", "")).params("yzm", verifyCode)).params("types", 1));
    }

    @Override
    public PostRequest<BaseResponse<LoginBean>> thirdPartyLogin(String name, String avatar, String openId) {
        // The open ID is sent as paramid and the avatar as img, with types fixed at 0.
        return ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/login/thirdpartylogin").params("name", name)).params("types", 0)).params("img", avatar)).params("paramid", openId));
    }

    @Override
    public PostRequest<BaseResponse<LoginBean>> passwordLogin(String phoneNum, String password) {
        return ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) new PostRequest("https://app.example/api/login/commonlogin").params("loginname", phoneNum)).params("loginpass", password)).params("yzm", "")).params("types", 0));
    }
}
