/*
 * Waits on its own looper thread until MobSDK.isAuth allows it, then opens LoopShareActivity with
 * the incoming intent's data. run prepares a looper for the current thread, posts a polling task
 * and blocks in Looper.loop until that task quits the looper. A result of 1 or 2 ends the wait and
 * starts the activity on the UI thread if the owner still holds a pending link; 0 polls again a
 * second later until the shared retry count reaches 90; any other value ends the wait at once.
 */
package app.link;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.loopshare.LoopShareActivity;

import app.device.ShareUtils;
import com.mob.MobSDK;

/** ***************************************************************
 *
 *
 * ================跳转===================
 */
public class LinkLauncher implements Runnable {

	public final LinkPresenter owner;
	public final Activity activity;
	public final Intent intent;

	public LinkLauncher(LinkPresenter owner, Activity activity, Intent intent) {
		this.owner = owner;
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		// Looper.prepare throws if this thread already has a looper, so run must be given a fresh
		// thread.
		Looper.prepare();
		Handler handler = new Handler(Looper.myLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				switch (MobSDK.isAuth()) {
					case 1:
					case 2:
					{
						// Dropping the pending posts and quitting the looper lets Looper.loop
						// return and the thread end.
						handler.removeCallbacks(this);
						handler.getLooper().quit();
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Checked when the UI thread runs this, so a pending link cleared
								// meanwhile is not opened.
								if (null != owner.pendingLink) {
									Intent target = new Intent(activity, LoopShareActivity.class);
									target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									target.setData(intent.getData());
									activity.startActivity(target);
								}
							}
						});
					}
					break;
                    case 0:
					{
						// 未同意隐私协议时每秒轮询一次
						if (++LinkPresenter.retryCount == 90) {
							// 最大重试次数，不再轮询
							handler.removeCallbacks(this);
							handler.getLooper().quit();
						} else {
							ShareUtils.getLogger().warn("Moblink", "Privacy Agreement is not agree, Please agree to the privacy agreement first ");
							// The same task is posted again, so each poll re-reads isAuth after a
							// one-second delay.
							handler.postDelayed(this, 1000L);
						}
					}
					break;
					default:
					{
						ShareUtils.getLogger().info("Moblink", "isAuth==-1业务终端");
						// 业务退出，不再发送
						handler.removeCallbacks(this);
						handler.getLooper().quit();
					}
					break;
				}
			}
		});
		// The looper is quit once polling ends, so the thread then leaves loop().
		Looper.loop();
	}
}
