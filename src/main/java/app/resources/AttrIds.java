/*
 * Int constants named attr_; each is a constant variable that the compiler copies into every class
 * reading it, so a changed value reaches those classes only after they are recompiled.
 */
package app.resources;

public final class AttrIds {
    /**
     * Declaration order does not follow value: this first value is larger than the one declared
     * after it.
     */
    public static final int attr_7f11033b = 2131821371;
    /**
     * Smallest value in the class.
     */
    public static final int attr_7f1101aa = 2131820970;
    public static final int attr_7f1101e5 = 2131821029;
    public static final int attr_7f110207 = 2131821063;
    public static final int attr_7f110237 = 2131821111;
    public static final int attr_7f110333 = 2131821363;
    public static final int attr_7f1102f2 = 2131821298;
    public static final int attr_7f110335 = 2131821365;
    public static final int attr_7f110337 = 2131821367;
    public static final int attr_7f11033c = 2131821372;
    public static final int attr_7f11033d = 2131821373;
    public static final int attr_7f1103d2 = 2131821522;
    public static final int attr_7f1103db = 2131821531;
    public static final int attr_7f1103d3 = 2131821523;
    public static final int attr_7f1103e7 = 2131821543;
    public static final int attr_7f1103ed = 2131821549;
    public static final int attr_7f1103f3 = 2131821555;
    public static final int attr_7f1103e9 = 2131821545;
    public static final int attr_7f1103f4 = 2131821556;
    /**
     * Largest value in the class; each constant declared after it is smaller.
     */
    public static final int attr_7f11043e = 2131821630;
    public static final int attr_7f1103fb = 2131821563;
    public static final int attr_7f1103f7 = 2131821559;
    public static final int attr_7f1103fc = 2131821564;
    public static final int attr_7f110436 = 2131821622;
}
