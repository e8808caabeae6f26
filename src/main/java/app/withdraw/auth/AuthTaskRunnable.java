package app.withdraw.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

// 阿里授权时的调用线程
public class AuthTaskRunnable implements Runnable {

    public final WithdrawPresenter presenter;
    public final String authInfo;

    public AuthTaskRunnable(WithdrawPresenter presenter, String authInfo) {
        this.presenter = presenter;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        // The view must be an Activity, or this cast throws ClassCastException.
        AuthTask authTask = new AuthTask((Activity) presenter.viewRef.get());

        // 调用阿里提供的授权接口
        Map<String, String> result = authTask.authV2(authInfo, true);

        // 将结果发送给 authHandler 处理
        Message message = new Message();
        // what = 2 tags this as an auth result; the result map rides in obj. If detachView already
        // nulled authHandler, the result is dropped.
        message.what = 2;
        message.obj = result;
        Handler handler = presenter.authHandler;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
