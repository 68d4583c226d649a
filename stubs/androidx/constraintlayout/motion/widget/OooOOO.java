/*
 * Stand-in for a class of ConstraintLayout's motion package under a short name that the served
 * constraintlayout does not have. motion.keyframes.MotionRotation extends it and uses no member.
 */
package androidx.constraintlayout.motion.widget;

public class OooOOO {
}
