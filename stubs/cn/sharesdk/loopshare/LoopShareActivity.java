// Stand-in for MobLink (LoopShare): the SDK's link-landing activity. It reports the opened link through
// the SDK's own reporter (app.device.ShareUtils.reportEvent, source 1), hands the scene the link carries
// (its path and the JSON "params" query) to the page registered as restorable, and closes.
package cn.sharesdk.loopshare;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.mob.tools.utils.Hashon;

import app.device.ShareUtils;
import app.link.LinkPresenter;

public class LoopShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        if (link != null) {
            ShareUtils.reportEvent(link.toString(), 1, 1);
            Scene scene = new Scene();
            scene.path = link.getPath();
            String params = link.getQueryParameter("params");
            scene.params = params == null ? new java.util.HashMap<>() : new Hashon().fromJson(params);
            SceneRestorable restorable = LinkPresenter.getInstance().restorable;
            if (restorable != null) {
                restorable.onReturnSceneData(scene);
            }
        }
        finish();
    }
}
