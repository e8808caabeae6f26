/*
 * Registers the SHARESDK tag with ShareSDK's version code in ShareConfig once per process;
 * synchronized so concurrent calls cannot register it twice.
 */
package app.share.upload;

import cn.sharesdk.framework.ShareSDK;
import sdk.kit.commons.config.ShareConfig;

/**
 * 分享库初始化：登记 ShareSDK 的标签和版本（只做一次）
 */
public class LibraryInit {

    private static boolean initialized;

    public static synchronized void init() {
        if (!initialized) {
            ShareConfig.getInstance().register("SHARESDK", ShareSDK.SDK_VERSION_CODE);
            initialized = true;
        }
    }
}
