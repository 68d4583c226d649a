/*
 * Holds int constants that other code reads by name; the class has no methods and no state. Each
 * field is a compile-time constant, so javac copies its value into every class that uses it, and a
 * changed value reaches those classes only once they are recompiled. The forty values here all lie
 * between 2130968580 and 2130969763, a range that no other constant class in this package
 * overlaps.
 */
package app.resourceids;

public final class AttrIds {

    /**
     * Declaration order is not value order: this first value is 2130968602, yet the next field
     * holds 2130968580, so nothing should assume neighbouring fields hold neighbouring values.
     */
    public static final int res_7f04001a = 2130968602;

    public static final int res_7f040004 = 2130968580;

    public static final int res_7f040005 = 2130968581;

    public static final int res_7f040007 = 2130968583;

    public static final int res_7f040009 = 2130968585;

    public static final int res_7f04000b = 2130968587;

    public static final int res_7f04000a = 2130968586;

    public static final int res_7f04000c = 2130968588;

    public static final int res_7f04000e = 2130968590;

    public static final int res_7f04001e = 2130968606;

    public static final int res_7f040021 = 2130968609;

    public static final int res_7f040022 = 2130968610;

    public static final int res_7f040029 = 2130968617;

    public static final int res_7f040028 = 2130968616;

    public static final int res_7f04002a = 2130968618;

    public static final int res_7f04003a = 2130968634;

    public static final int res_7f0400b9 = 2130968761;

    public static final int res_7f040082 = 2130968706;

    public static final int res_7f0400fa = 2130968826;

    public static final int res_7f04011e = 2130968862;

    public static final int res_7f0400fe = 2130968830;

    public static final int res_7f0400fc = 2130968828;

    public static final int res_7f0400ff = 2130968831;

    public static final int res_7f040100 = 2130968832;

    public static final int res_7f0401a3 = 2130968995;

    public static final int res_7f040188 = 2130968968;

    public static final int res_7f0401b9 = 2130969017;

    public static final int res_7f0402eb = 2130969323;

    public static final int res_7f040249 = 2130969161;

    public static final int res_7f0402ec = 2130969324;

    public static final int res_7f040377 = 2130969463;

    public static final int res_7f0403c5 = 2130969541;

    public static final int res_7f04039c = 2130969500;

    public static final int res_7f04039e = 2130969502;

    public static final int res_7f0403c4 = 2130969540;

    public static final int res_7f0403e7 = 2130969575;

    public static final int res_7f040415 = 2130969621;

    public static final int res_7f0404a2 = 2130969762;

    public static final int res_7f040467 = 2130969703;

    /**
     * Because these are constant expressions, any of them can appear as a case label in a switch
     * over an int.
     */
    public static final int res_7f0404a3 = 2130969763;
}
