// Stand-in for MobLink (LoopShare): the SDK's link-landing activity. Restoring a scene needs the
// MobLink server, so it just closes.
package cn.sharesdk.loopshare;

import android.app.Activity;
import android.os.Bundle;

public class LoopShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
