/*
 * Stand-in for the face SDK's OCR result codes (core.codes.ErrorCodes).
 */
package core.codes;

public class ErrorCodes {
    public static final String ALERT_CONFIRMED = "ALERT_CONFIRMED";
    public static final String NET_ERROR = "NET_ERROR";
    public static final String SPECIFIC_NET_ERROR = "SPECIFIC_NET_ERROR";
    public static final String INVALID_ACCESS_KEY = "INVALID_ACCESS_KEY";
}
