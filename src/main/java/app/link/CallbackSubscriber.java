/*
 * Subscriber that hands each emitted ConfigResponse to a raw Callback, and does nothing when the
 * callback is null.
 */
package app.link;

import app.model.ConfigResponse;

import com.mob.tools.RxMob;

public final class CallbackSubscriber extends RxMob.Subscriber<ConfigResponse> {

	public final Callback callback;

	public CallbackSubscriber(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onNext(ConfigResponse param) {
		if (null != callback) {
			callback.accept(param);
		}
	}

}
