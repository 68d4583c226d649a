/*
 * Int constants named layout_, spanning 2130968634 to 2130969763; since each is a constant
 * variable, changing one requires recompiling every class that reads it, as those hold copied
 * values.
 */
package app.resources;

public final class LayoutIds {
    /**
     * Declared first, yet its value exceeds each of the eight entries after it.
     */
    public static final int layout_7f0400ff = 2130968831;
    /**
     * Smallest value in the class.
     */
    public static final int layout_7f04003a = 2130968634;
    public static final int layout_7f04004e = 2130968654;
    public static final int layout_7f04006b = 2130968683;
    public static final int layout_7f04006c = 2130968684;
    public static final int layout_7f0400c7 = 2130968775;
    public static final int layout_7f0400b9 = 2130968761;
    public static final int layout_7f0400d6 = 2130968790;
    public static final int layout_7f0400fe = 2130968830;
    public static final int layout_7f04010c = 2130968844;
    public static final int layout_7f040112 = 2130968850;
    public static final int layout_7f040117 = 2130968855;
    /**
     * Placed among lower values: it is larger than the constant that follows.
     */
    public static final int layout_7f0401b9 = 2130969017;
    public static final int layout_7f04011b = 2130968859;
    public static final int layout_7f0401bb = 2130969019;
    public static final int layout_7f0401bc = 2130969020;
    public static final int layout_7f0401be = 2130969022;
    public static final int layout_7f0401bd = 2130969021;
    /**
     * Usable as a switch case label; the compiler rejects two case labels with equal values, so
     * values switched on together must stay distinct.
     */
    public static final int layout_7f040260 = 2130969184;
    public static final int layout_7f04031e = 2130969374;
    public static final int layout_7f040305 = 2130969349;
    public static final int layout_7f040304 = 2130969348;
    public static final int layout_7f040312 = 2130969362;
    public static final int layout_7f04031a = 2130969370;
    public static final int layout_7f040345 = 2130969413;
    public static final int layout_7f04033b = 2130969403;
    public static final int layout_7f040360 = 2130969440;
    public static final int layout_7f0403e2 = 2130969570;
    public static final int layout_7f04039c = 2130969500;
    public static final int layout_7f0403f8 = 2130969592;
    public static final int layout_7f0403f9 = 2130969593;
    /**
     * Larger than the three constants after it, so value order and declaration order part here.
     */
    public static final int layout_7f040433 = 2130969651;
    public static final int layout_7f0403fa = 2130969594;
    public static final int layout_7f0403fb = 2130969595;
    public static final int layout_7f0403fc = 2130969596;
    public static final int layout_7f040453 = 2130969683;
    public static final int layout_7f040471 = 2130969713;
    /**
     * Largest value in the class, above the last constant declared.
     */
    public static final int layout_7f0404a3 = 2130969763;
    public static final int layout_7f04047c = 2130969724;
}
