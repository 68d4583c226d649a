/*
 * Stand-in for the face SDK's capture error codes (face.capture.ErrorCode) that
 * FaceCaptureController sends the UI (message 903): algorithm codes -2/-3/-4 and camera codes
 * 100-102.
 */
package face.capture;

public class ErrorCode {
    public static final String CODE_MINUS_2 = "-2";
    public static final String CODE_MINUS_3 = "-3";
    public static final String CODE_MINUS_4 = "-4";
    public static final String CAMERA_CODE_100 = "Camera Code =>100";
    public static final String CAMERA_CODE_101 = "Camera Code =>101";
    public static final String CAMERA_CODE_102 = "Camera Code =>102";
}
