/*
 * Four int constants named drawable_, with consecutive values 2130837532 through 2130837535
 * declared in ascending order.
 */
package app.resources;

public final class DrawableIds {
    public static final int drawable_7f02001c = 2130837532;
    public static final int drawable_7f02001d = 2130837533;
    public static final int drawable_7f02001e = 2130837534;
    public static final int drawable_7f02001f = 2130837535;
}
