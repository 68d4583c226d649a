package motion.core;

/**
 * Maps x to itself. The derivative is the constant 1, which matches that slope, and toString
 * returns the name "identity".
 */
public class Interpolator {
    static Interpolator identityInstance = new Interpolator();
    /**
     * These names are only listed here; nothing in this class reads them.
     */
    public static String[] interpolatorNames = new String[]{"standard", "accelerate", "decelerate", "linear"};
    String name = "identity";

    public Interpolator() {
    }

    @Override
    public String toString() {
        return this.name;
    }

    public double interpolate(double x) {
        return x;
    }

    public double getDerivative(double x) {
        return 1.0;
    }
}
