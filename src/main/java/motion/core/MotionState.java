/*
 * Holds no fields or behavior; instances are only passed along as parameters.
 */
package motion.core;

public class MotionState {
    public MotionState() {
    }
}
