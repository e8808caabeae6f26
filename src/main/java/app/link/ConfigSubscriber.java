/*
 * Source that, each time it is subscribed, fetches the configuration through ApiClient and emits
 * it; a failed fetch leaves doNext as a Throwable.
 */
package app.link;

import app.model.ConfigResponse;

import com.mob.tools.RxMob;

/** ***************************************************************
 *
 *
 * ================配置读取===================
 */
public final class ConfigSubscriber extends RxMob.QuickSubscribe<ConfigResponse> {

	@Override
	public void doNext(RxMob.Subscriber<ConfigResponse> subscriber) throws Throwable {
		subscriber.onNext(ApiClient.fetchConfig());
	}

}
