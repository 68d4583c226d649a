/*
 * Int constants named view_, spanning 2131165346 to 2131165825; each is a constant variable
 * compiled into its readers, and declaration order does not follow value.
 */
package app.resources;

public final class ViewIds {
    /**
     * Declared first, yet larger than each of the eight constants after it.
     */
    public static final int view_7f0700d0 = 2131165392;
    /**
     * Smallest value in the class.
     */
    public static final int view_7f0700a2 = 2131165346;
    public static final int view_7f0700b1 = 2131165361;
    public static final int view_7f0700b5 = 2131165365;
    public static final int view_7f0700b6 = 2131165366;
    public static final int view_7f0700ca = 2131165386;
    public static final int view_7f0700bb = 2131165371;
    public static final int view_7f0700cb = 2131165387;
    public static final int view_7f0700ce = 2131165390;
    public static final int view_7f0700d1 = 2131165393;
    /**
     * Starts a run of six values from 2131165552 to 2131165557, with one swapped pair inside.
     */
    public static final int view_7f070170 = 2131165552;
    public static final int view_7f070171 = 2131165553;
    public static final int view_7f070173 = 2131165555;
    public static final int view_7f070172 = 2131165554;
    public static final int view_7f070174 = 2131165556;
    public static final int view_7f070175 = 2131165557;
    /**
     * Larger than the constant that follows; several nearby pairs are likewise swapped.
     */
    public static final int view_7f0701a5 = 2131165605;
    public static final int view_7f0701a4 = 2131165604;
    public static final int view_7f0701a6 = 2131165606;
    public static final int view_7f0701b8 = 2131165624;
    public static final int view_7f0701b5 = 2131165621;
    public static final int view_7f0701ac = 2131165612;
    public static final int view_7f0701b6 = 2131165622;
    public static final int view_7f0701b7 = 2131165623;
    public static final int view_7f0701ba = 2131165626;
    public static final int view_7f0701b9 = 2131165625;
    public static final int view_7f0701bb = 2131165627;
    public static final int view_7f0701bd = 2131165629;
    public static final int view_7f0701bc = 2131165628;
    public static final int view_7f0701be = 2131165630;
    public static final int view_7f0701c6 = 2131165638;
    /**
     * Larger than each of the ten constants declared after it.
     */
    public static final int view_7f0701ff = 2131165695;
    public static final int view_7f0701d1 = 2131165649;
    public static final int view_7f0701c7 = 2131165639;
    public static final int view_7f0701cf = 2131165647;
    public static final int view_7f0701d0 = 2131165648;
    public static final int view_7f0701d2 = 2131165650;
    public static final int view_7f0701d6 = 2131165654;
    public static final int view_7f0701f8 = 2131165688;
    public static final int view_7f0701d8 = 2131165656;
    public static final int view_7f0701f9 = 2131165689;
    public static final int view_7f0701fb = 2131165691;
    /**
     * Exceeds the three constants after it: view_7f070201, view_7f070200 and view_7f07020d.
     */
    public static final int view_7f07020e = 2131165710;
    public static final int view_7f070201 = 2131165697;
    public static final int view_7f070200 = 2131165696;
    public static final int view_7f07020d = 2131165709;
    public static final int view_7f07020f = 2131165711;
    public static final int view_7f070211 = 2131165713;
    /**
     * As a constant expression it can label a switch case; two labels with equal values would not
     * compile.
     */
    public static final int view_7f070227 = 2131165735;
    public static final int view_7f070229 = 2131165737;
    public static final int view_7f070248 = 2131165768;
    public static final int view_7f07026a = 2131165802;
    public static final int view_7f070276 = 2131165814;
    public static final int view_7f07027e = 2131165822;
    public static final int view_7f07027f = 2131165823;
    public static final int view_7f070280 = 2131165824;
    /**
     * Largest value in the class.
     */
    public static final int view_7f070281 = 2131165825;
    /**
     * Declared last, though its value falls between those of view_7f07020f and view_7f070211.
     */
    public static final int view_7f070210 = 2131165712;
}
