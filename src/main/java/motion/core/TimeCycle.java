package motion.core;

/**
 * State of a cycle that runs on wall time: the curve whose slope gives its parameters, the array
 * the slope is written to, whether the cycle is still running, its phase (NaN until it starts)
 * and the wall time of the last step (nanoseconds).
 */
public abstract class TimeCycle {
    public Curve curveFit;
    public float[] cache = new float[3];
    public boolean continuous;
    public float lastCycle = Float.NaN;
    public long lastTime;
}
