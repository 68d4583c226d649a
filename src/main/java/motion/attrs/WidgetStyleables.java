/*
 * Groups small index constants with five integer arrays. Every index family fits inside the length
 * of one array, and the array contents match those of the same-named arrays in MotionStyleables.
 * Several constants share a value across families (MODE_A, FLAG_A and ALIGN_A are all 0), so a
 * value alone does not tell which family it came from.
 */
package motion.attrs;

public final class WidgetStyleables {
    /**
     * KEY_COUNT is 3 and the MODE values run 0 to 2, the same range as the three-entry
     * rotationAttrs.
     */
    public static final int KEY_COUNT = 3;
    public static final int MODE_A = 0;
    public static final int MODE_B = 1;
    public static final int MODE_C = 2;
    /**
     * The FLAG values skip 3: they are 0, 1, 2, 4, 5 and 6.
     */
    public static final int FLAG_A = 0;
    public static final int FLAG_B = 1;
    public static final int FLAG_C = 2;
    public static final int FLAG_D = 4;
    public static final int FLAG_E = 5;
    public static final int FLAG_F = 6;
    /**
     * The ALIGN values are the ten distinct numbers 0 to 9 in shuffled order (ALIGN_D is 4 and
     * ALIGN_E is 3). That is exactly the index range of the ten-entry arcAttrs.
     */
    public static final int ALIGN_A = 0;
    public static final int ALIGN_B = 1;
    public static final int ALIGN_C = 2;
    public static final int ALIGN_D = 4;
    public static final int ALIGN_E = 3;
    public static final int ALIGN_F = 5;
    public static final int ALIGN_G = 7;
    public static final int ALIGN_H = 6;
    public static final int ALIGN_I = 8;
    public static final int ALIGN_J = 9;
    /**
     * The SIDE values cover 0 to 6, the index range of the seven-entry transitionAttrs.
     */
    public static final int SIDE_A = 1;
    public static final int SIDE_B = 0;
    public static final int SIDE_C = 2;
    public static final int SIDE_D = 4;
    public static final int SIDE_E = 3;
    public static final int SIDE_F = 5;
    public static final int SIDE_G = 6;
    /**
     * The LEVEL values reach at most 11, the last index of the twelve-entry motionAttrs, and skip
     * 2 through 6.
     */
    public static final int LEVEL_A = 10;
    public static final int LEVEL_B = 7;
    public static final int LEVEL_C = 8;
    public static final int LEVEL_D = 9;
    public static final int LEVEL_E = 11;
    public static final int LEVEL_F = 1;
    public static final int LEVEL_G = 0;
    /**
     * The arrays hold 3, 7, 10, 12 and 2 entries.
     */
    public static final int[] rotationAttrs = new int[]{16843173, 16843551, 2130968620};
    public static final int[] transitionAttrs = new int[]{2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107};
    public static final int[] arcAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969099, 2130969108, 2130969109, 2130969110, 2130969792};
    public static final int[] motionAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] widgetAttrs = new int[]{16843173, 16844052};

    public WidgetStyleables() {
    }
}
