/*
 * Holds forty-two int compile-time constants, from 2131296310 to 2131297367, and no methods or
 * state. As constant expressions they can serve as switch case labels, and javac copies each value
 * into the classes that use it, so those classes must be recompiled after any value changes. The
 * range here overlaps none of the other constant classes in this package.
 */
package app.resourceids;

public final class ViewIds {

    /**
     * The first field, 2131296326, is not the smallest; 2131296310 follows.
     */
    public static final int res_7f090046 = 2131296326;

    public static final int res_7f090036 = 2131296310;

    public static final int res_7f090037 = 2131296311;

    public static final int res_7f090038 = 2131296312;

    public static final int res_7f09003b = 2131296315;

    public static final int res_7f09003e = 2131296318;

    public static final int res_7f09003c = 2131296316;

    public static final int res_7f090043 = 2131296323;

    public static final int res_7f090045 = 2131296325;

    public static final int res_7f090074 = 2131296372;

    public static final int res_7f0900cc = 2131296460;

    public static final int res_7f090119 = 2131296537;

    public static final int res_7f090124 = 2131296548;

    public static final int res_7f09011a = 2131296538;

    public static final int res_7f090125 = 2131296549;

    public static final int res_7f09012e = 2131296558;

    public static final int res_7f0901b3 = 2131296691;

    public static final int res_7f090158 = 2131296600;

    public static final int res_7f090266 = 2131296870;

    /**
     * 2131297229 is declared before 2131297220 and 2131297080, so order is not by value.
     */
    public static final int res_7f0903cd = 2131297229;

    public static final int res_7f0903c4 = 2131297220;

    public static final int res_7f090338 = 2131297080;

    public static final int res_7f0903c5 = 2131297221;

    public static final int res_7f0903c6 = 2131297222;

    public static final int res_7f0903cf = 2131297231;

    public static final int res_7f0903ce = 2131297230;

    public static final int res_7f0903d0 = 2131297232;

    public static final int res_7f0903d2 = 2131297234;

    public static final int res_7f0903d1 = 2131297233;

    public static final int res_7f0903d3 = 2131297235;

    public static final int res_7f0903d4 = 2131297236;

    public static final int res_7f090457 = 2131297367;

    public static final int res_7f090413 = 2131297299;

    public static final int res_7f0903e9 = 2131297257;

    public static final int res_7f0903fb = 2131297275;

    public static final int res_7f0903fe = 2131297278;

    public static final int res_7f090414 = 2131297300;

    public static final int res_7f090432 = 2131297330;

    public static final int res_7f09044f = 2131297359;

    public static final int res_7f090433 = 2131297331;

    public static final int res_7f090450 = 2131297360;

    /**
     * The values are spread with gaps, for example 2131296870 to 2131297080, rather than forming
     * one run.
     */
    public static final int res_7f090452 = 2131297362;
}
