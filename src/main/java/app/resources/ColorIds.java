/*
 * Six int constants named color_; as compile-time constants they can serve as switch case labels
 * or annotation element values.
 */
package app.resources;

public final class ColorIds {
    public static final int color_7f060102 = 2131099906;
    public static final int color_7f0602fe = 2131100414;
    public static final int color_7f06031b = 2131100443;
    public static final int color_7f060332 = 2131100466;
    public static final int color_7f060336 = 2131100470;
    public static final int color_7f060333 = 2131100467;
}
