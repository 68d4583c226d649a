/*
 * Subclasses OooOOO and adds no members, so it behaves exactly as its parent.
 */
package motion.keyframes;

import androidx.constraintlayout.motion.widget.OooOOO;

public class MotionRotation extends OooOOO {
}
