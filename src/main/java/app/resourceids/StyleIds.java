/*
 * Holds four int compile-time constants, 2131820550 to 2131821100, inlined wherever used.
 */
package app.resourceids;

public final class StyleIds {

    public static final int res_7f110006 = 2131820550;

    public static final int res_7f11021f = 2131821087;

    public static final int res_7f11022b = 2131821099;

    public static final int res_7f11022c = 2131821100;
}
