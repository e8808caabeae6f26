/*
 * String key-value store contract, implemented by StoreImpl over SharedPreferences.
 */
package vendor.pay.security.mobile.device.store.impl;

/**
 * 设备信息存储接口
 */
public interface StoreApi {
    String getString(String key);

    void putString(String key, String value);
}
