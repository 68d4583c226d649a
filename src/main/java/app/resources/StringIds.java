/*
 * Int constants named string_, spanning 2131296468 to 2131297372; declaration order does not
 * follow value, and each constant is copied into reading classes at compile time, so changes need
 * those classes rebuilt.
 */
package app.resources;

public final class StringIds {
    /**
     * Declared first, but its value is one below string_7f09023a and two below string_7f09023b,
     * which are declared further down.
     */
    public static final int string_7f090239 = 2131296825;
    /**
     * Smallest value in the class.
     */
    public static final int string_7f0900d4 = 2131296468;
    public static final int string_7f0900fd = 2131296509;
    public static final int string_7f090116 = 2131296534;
    public static final int string_7f090120 = 2131296544;
    public static final int string_7f090137 = 2131296567;
    public static final int string_7f090135 = 2131296565;
    public static final int string_7f090138 = 2131296568;
    public static final int string_7f0901ab = 2131296683;
    public static final int string_7f09023a = 2131296826;
    public static final int string_7f09023b = 2131296827;
    public static final int string_7f09023d = 2131296829;
    public static final int string_7f090240 = 2131296832;
    /**
     * Smaller than the constant before it; short descents like this recur through the list.
     */
    public static final int string_7f09023e = 2131296830;
    public static final int string_7f090241 = 2131296833;
    public static final int string_7f090243 = 2131296835;
    /**
     * Larger than the value after it; with the next entries it forms a zigzag rather than a sorted
     * run.
     */
    public static final int string_7f090275 = 2131296885;
    public static final int string_7f09024b = 2131296843;
    public static final int string_7f090277 = 2131296887;
    public static final int string_7f090295 = 2131296917;
    public static final int string_7f090279 = 2131296889;
    public static final int string_7f090278 = 2131296888;
    public static final int string_7f09027a = 2131296890;
    public static final int string_7f090294 = 2131296916;
    public static final int string_7f090297 = 2131296919;
    public static final int string_7f090296 = 2131296918;
    public static final int string_7f090298 = 2131296920;
    public static final int string_7f09029c = 2131296924;
    public static final int string_7f090299 = 2131296921;
    public static final int string_7f09029e = 2131296926;
    public static final int string_7f09029f = 2131296927;
    /**
     * Its value exceeds each of the ten constants declared after it.
     */
    public static final int string_7f090441 = 2131297345;
    public static final int string_7f0903b8 = 2131297208;
    public static final int string_7f0902a3 = 2131296931;
    public static final int string_7f0902a5 = 2131296933;
    public static final int string_7f0902a9 = 2131296937;
    public static final int string_7f0903e1 = 2131297249;
    public static final int string_7f0903f2 = 2131297266;
    public static final int string_7f090439 = 2131297337;
    public static final int string_7f0903f3 = 2131297267;
    public static final int string_7f09043f = 2131297343;
    public static final int string_7f090440 = 2131297344;
    /**
     * Largest value in the class; the three constants after it are smaller.
     */
    public static final int string_7f09045c = 2131297372;
    public static final int string_7f090443 = 2131297347;
    /**
     * One below the constant before it and two below the one after.
     */
    public static final int string_7f090442 = 2131297346;
    public static final int string_7f090444 = 2131297348;
}
