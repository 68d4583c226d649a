/*
 * Holds process-wide static settings: a gateway address, a key string split across concatenated
 * literals, and a debug flag, all public and reassignable.
 */
package app.config;

public class ApiConfig {
    public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";
    public static String publicKey =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+" +
            "I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJ" +
            "g+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG25" +
            "8dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
    /**
     * Starts false, and since it is not final, any class can switch it on at runtime.
     */
    public static boolean debugEnabled = false;
}
