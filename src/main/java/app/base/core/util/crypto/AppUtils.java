/*
 * AES helpers for APM data. The key text is hashed with MD5 into a 16-byte AES-128 key, and values
 * are UTF-8 strings, so decrypt(key, encrypt(key, s)) returns s.
 */
package app.base.core.util.crypto;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SDK 本地数据加解密：AES，密钥取 key 的 MD5（16 字节）。
 */
public class AppUtils {

    public static byte[] encrypt(String key, String value) throws Throwable {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
        // PKCS5 padding rounds the UTF-8 length up to the next multiple of 16; for example, 20
        // bytes encrypt to 32.
        return cipher.doFinal(value.getBytes("utf-8"));
    }

    public static String decrypt(String key, byte[] data) throws Throwable {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
        return new String(cipher.doFinal(data), "utf-8");
    }

    private static SecretKeySpec secretKey(String key) throws Throwable {
        // The same key text always gives the same key bytes, so encrypt and decrypt only need to
        // share the string.
        byte[] raw = MessageDigest.getInstance("MD5").digest(key.getBytes("utf-8"));
        return new SecretKeySpec(raw, "AES");
    }
}
