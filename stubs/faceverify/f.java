/*
 * Stand-in for the face SDK's capture states (faceverify.f), in the order FaceCaptureController
 * walks them.
 */
package faceverify;

public enum f {
    INIT, FACE_CAPTURING, FACE_CAPTURING_DARK, PHOTINUS, FACE_COMPLETED, RET
}
