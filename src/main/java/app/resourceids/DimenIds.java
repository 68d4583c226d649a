/*
 * Holds fifteen int compile-time constants, from 2131165193 to 2131165895, with no methods. Their
 * values are copied into callers when those callers compile, so editing one here needs a rebuild
 * of every class that uses it.
 */
package app.resourceids;

public final class DimenIds {

    public static final int res_7f07003b = 2131165243;

    public static final int res_7f070009 = 2131165193;

    public static final int res_7f07000a = 2131165194;

    public static final int res_7f070016 = 2131165206;

    public static final int res_7f070017 = 2131165207;

    public static final int res_7f07002a = 2131165226;

    public static final int res_7f070029 = 2131165225;

    public static final int res_7f070036 = 2131165238;

    public static final int res_7f070037 = 2131165239;

    public static final int res_7f07003c = 2131165244;

    public static final int res_7f07003d = 2131165245;

    /**
     * The values jump here from 2131165245 to 2131165891, so the set is not one contiguous run.
     */
    public static final int res_7f0702c3 = 2131165891;

    public static final int res_7f0702c6 = 2131165894;

    public static final int res_7f0702c4 = 2131165892;

    public static final int res_7f0702c7 = 2131165895;
}
