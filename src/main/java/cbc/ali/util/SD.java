/*
 * Decrypts hex-encoded AES ciphertexts from SC's table with a fixed key: decrypt(int) looks up the
 * string, converts it to bytes and runs the cipher. Any failure yields an empty string instead of
 * an exception.
 */
package cbc.ali.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SD {
    private static final String KEY = "REPLACE_WITH_KEY";
    private static String KEY_TYPE = "AES";

    public static String getKEY_TYPE() {
        return KEY_TYPE;
    }

    public static String getKey() {
        return KEY;
    }

    /**
     * 解密
     *
     * @param str 十六进制密文
     * @param key 密钥
     * @return 明文，失败时为空字符串
     */
    private static String decrypt(String str, String key) {
        try {
            // The key bytes use the platform default charset, and AES accepts only 16, 24 or 32 of
            // them.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), KEY_TYPE);
            // A bare "AES" transformation takes the provider's default mode and padding, so
            // encryption elsewhere must use the same defaults.
            Cipher cipher = Cipher.getInstance(KEY_TYPE);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(hex2Bytes(str)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解密
     *
     * @param str 密文
     * @return 明文
     */
    private static String decrypt(String str) {
        return decrypt(str, KEY);
    }

    /**
     * 解密
     *
     * @param index 密文序号
     * @return 明文
     */
    public static String decrypt(int index) {
        return decrypt(SC.getEncryptStr(index));
    }

    /**
     * 将16进制数据转换为二进制
     *
     * @param s 十六进制字符串
     * @return 字节数组
     */
    private static byte[] hex2Bytes(String s) {
        // Each pair of hex digits becomes one byte, so "a0" gives 160, stored as the byte -96; an
        // odd-length string throws inside the loop, and decrypt turns that into an empty result.
        byte[] bytes = new byte[s.length() / 2];
        char[] chars = s.toCharArray();
        for (int i = 0, j = 0; i < chars.length; i += 2, j++) {
            bytes[j] = (byte) Integer.parseInt(new String(chars, i, 2), 16);
        }
        return bytes;
    }

}
