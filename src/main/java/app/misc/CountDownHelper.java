/*
 * Wraps a CountDownTimer that start rebuilds each time after cancelling any earlier one, and
 * passes ticks to the callback as whole seconds and then the end.
 */
package app.misc;

import android.os.CountDownTimer;

/**
 * 验证码倒计时：每个间隔回调剩余秒数，结束时回调 onFinish。同一个实例可以反复 start。
 */
public class CountDownHelper {

    public final long millisInFuture;
    public final long countDownInterval;
    public final CountDownCallback callback;
    public CountDownTimer timer;

    public CountDownHelper(long millisInFuture, long countDownInterval, CountDownCallback callback) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.callback = callback;
    }

    // 开始（或重新开始）倒计时
    public void start() {
        // Cancelling first keeps two timers from ticking into the same callback.
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callback != null) {
                    // 向上取整，避免 1999ms 显示成 1 秒
                    callback.onTick((int) ((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Cleared so that a later cancel does nothing to a timer that has already
                // finished.
                timer = null;
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        timer.start();
    }

    // 取消倒计时，不回调 onFinish
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface CountDownCallback {
        void onTick(int second);

        void onFinish();
    }
}
