// Stand-in for OkGo 3.x CacheMode: DEFAULT = HTTP's own caching rules, NO_CACHE = OkGo's default.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE
}
