package motion.core;

/**
 * A value that varies along the motion: get(t) reads slot 0 of the curve at position t.
 */
public abstract class TimedCycle {
    public Curve curveFit;

    public float get(float t) {
        return (float) this.curveFit.getValue(t, 0);
    }
}
