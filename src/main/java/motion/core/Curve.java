/*
 * Declares how to sample a curve at parameter t. getValue returns one indexed component; position
 * and velocity fill a caller-supplied double array, and slope fills a float array.
 */
package motion.core;

public abstract class Curve {
    public Curve() {
    }

    public abstract double getValue(double t, int index);

    public abstract void getPosition(double t, double[] values);

    public abstract void getSlope(double t, float[] values);

    public abstract void getVelocity(double t, double[] values);
}
