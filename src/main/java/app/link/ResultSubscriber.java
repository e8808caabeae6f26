/*
 * Subscriber that passes each SceneResponse to the listener's onResult, and drops it when no
 * listener is set.
 */
package app.link;

import app.model.SceneResponse;

import cn.sharesdk.loopshare.ActionListener;

import com.mob.tools.RxMob;

public final class ResultSubscriber extends RxMob.Subscriber<SceneResponse> {

	public final ActionListener listener;

	public ResultSubscriber(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onNext(SceneResponse param) {
		if (null != listener) {
			listener.onResult(param);
		}
	}

}
