/*
 * Holds a single int compile-time constant, 2131034112, which javac inlines wherever it is read.
 */
package app.resourceids;

public final class BoolIds {

    public static final int res_7f050000 = 2131034112;
}
