/*
 * Logger bound to the MobLink SDK tag; constructing one gives that tag's shared logger an empty
 * LogOutput, and getInstance returns the shared logger itself.
 */
package app.link;

import app.sdk.base.log.LogOutput;
import app.sdk.tools.log.Logger;

import cn.sharesdk.loopshare.MobLink;

public class SdkBase extends Logger {

    public SdkBase() {
        String tag = MobLink.getSdkTag();
        Logger.forTag(tag).output = new LogOutput() {
        };
    }

    public static Logger getInstance() {
        return Logger.forTag(MobLink.getSdkTag());
    }

    @Override
    public String getTag() {
        return MobLink.getSdkTag();
    }

}
