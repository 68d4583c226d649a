package app.crypto;

import com.alipay.sdk.m.e0.c;

/**
 * ConfigStore's value cipher. The key and the cipher are the served Alipay SDK's own
 * (com.alipay.sdk.m.e0.c), so values stay readable by that SDK.
 */
public final class EncryptUtil {

    public static String getKey() {
        return c.a();
    }

    public static String encrypt(String key, String value) {
        return c.a(key, value);
    }

    public static String decrypt(String key, String value) {
        return c.b(key, value);
    }
}
