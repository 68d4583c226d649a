/*
 * Holds a single integer constant, resourceId, which is copied into callers when they compile.
 */
package motion.ids;

public final class LayoutIds {
    public static final int resourceId = 2130968891;

    public LayoutIds() {
    }
}
