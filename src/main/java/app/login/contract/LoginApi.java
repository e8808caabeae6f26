/*
 * Requests the login model builds, each returned as an unsent POST: verification code, code login,
 * third-party login and password login. The caller executes each one with a callback.
 */
package app.login.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.VerifyBean;

import mvp.BaseModel;

public interface LoginApi extends BaseModel {
    PostRequest<VerifyBean> sendVerifyCode(String phoneNum);

    PostRequest<BaseResponse<LoginBean>> commonLogin(String phoneNum, String verifyCode);

    PostRequest<BaseResponse<LoginBean>> thirdPartyLogin(String name, String avatar, String openId);

    PostRequest<BaseResponse<LoginBean>> passwordLogin(String phoneNum, String password);
}
