/*
 * Int constants named dimen_, all between 2131492966 and 2131493092; declaration order does not
 * track value, so code must not rely on position.
 */
package app.resources;

public final class DimenIds {
    /**
     * Declared first, yet larger than each of the eight constants declared after it.
     */
    public static final int dimen_7f0c00a8 = 2131493032;
    public static final int dimen_7f0c0066 = 2131492966;
    public static final int dimen_7f0c0069 = 2131492969;
    public static final int dimen_7f0c006a = 2131492970;
    public static final int dimen_7f0c0071 = 2131492977;
    /**
     * Runs of near values are not always ascending: this one exceeds the constant that follows.
     */
    public static final int dimen_7f0c0073 = 2131492979;
    public static final int dimen_7f0c0072 = 2131492978;
    public static final int dimen_7f0c00a6 = 2131493030;
    public static final int dimen_7f0c00a7 = 2131493031;
    public static final int dimen_7f0c00aa = 2131493034;
    public static final int dimen_7f0c00ab = 2131493035;
    public static final int dimen_7f0c00ac = 2131493036;
    public static final int dimen_7f0c00d5 = 2131493077;
    public static final int dimen_7f0c00d4 = 2131493076;
    public static final int dimen_7f0c00d6 = 2131493078;
    public static final int dimen_7f0c00d8 = 2131493080;
    public static final int dimen_7f0c00dd = 2131493085;
    public static final int dimen_7f0c00da = 2131493082;
    public static final int dimen_7f0c00de = 2131493086;
    /**
     * Largest value in the class, one above the final constant.
     */
    public static final int dimen_7f0c00e4 = 2131493092;
    public static final int dimen_7f0c00e3 = 2131493091;
}
