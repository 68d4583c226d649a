/*
 * Holds three public int constants that callers reference by name.
 */
package app.ids;

public final class ViewIds {
    public final static int titleId = 2131297361;
    public final static int iconId = 2131296437;
    public final static int labelId = 2131297525;
}
