/*
 * Stand-in for the face SDK's camera calibration parameters (faceverify.CameraParams), which
 * CameraHost.getCameraParams returns; no member is read here.
 */
package faceverify;

public class CameraParams {
}
