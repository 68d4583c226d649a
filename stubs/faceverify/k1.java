/*
 * Stand-in for the face SDK's algorithm listener (faceverify.k1) handed to ToygerFaceCallback.
 */
package faceverify;

public interface k1 {
}
