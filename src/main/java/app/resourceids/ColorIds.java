/*
 * Holds eight int compile-time constants between 2131099653 and 2131099672, inlined into every
 * class that reads them.
 */
package app.resourceids;

public final class ColorIds {

    public static final int res_7f060005 = 2131099653;

    public static final int res_7f060006 = 2131099654;

    public static final int res_7f060013 = 2131099667;

    public static final int res_7f060014 = 2131099668;

    /**
     * 2131099670 is declared before 2131099669, so field order does not follow value order.
     */
    public static final int res_7f060016 = 2131099670;

    public static final int res_7f060015 = 2131099669;

    public static final int res_7f060017 = 2131099671;

    public static final int res_7f060018 = 2131099672;
}
