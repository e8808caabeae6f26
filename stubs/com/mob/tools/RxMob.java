// Stand-in for MobTools' RxMob: a tiny subscribe/observe helper. subscribeOn picks the thread the
// work runs on, observeOn the thread the subscriber is called on.
package com.mob.tools;

import android.os.Handler;
import android.os.Looper;

public class RxMob {
    public enum Thread { IMMEDIATE, UI_THREAD, NEW_THREAD }

    public interface OnSubscribe<T> {
        void call(Subscriber<T> subscriber);
    }

    /** Runs doNext, then onCompleted; anything doNext throws goes to onError. */
    public abstract static class QuickSubscribe<T> implements OnSubscribe<T> {
        public abstract void doNext(Subscriber<T> subscriber) throws Throwable;

        @Override
        public final void call(Subscriber<T> subscriber) {
            try {
                doNext(subscriber);
                subscriber.onCompleted();
            } catch (Throwable t) {
                subscriber.onError(t);
            }
        }
    }

    public static class Subscriber<T> {
        public void onStart() { }
        public void onNext(T data) { }
        public void onCompleted() { }
        public void onError(Throwable t) { }
    }

    public static <T> Subscribable<T> create(OnSubscribe<T> onSubscribe) {
        return new Subscribable<>(onSubscribe);
    }

    public static class Subscribable<T> {
        private final OnSubscribe<T> onSubscribe;
        private Thread subscribeOn = Thread.IMMEDIATE;
        private Thread observeOn = Thread.IMMEDIATE;

        Subscribable(OnSubscribe<T> onSubscribe) { this.onSubscribe = onSubscribe; }

        public Subscribable<T> subscribeOn(Thread thread) { subscribeOn = thread; return this; }

        public Subscribable<T> observeOn(Thread thread) { observeOn = thread; return this; }

        public void subscribe(Subscriber<T> subscriber) {
            final Subscriber<T> target = observeOn == Thread.UI_THREAD ? new OnUi<>(subscriber) : subscriber;
            Runnable work = () -> {
                target.onStart();
                onSubscribe.call(target);
            };
            run(subscribeOn, work);
        }
    }

    static void run(Thread thread, Runnable r) {
        if (thread == Thread.NEW_THREAD) new java.lang.Thread(r).start();
        else if (thread == Thread.UI_THREAD) new Handler(Looper.getMainLooper()).post(r);
        else r.run();
    }

    /** Forwards every call to the subscriber on the main thread. */
    private static final class OnUi<T> extends Subscriber<T> {
        private final Subscriber<T> s;

        OnUi(Subscriber<T> s) { this.s = s; }

        @Override public void onStart() { run(Thread.UI_THREAD, s::onStart); }
        @Override public void onNext(T data) { run(Thread.UI_THREAD, () -> s.onNext(data)); }
        @Override public void onCompleted() { run(Thread.UI_THREAD, s::onCompleted); }
        @Override public void onError(Throwable t) { run(Thread.UI_THREAD, () -> s.onError(t)); }
    }
}
