/*
 * Stand-in for the photinus part of the face SDK's client config (faceverify.u): a = use photinus,
 * b = level, c = auto focus.
 */
package faceverify;

public class u {
    public boolean a;
    public int b;
    public boolean c;
}
