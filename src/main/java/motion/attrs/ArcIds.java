/*
 * Holds one integer constant, arcId, which is also the last entry of both rotationAttrs arrays.
 */
package motion.attrs;

public final class ArcIds {
    public static final int arcId = 2130968620;

    public ArcIds() {
    }
}
