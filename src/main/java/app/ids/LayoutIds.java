/*
 * Holds a single public int constant, fixed at compile time.
 */
package app.ids;

public final class LayoutIds {
    public final static int layoutId = 2131493117;
}
