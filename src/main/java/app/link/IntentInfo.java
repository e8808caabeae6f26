/*
 * Mutable holder grouping an activity, the intent it received and a newIntent flag.
 */
package app.link;

import android.app.Activity;
import android.content.Intent;

public class IntentInfo {

	public Activity activity;
	public Intent intent;
	public boolean newIntent;

	public IntentInfo(Activity activity, Intent intent, boolean newIntent) {
		this.activity = activity;
		this.intent = intent;
		this.newIntent = newIntent;
	}

}
