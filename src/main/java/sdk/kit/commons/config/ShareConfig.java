/*
 * Keeps one eagerly created registry mapping an SDK tag to its version, with all reads and writes
 * synchronized on that instance.
 */
package sdk.kit.commons.config;

import java.util.HashMap;

/**
 * 各 SDK 登记自己的标签和版本号
 */
public class ShareConfig {

    private static final ShareConfig INSTANCE = new ShareConfig();

    private final HashMap<String, Integer> versions = new HashMap<>();

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Registering a tag again replaces its earlier version.
     */
    public synchronized void register(String tag, int version) {
        versions.put(tag, version);
    }

    /** 已登记的版本号，未登记为 0 */
    public synchronized int getVersion(String tag) {
        Integer v = versions.get(tag);
        return v == null ? 0 : v;
    }
}
