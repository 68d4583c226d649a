/*
 * Holds twenty int compile-time constants from 2131492864 to 2131493126, read by name and inlined
 * by javac into each class that uses them.
 */
package app.resourceids;

public final class LayoutIds {

    /**
     * 2131492879 comes first though 2131492864 is smaller, so declaration order is not sorted.
     */
    public static final int res_7f0c000f = 2131492879;

    public static final int res_7f0c0000 = 2131492864;

    public static final int res_7f0c0002 = 2131492866;

    public static final int res_7f0c0003 = 2131492867;

    public static final int res_7f0c0005 = 2131492869;

    public static final int res_7f0c000c = 2131492876;

    public static final int res_7f0c000b = 2131492875;

    public static final int res_7f0c000d = 2131492877;

    public static final int res_7f0c000e = 2131492878;

    public static final int res_7f0c0010 = 2131492880;

    public static final int res_7f0c0011 = 2131492881;

    public static final int res_7f0c0012 = 2131492882;

    public static final int res_7f0c0015 = 2131492885;

    public static final int res_7f0c0013 = 2131492883;

    public static final int res_7f0c0016 = 2131492886;

    public static final int res_7f0c0017 = 2131492887;

    public static final int res_7f0c0019 = 2131492889;

    public static final int res_7f0c0018 = 2131492888;

    public static final int res_7f0c001b = 2131492891;

    /**
     * This value stands far above the rest, whose highest is 2131492891.
     */
    public static final int res_7f0c0106 = 2131493126;
}
