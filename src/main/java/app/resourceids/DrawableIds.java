/*
 * Holds forty-five int compile-time constants and nothing else. Their values lie between
 * 2131230726 and 2131230803 and do not overlap the ranges of the other constant classes in this
 * package, so a value alone shows which class it came from. Like every constant of this kind, each
 * value is inlined into the classes that read it, so changing a value here has no effect on them
 * until they are recompiled.
 */
package app.resourceids;

public final class DrawableIds {

    /**
     * The first field is not the smallest: 2131230741 here, while 2131230726 follows.
     */
    public static final int res_7f080015 = 2131230741;

    public static final int res_7f080006 = 2131230726;

    public static final int res_7f080008 = 2131230728;

    public static final int res_7f080009 = 2131230729;

    public static final int res_7f08000a = 2131230730;

    public static final int res_7f08000e = 2131230734;

    public static final int res_7f08000d = 2131230733;

    public static final int res_7f08000f = 2131230735;

    public static final int res_7f080010 = 2131230736;

    public static final int res_7f080016 = 2131230742;

    public static final int res_7f080017 = 2131230743;

    public static final int res_7f080019 = 2131230745;

    public static final int res_7f08001b = 2131230747;

    public static final int res_7f08001a = 2131230746;

    public static final int res_7f08001e = 2131230750;

    public static final int res_7f080020 = 2131230752;

    public static final int res_7f080023 = 2131230755;

    public static final int res_7f080021 = 2131230753;

    public static final int res_7f080024 = 2131230756;

    /**
     * 2131230776 is declared ahead of 2131230763 and 2131230757, another place where order and
     * value differ.
     */
    public static final int res_7f080038 = 2131230776;

    public static final int res_7f08002b = 2131230763;

    public static final int res_7f080025 = 2131230757;

    public static final int res_7f080036 = 2131230774;

    public static final int res_7f080037 = 2131230775;

    public static final int res_7f08003a = 2131230778;

    public static final int res_7f080039 = 2131230777;

    public static final int res_7f080040 = 2131230784;

    public static final int res_7f080042 = 2131230786;

    public static final int res_7f080041 = 2131230785;

    public static final int res_7f080043 = 2131230787;

    public static final int res_7f080044 = 2131230788;

    public static final int res_7f080050 = 2131230800;

    public static final int res_7f080048 = 2131230792;

    public static final int res_7f080045 = 2131230789;

    public static final int res_7f080046 = 2131230790;

    public static final int res_7f080047 = 2131230791;

    public static final int res_7f080049 = 2131230793;

    public static final int res_7f08004b = 2131230795;

    public static final int res_7f08004d = 2131230797;

    public static final int res_7f08004c = 2131230796;

    public static final int res_7f08004e = 2131230798;

    public static final int res_7f08004f = 2131230799;

    public static final int res_7f080052 = 2131230802;

    public static final int res_7f080051 = 2131230801;

    /**
     * The set has gaps, for example nothing between 2131230803 here and the values below
     * 2131230800, so consecutive integers are not all present.
     */
    public static final int res_7f080053 = 2131230803;
}
