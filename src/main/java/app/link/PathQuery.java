/*
 * Source that, each time it is subscribed, looks up the scene for the stored path through
 * ApiClient and emits the result.
 */
package app.link;

import app.model.SceneResponse;

import com.mob.tools.RxMob;

/** ***************************************************************
 *
 *
 * ================拼接获取===================
 */
public final class PathQuery extends RxMob.QuickSubscribe<SceneResponse> {

	public final String path;

	public PathQuery(String path) {
		this.path = path;
	}

	@Override
	public void doNext(RxMob.Subscriber<SceneResponse> subscriber) {
		subscriber.onNext(ApiClient.fetchSceneByPath(path));
	}

}
