/*
 * Declares forty-six named integer constants and no behavior. Their values are all distinct and
 * fill two unbroken runs: 2131296273 through 2131296305, and 2131297306 through 2131297318.
 * Because they are compile-time constants, callers get the values copied in when they are
 * compiled, so a change here only reaches callers after they are recompiled.
 */
package motion.attrs;

public final class ViewIds {
    /**
     * The name numbers do not follow the value order. Code must look each id up by name and must
     * not work one out from another by adding an offset.
     */
    public static final int viewId01 = 2131296281;
    public static final int viewId02 = 2131296273;
    public static final int viewId03 = 2131296274;
    public static final int viewId04 = 2131296275;
    public static final int viewId05 = 2131296276;
    public static final int viewId06 = 2131296278;
    /**
     * Here the order flips: viewId06 is 2131296278 and viewId07 is 2131296277. Similar swaps
     * appear further down, for example viewId13 and viewId14.
     */
    public static final int viewId07 = 2131296277;
    public static final int viewId08 = 2131296279;
    public static final int viewId09 = 2131296280;
    public static final int viewId10 = 2131296282;
    public static final int viewId11 = 2131296283;
    public static final int viewId12 = 2131296284;
    public static final int viewId13 = 2131296286;
    public static final int viewId14 = 2131296285;
    public static final int viewId15 = 2131296287;
    public static final int viewId16 = 2131296288;
    public static final int viewId17 = 2131296290;
    public static final int viewId18 = 2131296289;
    public static final int viewId19 = 2131296291;
    public static final int viewId20 = 2131296296;
    public static final int viewId21 = 2131296293;
    public static final int viewId22 = 2131296292;
    public static final int viewId23 = 2131296294;
    public static final int viewId24 = 2131296295;
    public static final int viewId25 = 2131296298;
    public static final int viewId26 = 2131296297;
    public static final int viewId27 = 2131296299;
    public static final int viewId28 = 2131296301;
    public static final int viewId29 = 2131296300;
    public static final int viewId30 = 2131296302;
    public static final int viewId31 = 2131296303;
    /**
     * From viewId32 the values jump into the 2131297306 to 2131297318 run, but viewId34 and
     * viewId35 drop back into the lower run.
     */
    public static final int viewId32 = 2131297314;
    public static final int viewId33 = 2131297307;
    public static final int viewId34 = 2131296304;
    public static final int viewId35 = 2131296305;
    public static final int viewId36 = 2131297306;
    public static final int viewId37 = 2131297308;
    public static final int viewId38 = 2131297309;
    public static final int viewId39 = 2131297311;
    public static final int viewId40 = 2131297310;
    public static final int viewId41 = 2131297312;
    public static final int viewId42 = 2131297313;
    public static final int viewId43 = 2131297318;
    public static final int viewId44 = 2131297316;
    public static final int viewId45 = 2131297315;
    public static final int viewId46 = 2131297317;
}
