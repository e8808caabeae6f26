/*
 * Presenter for the login screen; it creates a LoginModel and starts the chat login once a server
 * login succeeds.
 */
package app.login;

import com.hyphenate.chat.EMClient;
import com.mob.pushsdk.MobPush;

import mvp.BaseModel;
import mvp.BasePresenter;

import app.login.contract.LoginView;
import app.login.model.LoginModel;

public class LoginPresenter extends BasePresenter<LoginView> {

    @Override
    public BaseModel createModel() {
        return new LoginModel();
    }

    /**
     * Sets the push alias to the same user name used for the chat login; LoginChatCallback
     * receives the login result.
     */
    public void loginChat(String userName, String nickName) {
        MobPush.setAlias(userName);
        EMClient.getInstance().login(userName, "<chat-password>", new LoginChatCallback(this, userName, nickName));
    }
}
