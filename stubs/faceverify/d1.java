/*
 * Stand-in for the face SDK's algorithm state type (faceverify.d1) that ToygerFaceCallback
 * receives per analysed frame.
 */
package faceverify;

public interface d1 {
}
