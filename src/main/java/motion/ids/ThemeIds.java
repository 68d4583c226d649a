/*
 * Holds a single integer constant, resourceId, which is copied into callers when they compile.
 */
package motion.ids;

public final class ThemeIds {
    public static final int resourceId = 2131821635;

    public ThemeIds() {
    }
}
