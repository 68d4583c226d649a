package motion.ids;

/**
 * Index constants and integer arrays. The five shared array names hold the same contents as in
 * WidgetStyleables. typeCount is 3, but only typeStart (0) and typeEnd (1) are named here.
 */
public final class MotionStyleables {
    public static final int typeCount = 3;
    public static final int typeStart = 0;
    public static final int typeEnd = 1;
    public static final int modeNone = 0;
    public static final int modeFirst = 1;
    public static final int modeSecond = 2;
    /**
     * The mode values skip 3: they are 0, 1, 2, 4, 5 and 6.
     */
    public static final int modeFour = 4;
    public static final int modeFive = 5;
    public static final int modeSix = 6;
    public static final int[] rotationAttrs = new int[]{16843173, 16843551, 2130968620};
    /**
     * keyAttrs holds 2 entries and cycleAttrs holds 7.
     */
    public static final int[] keyAttrs = new int[]{2130969218, 2130969597};
    public static final int[] cycleAttrs = new int[]{16842931, 2130969232, 2130969233, 2130969234, 2130969283, 2130969293, 2130969294};
    public static final int[] transitionAttrs = new int[]{2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107};
    public static final int[] arcAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969099, 2130969108, 2130969109, 2130969110, 2130969792};
    public static final int[] motionAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] widgetAttrs = new int[]{16843173, 16844052};

    public MotionStyleables() {
    }
}
