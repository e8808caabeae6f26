/*
 * Source that resolves a Scene into a link: it sends the scene's path and params, with the app
 * key, system and app versions and device id, to the /client/link endpoint and emits the parsed
 * LinkResponse.
 */
package app.link;

import app.model.LinkResponse;
import com.mob.MobSDK;

import cn.sharesdk.loopshare.Scene;

import com.mob.tools.RxMob;

import java.util.HashMap;

/** ***************************************************************
 *
 *
 * ================短链转换===================
 */
public final class LinkQuery extends RxMob.QuickSubscribe<LinkResponse> {

	public final Scene scene;

	public LinkQuery(Scene scene) {
		this.scene = scene;
	}

	@Override
	public void doNext(RxMob.Subscriber<LinkResponse> subscriber) {
		String path = scene.getPath();
		HashMap<String, Object> params = scene.getParams();
		HashMap<String, Object> map = new HashMap<>();
		map.put("appkey", MobSDK.getAppkey());
		map.put("plat", 1);
		map.put("sysver", ApiClient.deviceHelper.getSystemVersion());
		map.put("appver", ApiClient.deviceHelper.getAppVersionName());
		map.put("duid", ApiClient.loadDuid());
		map.put("path", path);
		map.put("params", params);
		// fetchConfig runs on every query, so each link request first fetches the configuration to
		// choose the host.
		subscriber.onNext(ApiClient.post(map,
				ApiClient.buildUrl(ApiClient.getHost(ApiClient.fetchConfig()) + "/client/link"),
				LinkResponse.class));
	}

}
