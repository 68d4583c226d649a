/*
 * Int constants named style_, from 2131755359 to 2131755785; usable as switch case labels, where
 * equal values would be a compile error.
 */
package app.resources;

public final class StyleIds {
    /**
     * Declared first, but one below style_7f1002d6, which comes later with the next two
     * consecutive values.
     */
    public static final int style_7f1002d5 = 2131755733;
    /**
     * Smallest value in the class.
     */
    public static final int style_7f10015f = 2131755359;
    public static final int style_7f10016e = 2131755374;
    public static final int style_7f10016f = 2131755375;
    public static final int style_7f100170 = 2131755376;
    public static final int style_7f100241 = 2131755585;
    /**
     * Smaller than the value before it.
     */
    public static final int style_7f1001a7 = 2131755431;
    public static final int style_7f100244 = 2131755588;
    public static final int style_7f100276 = 2131755638;
    public static final int style_7f1002d6 = 2131755734;
    public static final int style_7f1002d7 = 2131755735;
    public static final int style_7f1002d8 = 2131755736;
    public static final int style_7f1002e1 = 2131755745;
    public static final int style_7f1002db = 2131755739;
    public static final int style_7f1002e6 = 2131755750;
    public static final int style_7f1002f4 = 2131755764;
    public static final int style_7f1002f6 = 2131755766;
    public static final int style_7f1002f5 = 2131755765;
    public static final int style_7f1002f7 = 2131755767;
    /**
     * Largest value in the class.
     */
    public static final int style_7f100309 = 2131755785;
}
