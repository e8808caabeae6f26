/*
 * Runs one Alipay SDK payment for an order-list order string and posts the result map to the
 * supplied Handler.
 */
package app.order.buyer.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayTask implements Runnable {
    public final OrderListPresenter presenter;
    public final String orderInfo;
    public final Handler handler;

    public AlipayTask(OrderListPresenter presenter, String orderInfo, Handler handler) {
        this.presenter = presenter;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The list view's context must be an Activity or this cast throws.
        PayTask alipay = new PayTask((Activity) presenter.viewRef.get().getContext());
        Map<String, String> result = alipay.payV2(orderInfo, true);

        Message msg = new Message();
        // The Handler gets what = 1 with the blocking payV2 call's result map as obj.
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
