/*
 * Installs a new SceneRestorable on the presenter and, when none was set before and the presenter
 * has not launched, handles the activity's external-URI intent at once.
 */
package app.link;

import android.app.Activity;
import android.content.Intent;

import cn.sharesdk.loopshare.SceneRestorable;

import app.device.ShareUtils;

public class SceneRestoreTask implements Runnable {

	public final LinkPresenter owner;
	public final Activity activity;
	public final SceneRestorable restorable;

	public SceneRestoreTask(LinkPresenter owner, Activity activity, SceneRestorable restorable) {
		this.owner = owner;
		this.activity = activity;
		this.restorable = restorable;
	}

	@Override
	public void run() {
		SceneRestorable old = owner.restorable;
		owner.restorable = restorable;
		Intent intent = null;
		if (null != activity) {
			intent = activity.getIntent();
		}
		// The old value is read before being replaced, so only a registration into an empty slot
		// triggers handling; later ones just swap the restorable.
		if (!owner.launched && null == old) {
			if (ShareUtils.isExternalUriIntent(intent)) {
				owner.handleIntent(intent, activity);
			}
		}
	}
}
