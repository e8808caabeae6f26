/*
 * Runs the blocking payV2 call of the payment SDK off the main thread, then posts the result map
 * to the given Handler. The view's context is cast to Activity, so it must be one or the cast
 * throws.
 */
package app.order.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayRunnable implements Runnable {

    public final String payInfo;
    public final Handler handler;
    public final OrderPresenter presenter;

    public PayRunnable(OrderPresenter presenter, String payInfo, Handler handler) {
        this.presenter = presenter;
        this.payInfo = payInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask((Activity) presenter.viewRef.get().getContext());
        Map<String, String> result = alipay.payV2(payInfo, true);
        Message msg = new Message();
        // what = 1 marks the message, so the receiving handler can tell the payment result from
        // other messages.
        msg.what = 1;
        // obj holds the SDK's result map unchanged; reading it is left to the handler.
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
