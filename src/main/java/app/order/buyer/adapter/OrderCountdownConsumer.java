/*
 * An RxJava consumer that ignores whatever value it receives and restarts the detail activity's
 * countdown, using the order the activity holds at that moment.
 */
package app.order.buyer.adapter;

import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrderDetailActivity;

/**
 * 倒计时
 */

public class OrderCountdownConsumer implements io.reactivex.functions.Consumer {
    public final BuyerOrderDetailActivity activity;

    public OrderCountdownConsumer(BuyerOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.startCountdown(activity.order);
    }
}
