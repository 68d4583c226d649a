/*
 * Holds fixed integer data as public static final fields, with no methods: int constants whose
 * values run from 0 to 66, and int arrays of much larger id values. The int constants are
 * compile-time constants, so callers receive them by value. The arrays are built once, when the
 * class is first initialized: three by their own field initializers, the rest by the single static
 * block at the end. No field reads another, so their declaration order carries no meaning. Every
 * caller shares the same array objects rather than getting copies.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the indexes of single attributes within them.
 */
public final class StyleableIds {
    /**
     * Each index constant is a compile-time constant, so javac copies its value into every class
     * that reads it. Editing a value here does not reach callers until they are recompiled.
     * Reading one also does not start this class's static initializer, because no field access
     * happens at run time.
     */
    public static final int index0_1 = 0;
    /**
     * The constants are not declared in numeric order, and index6_1 comes before index5_1 further
     * down. Since callers look them up by name and none depends on another, moving a declaration
     * changes nothing.
     */
    public static final int index1_1 = 1;
    public static final int index2_1 = 2;
    /**
     * Many names hold the same value: index1_1, index1_2 and onward up to index1_28 are all 1.
     * They are separate fields, so changing one leaves the rest as they are, and a caller that
     * switches from one name to another may get a different value after such an edit.
     */
    public static final int index1_2 = 1;
    public static final int index0_2 = 0;
    public static final int index3_1 = 3;
    public static final int index2_2 = 2;
    public static final int index4_1 = 4;
    public static final int index6_1 = 6;
    public static final int index5_1 = 5;
    public static final int index7_1 = 7;
    public static final int index8_1 = 8;
    public static final int index3_2 = 3;
    public static final int index9_1 = 9;
    public static final int index10_1 = 10;
    public static final int index11_1 = 11;
    /**
     * A value of 0 addresses the first element, which exists in every array here except
     * emptyAttrs. Reading position 0 of that zero-length array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int index0_3 = 0;
    public static final int index1_3 = 1;
    public static final int index2_3 = 2;
    public static final int index7_2 = 7;
    public static final int index5_2 = 5;
    public static final int index4_2 = 4;
    public static final int index6_2 = 6;
    public static final int index8_2 = 8;
    public static final int index10_2 = 10;
    public static final int index11_2 = 11;
    public static final int index12_1 = 12;
    public static final int index13_1 = 13;
    public static final int index14_1 = 14;
    public static final int index15_1 = 15;
    public static final int index16_1 = 16;
    public static final int index17_1 = 17;
    public static final int index18_1 = 18;
    public static final int index19_1 = 19;
    public static final int index20_1 = 20;
    /**
     * A position of 30 exists only in arrays with at least 31 entries. For example, attrs7f040041
     * has 29 entries, so its last valid position is 28, while attrs01010034_3 with 42 entries
     * reaches 41.
     */
    public static final int index30_1 = 30;
    public static final int index4_3 = 4;
    public static final int index1_4 = 1;
    public static final int index31_1 = 31;
    public static final int index22_1 = 22;
    public static final int index19_2 = 19;
    public static final int index20_2 = 20;
    public static final int index21_1 = 21;
    public static final int index24_1 = 24;
    public static final int index23_1 = 23;
    public static final int index25_1 = 25;
    public static final int index26_1 = 26;
    public static final int index27_1 = 27;
    public static final int index29_1 = 29;
    /**
     * index30_2 repeats the value of index30_1 above. Two equal constants are never merged, so
     * both names stay usable and each can change on its own.
     */
    public static final int index30_2 = 30;
    /**
     * Values from here up are valid positions only in the longer arrays below. Most arrays in this
     * class have fewer than 40 entries, so a large value read against a short array fails with
     * ArrayIndexOutOfBoundsException rather than returning a default.
     */
    public static final int index39_1 = 39;
    public static final int index35_1 = 35;
    public static final int index32_1 = 32;
    public static final int index36_1 = 36;
    /**
     * With 42 entries, attrs01010034_3 has 41 as its final position, which holds 2130969719. A
     * value of 41 is therefore the last slot there and one past the end of any 41-entry array.
     */
    public static final int index41_1 = 41;
    public static final int index40_1 = 40;
    public static final int index0_4 = 0;
    public static final int index2_4 = 2;
    public static final int index1_5 = 1;
    public static final int index3_3 = 3;
    public static final int index28_1 = 28;
    public static final int index4_4 = 4;
    public static final int index5_3 = 5;
    public static final int index6_3 = 6;
    public static final int index34_1 = 34;
    public static final int index0_5 = 0;
    public static final int index1_6 = 1;
    public static final int index33_1 = 33;
    public static final int index0_6 = 0;
    public static final int index2_5 = 2;
    public static final int index37_1 = 37;
    public static final int index0_7 = 0;
    public static final int index18_2 = 18;
    public static final int index0_8 = 0;
    public static final int index0_9 = 0;
    public static final int index1_7 = 1;
    public static final int index0_10 = 0;
    public static final int index1_8 = 1;
    public static final int index2_6 = 2;
    public static final int index9_2 = 9;
    public static final int index0_11 = 0;
    public static final int index2_7 = 2;
    public static final int index1_9 = 1;
    public static final int index1_10 = 1;
    public static final int index0_12 = 0;
    public static final int index2_8 = 2;
    public static final int index3_4 = 3;
    public static final int index1_11 = 1;
    public static final int index10_3 = 10;
    public static final int index8_3 = 8;
    public static final int index5_4 = 5;
    public static final int index9_3 = 9;
    public static final int index11_3 = 11;
    public static final int index13_2 = 13;
    public static final int index14_2 = 14;
    public static final int index16_2 = 16;
    public static final int index15_2 = 15;
    public static final int index19_3 = 19;
    public static final int index2_9 = 2;
    public static final int index1_12 = 1;
    public static final int index0_13 = 0;
    public static final int index2_10 = 2;
    public static final int index3_5 = 3;
    public static final int index1_13 = 1;
    public static final int index4_5 = 4;
    public static final int index6_4 = 6;
    public static final int index9_4 = 9;
    public static final int index7_3 = 7;
    public static final int index0_14 = 0;
    public static final int index6_5 = 6;
    public static final int index3_6 = 3;
    public static final int index1_14 = 1;
    public static final int index4_6 = 4;
    public static final int index5_5 = 5;
    public static final int index7_4 = 7;
    public static final int index8_4 = 8;
    public static final int index9_5 = 9;
    public static final int index0_15 = 0;
    public static final int index0_16 = 0;
    public static final int index2_11 = 2;
    public static final int index1_15 = 1;
    public static final int index0_17 = 0;
    public static final int index1_16 = 1;
    public static final int index0_18 = 0;
    public static final int index1_17 = 1;
    public static final int index1_18 = 1;
    public static final int index0_19 = 0;
    public static final int index2_12 = 2;
    public static final int index1_19 = 1;
    public static final int index0_20 = 0;
    public static final int index2_13 = 2;
    public static final int index4_7 = 4;
    public static final int index3_7 = 3;
    public static final int index0_21 = 0;
    public static final int index0_22 = 0;
    public static final int index0_23 = 0;
    public static final int index4_8 = 4;
    public static final int index2_14 = 2;
    public static final int index1_20 = 1;
    public static final int index3_8 = 3;
    public static final int index4_9 = 4;
    public static final int index6_6 = 6;
    public static final int index5_6 = 5;
    public static final int index7_5 = 7;
    public static final int index8_5 = 8;
    public static final int index13_3 = 13;
    public static final int index3_9 = 3;
    public static final int index0_24 = 0;
    public static final int index1_21 = 1;
    public static final int index4_10 = 4;
    public static final int index5_7 = 5;
    public static final int index7_6 = 7;
    public static final int index6_7 = 6;
    public static final int index5_8 = 5;
    public static final int index0_25 = 0;
    public static final int index1_22 = 1;
    public static final int index2_15 = 2;
    public static final int index0_26 = 0;
    public static final int index1_23 = 1;
    public static final int index5_9 = 5;
    public static final int index2_16 = 2;
    public static final int index3_10 = 3;
    public static final int index4_11 = 4;
    public static final int index7_7 = 7;
    public static final int index6_8 = 6;
    public static final int index8_6 = 8;
    public static final int index9_6 = 9;
    public static final int index11_4 = 11;
    public static final int index10_4 = 10;
    public static final int index12_2 = 12;
    public static final int index19_4 = 19;
    public static final int index15_3 = 15;
    public static final int index16_3 = 16;
    public static final int index17_2 = 17;
    public static final int index9_7 = 9;
    public static final int index20_3 = 20;
    public static final int index8_7 = 8;
    public static final int index23_2 = 23;
    public static final int index24_2 = 24;
    public static final int index25_2 = 25;
    public static final int index2_17 = 2;
    public static final int index0_27 = 0;
    public static final int index1_24 = 1;
    public static final int index18_3 = 18;
    public static final int index2_18 = 2;
    public static final int index4_12 = 4;
    public static final int index5_10 = 5;
    public static final int index7_8 = 7;
    public static final int index6_9 = 6;
    public static final int index8_8 = 8;
    public static final int index9_8 = 9;
    public static final int index7_9 = 7;
    public static final int index10_5 = 10;
    public static final int index3_11 = 3;
    public static final int index12_3 = 12;
    public static final int index6_10 = 6;
    public static final int index14_3 = 14;
    public static final int index14_4 = 14;
    public static final int index0_28 = 0;
    public static final int index0_29 = 0;
    public static final int index1_25 = 1;
    public static final int index3_12 = 3;
    public static final int index2_19 = 2;
    public static final int index4_13 = 4;
    public static final int index11_5 = 11;
    public static final int index8_9 = 8;
    public static final int index7_10 = 7;
    public static final int index9_9 = 9;
    public static final int index10_6 = 10;
    public static final int index13_4 = 13;
    public static final int index12_4 = 12;
    public static final int index14_5 = 14;
    public static final int index16_4 = 16;
    public static final int index15_4 = 15;
    public static final int index17_3 = 17;
    public static final int index18_4 = 18;
    public static final int index6_11 = 6;
    public static final int index20_4 = 20;
    public static final int index19_5 = 19;
    public static final int index21_2 = 21;
    public static final int index22_2 = 22;
    public static final int index23_3 = 23;
    public static final int index24_3 = 24;
    public static final int index25_3 = 25;
    public static final int index27_2 = 27;
    public static final int index26_2 = 26;
    public static final int index28_2 = 28;
    public static final int index29_2 = 29;
    /**
     * Values in the forties and above fit only a handful of arrays, among them attrs01010057, the
     * attrs010100c4 group and attrs0101000e_4. Shorter arrays such as attrs010100b3_4 (35 entries)
     * end at position 34.
     */
    public static final int index43_1 = 43;
    public static final int index34_2 = 34;
    public static final int index31_2 = 31;
    public static final int index32_2 = 32;
    public static final int index33_2 = 33;
    public static final int index35_2 = 35;
    public static final int index37_2 = 37;
    public static final int index40_2 = 40;
    public static final int index39_2 = 39;
    public static final int index42_1 = 42;
    public static final int index47_1 = 47;
    public static final int index44_1 = 44;
    public static final int index46_1 = 46;
    public static final int index48_1 = 48;
    public static final int index49_1 = 49;
    public static final int index50_1 = 50;
    public static final int index52_1 = 52;
    public static final int index53_1 = 53;
    public static final int index59_1 = 59;
    public static final int index9_10 = 9;
    public static final int index54_1 = 54;
    public static final int index55_1 = 55;
    public static final int index56_1 = 56;
    public static final int index60_1 = 60;
    public static final int index17_4 = 17;
    public static final int index61_1 = 61;
    /**
     * 66 is the largest value among the constants. Only arrays with at least 67 entries hold
     * position 66. attrs0101000e_4 has exactly 67, so its position 66 is its last element,
     * 2130969616. The 26-entry attrs7f04041b and the 29-entry attrs7f040041 are far too short.
     */
    public static final int index64_1 = 64;
    public static final int index66_1 = 66;
    public static final int index65_1 = 65;
    public static final int index0_30 = 0;
    public static final int index2_20 = 2;
    public static final int index5_11 = 5;
    public static final int index63_1 = 63;
    public static final int index6_12 = 6;
    public static final int index15_5 = 15;
    public static final int index13_5 = 13;
    public static final int index14_6 = 14;
    public static final int index45_1 = 45;
    public static final int index1_26 = 1;
    public static final int index0_31 = 0;
    public static final int index38_1 = 38;
    public static final int index36_2 = 36;
    public static final int index62_1 = 62;
    public static final int index51_1 = 51;
    public static final int index21_3 = 21;
    public static final int index1_27 = 1;
    public static final int index22_3 = 22;
    public static final int index10_7 = 10;
    public static final int index11_6 = 11;
    public static final int index12_5 = 12;
    public static final int index41_2 = 41;
    public static final int index12_6 = 12;
    public static final int index3_13 = 3;
    public static final int index7_11 = 7;
    public static final int index20_5 = 20;
    public static final int index2_21 = 2;
    public static final int index2_22 = 2;
    public static final int index2_23 = 2;
    public static final int index16_5 = 16;
    public static final int index8_10 = 8;
    /**
     * index1_28 is the last of the int constants. Value 1 is the second element, which exists in
     * any array of two or more entries but not in the one-element arrays such as attrs7f04002b or
     * attrs010100c4_6.
     */
    public static final int index1_28 = 1;
    /**
     * final fixes only the array reference, not the elements. Any caller can still write into
     * these arrays, and because every caller shares the one instance, such a write changes what
     * all later readers see. Treat the contents as read-only and copy an array before changing it.
     */
    public static final int[] attrs7f040041;
    /**
     * Field initializers and the static block run in textual order, so this one-element array is
     * set before the block below starts. Its only valid position is 0.
     */
    public static final int[] attrs010100b3 = {16842931};
    /**
     * Its single value, 16843071, also opens the 13-entry attrs0101013f_2 at position 0. The two
     * are still separate objects with different lengths.
     */
    public static final int[] attrs0101013f = {16843071};
    /**
     * A zero-length array has no elements to write, so one shared instance can serve every caller
     * unchanged. Any positional read on it throws, and a loop over it runs zero times.
     */
    public static final int[] emptyAttrs = new int[0];
    /**
     * This and every array field below is a blank final with no initializer. The compiler requires
     * the static block to assign each exactly once and rejects the class if one is missed or set
     * twice.
     */
    public static final int[] attrs7f040041_2;
    public static final int[] attrs7f0401cf;
    public static final int[] attrs010100f2;
    /**
     * Holds the same six values as attrs0101011c_2 declared further down, but the two are assigned
     * distinct array objects.
     */
    public static final int[] attrs0101011c;
    public static final int[] attrs010100d0;
    public static final int[] attrs01010199;
    public static final int[] attrs010100d4;
    public static final int[] attrs7f0403f8;
    public static final int[] attrs7f0402d1;
    public static final int[] attrs01010119;
    public static final int[] attrs01010142;
    public static final int[] attrs01010034;
    public static final int[] attrs01010034_2;
    public static final int[] attrs01010057;
    public static final int[] attrs7f040042;
    public static final int[] attrs01010139;
    public static final int[] attrs7f04004a;
    public static final int[] attrs01010140;
    public static final int[] attrs0101011f;
    public static final int[] attrs7f04002b;
    public static final int[] attrs0101013f_2;
    public static final int[] attrs01010034_3;
    public static final int[] attrs7f0400bb;
    public static final int[] attrs7f040257;
    public static final int[] attrs7f0400e2;
    public static final int[] attrs7f0400e3;
    public static final int[] attrs7f0400f1;
    public static final int[] attrs7f040293;
    public static final int[] attrs010101a5;
    public static final int[] attrs01010107;
    public static final int[] attrs010100c4;
    public static final int[] attrs010100c4_2;
    public static final int[] attrs7f040129;
    public static final int[] attrs010100c4_3;
    public static final int[] attrs7f040282;
    public static final int[] attrs010100b3_2;
    public static final int[] attrs7f040038;
    public static final int[] attrs7f040035;
    public static final int[] attrs7f0401ba;
    public static final int[] attrs7f0400f0;
    public static final int[] attrs7f040056;
    public static final int[] attrs0101000e;
    public static final int[] attrs7f040056_2;
    public static final int[] attrs7f040278;
    public static final int[] attrs7f04020d;
    public static final int[] attrs01010532;
    public static final int[] attrs01010109;
    public static final int[] attrs01010003;
    public static final int[] attrs01010003_2;
    public static final int[] attrs0101019d;
    public static final int[] attrs010101a5_2;
    public static final int[] attrs7f04002e;
    public static final int[] attrs7f0402f9;
    public static final int[] attrs0101031f;
    public static final int[] attrs0101031f_2;
    public static final int[] attrs7f04016f;
    public static final int[] attrs0101031f_3;
    public static final int[] attrs7f040219;
    public static final int[] attrs010100c4_4;
    public static final int[] attrs010100af;
    public static final int[] attrs010100b3_3;
    public static final int[] attrs7f040252;
    public static final int[] attrs010102ac;
    public static final int[] attrs7f040043;
    public static final int[] attrs7f0402fd;
    public static final int[] attrs01010220;
    public static final int[] attrs010100d4_2;
    public static final int[] attrs7f0400ba;
    public static final int[] attrs0101020d;
    public static final int[] attrs010101b7;
    public static final int[] attrs010101e5;
    public static final int[] attrs7f040084;
    public static final int[] attrs7f04018b;
    public static final int[] attrs7f040084_2;
    public static final int[] attrs7f0403cb;
    public static final int[] attrs010104b6;
    public static final int[] attrs01010034_4;
    public static final int[] attrs7f0400e4;
    public static final int[] attrs7f0402f5;
    public static final int[] attrs0101000e_2;
    public static final int[] attrs01010002;
    public static final int[] attrs010100ae;
    public static final int[] attrs7f040334;
    public static final int[] attrs7f04002f;
    public static final int[] attrs7f040364;
    public static final int[] attrs7f040033;
    public static final int[] attrs7f04017f;
    public static final int[] attrs7f040438;
    public static final int[] attrs01010155;
    public static final int[] attrs7f04004a_2;
    public static final int[] attrs7f040221;
    public static final int[] attrs010100b3_4;
    public static final int[] attrs7f0400e0;
    public static final int[] attrs7f040039;
    public static final int[] attrs01010176;
    public static final int[] attrs7f0403f7;
    public static final int[] attrs010100dc;
    public static final int[] attrs7f040319;
    public static final int[] attrs7f040331;
    public static final int[] attrs7f04036c;
    public static final int[] attrs010100c4_5;
    public static final int[] attrs7f04025c;
    public static final int[] attrs7f04005d;
    public static final int[] attrs010100da;
    public static final int[] attrs7f04015a;
    public static final int[] attrs7f040131;
    public static final int[] attrs0101000e_3;
    public static final int[] attrs7f0403e1;
    public static final int[] attrs0101011f_2;
    public static final int[] attrs010100b2;
    public static final int[] attrs010100d0_2;
    public static final int[] attrs0101011c_2;
    public static final int[] attrs01010199_2;
    public static final int[] attrs7f040181;
    public static final int[] attrs01010124;
    public static final int[] attrs7f0404d1;
    public static final int[] attrs01010002_2;
    public static final int[] attrs7f04041b;
    public static final int[] attrs01010095;
    public static final int[] attrs7f04046d;
    public static final int[] attrs0101000e_4;
    public static final int[] attrs01010034_5;
    public static final int[] attrs010100af_2;
    public static final int[] attrs01010034_6;
    public static final int[] attrs01010320;
    public static final int[] attrs010100d0_3;
    public static final int[] attrs7f040128;
    public static final int[] attrs01010000;
    public static final int[] attrs010100d4_3;
    public static final int[] attrs010100c4_6;
    /**
     * This is the last blank final. Reading any of these fields starts class initialization, which
     * fills all of them at once in the block below.
     */
    public static final int[] attrs010100d0_4;

    static {
        // A 29-slot local array is filled element by element and only then stored in the field, so
        // the field never refers to a half-filled array. The JVM also blocks other threads from
        // this class's statics until initialization finishes.
        int[] iArr = new int[29];
        // Slots 0 through 28 are each written exactly once below. A slot left unwritten would
        // silently keep Java's default of 0 instead of failing.
        iArr[0] = 2130968641;
        iArr[1] = 2130968648;
        iArr[2] = 2130968649;
        iArr[3] = 2130968875;
        iArr[4] = 2130968876;
        iArr[5] = 2130968877;
        iArr[6] = 2130968878;
        iArr[7] = 2130968879;
        iArr[8] = 2130968880;
        iArr[9] = 2130968950;
        iArr[10] = 2130968969;
        iArr[11] = 2130968970;
        // The same id can sit at different positions in different arrays. 2130969018 is at
        // position 12 here, 1 in attrs7f04004a, 0 in attrs7f0401ba and 3 in attrs010100d4. A
        // position therefore means something only together with the array it indexes.
        iArr[12] = 2130969018;
        iArr[13] = 2130969122;
        iArr[14] = 2130969129;
        iArr[15] = 2130969141;
        iArr[16] = 2130969142;
        iArr[17] = 2130969146;
        iArr[18] = 2130969171;
        iArr[19] = 2130969197;
        iArr[20] = 2130969332;
        iArr[21] = 2130969436;
        iArr[22] = 2130969485;
        iArr[23] = 2130969492;
        iArr[24] = 2130969493;
        iArr[25] = 2130969609;
        iArr[26] = 2130969613;
        iArr[27] = 2130969745;
        // Position 28 is the last slot, matching the length of 29 given when the array was
        // created. Adding a value means raising that length as well, or the write throws
        // ArrayIndexOutOfBoundsException during class initialization.
        iArr[28] = 2130969758;
        // The field is assigned only after all 29 writes. An exception in the writes above would
        // leave the class failing to initialize rather than exposing a partial array.
        attrs7f040041 = iArr;
        // Shares its first two values with the 29-entry array above, then diverges. Position 2
        // holds 2130968813 here but 2130968649 there, and 2130969122 sits at 3 here but 13 there.
        attrs7f040041_2 = new int[]{2130968641, 2130968648, 2130968813, 2130969122, 2130969613, 2130969758};
        attrs7f0401cf = new int[]{2130969039, 2130969179};
        // Values here run in ascending order, smaller ids first. Inserting a value anywhere but
        // the end shifts every later position by one.
        attrs010100f2 = new int[]{16842994, 2130968704, 2130968705, 2130969321, 2130969322, 2130969431, 2130969559, 2130969564};
        attrs0101011c = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // 16843161 sits at position 1 here but at position 0 in attrs01010199 on the next line and
        // in the one-element attrs01010199_2.
        attrs010100d0 = new int[]{16842960, 16843161};
        attrs01010199 = new int[]{16843161, 16843849, 16843850, 16843851};
        attrs010100d4 = new int[]{16842964, 16843919, 16844096, 2130969018, 2130969040, 2130969306, 2130969307, 2130969598};
        attrs7f0403f8 = new int[]{2130969592, 2130969593, 2130969595, 2130969596};
        attrs7f0402d1 = new int[]{2130969297, 2130969298, 2130969299};
        attrs01010119 = new int[]{16843033, 2130969583, 2130969743, 2130969744};
        attrs01010142 = new int[]{16843074, 2130969738, 2130969739, 2130969740};
        // This array and attrs01010034_2 through attrs01010034_6 all begin with 16842804 at
        // position 0, but they diverge from position 1 onward.
        attrs01010034 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        attrs01010034_2 = new int[]{
                16842804, 2130968635, 2130968636, 2130968637, 2130968638,
                2130968639, 2130968983, 2130968984, 2130968985, 2130968986,
                2130968988, 2130968989, 2130968990, 2130968991, 2130969069,
                2130969100, 2130969109, 2130969226, 2130969310, 2130969659,
                2130969714
        };
        // With 127 entries, this is the longest array in the class. Its two smaller values come
        // first, and the rest rise steadily, so positions up to 126 are valid here.
        attrs01010057 = new int[]{
                16842839, 16842926, 2130968578, 2130968579, 2130968580,
                2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
                2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
                2130968592, 2130968593, 2130968594, 2130968595, 2130968596,
                2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
                2130968607, 2130968608, 2130968609, 2130968610, 2130968614,
                2130968615, 2130968616, 2130968617, 2130968618, 2130968634,
                2130968678, 2130968697, 2130968698, 2130968699, 2130968700,
                2130968701, 2130968706, 2130968707, 2130968761, 2130968771,
                2130968826, 2130968827, 2130968828, 2130968830, 2130968831,
                2130968832, 2130968833, 2130968850, 2130968852, 2130968862,
                2130968890, 2130968966, 2130968967, 2130968968, 2130968972,
                2130968977, 2130968995, 2130968996, 2130969015, 2130969016,
                2130969017, 2130969141, 2130969161, 2130969317, 2130969318,
                2130969319, 2130969320, 2130969323, 2130969324, 2130969325,
                2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
                2130969331, 2130969462, 2130969463, 2130969464, 2130969484,
                2130969486, 2130969500, 2130969502, 2130969503, 2130969504,
                2130969540, 2130969541, 2130969542, 2130969543, 2130969574,
                2130969575, 2130969621, 2130969682, 2130969684, 2130969685,
                2130969686, 2130969688, 2130969689, 2130969690, 2130969691,
                2130969702, 2130969703, 2130969762, 2130969763, 2130969765,
                2130969766, 2130969815, 2130969845, 2130969846, 2130969847,
                2130969848, 2130969849, 2130969850, 2130969851, 2130969852,
                2130969853, 2130969854
        };
        // The 12 values run in ascending order, giving valid positions 0 through 11.
        attrs7f040042 = new int[]{
                2130968642, 2130968652, 2130968653, 2130968655, 2130968656, 2130968657,
                2130969143, 2130969144, 2130969381, 2130969441, 2130969813, 2130969814
        };
        attrs01010139 = new int[]{
                16843065, 2130969127, 2130969174, 2130969392, 2130969552,
                2130969554, 2130969775, 2130969778, 2130969780
        };
        // 2130968650 is at position 0 here, 3 in attrs0101011f, 1 in attrs0101000e, 7 in
        // attrs01010034_6 and 1 in attrs010100d4_3. This is another case where the same id needs a
        // different position in each array.
        attrs7f04004a = new int[]{
                2130968650, 2130969018, 2130969057, 2130969058, 2130969059,
                2130969060, 2130969061, 2130969130, 2130969435, 2130969453,
                2130969455, 2130969456
        };
        attrs01010140 = new int[]{16843072, 2130969191};
        // Positions 13 to 19 here hold the same seven values, in the same order, as the whole of
        // attrs0101011f_2's neighbour attrs0101ff? No: as the whole of attrs7f0402f9. A value at
        // position p in attrs7f0402f9 is therefore at p + 13 in this array; for example,
        // 2130969453 moves from 3 to 16.
        attrs0101011f = new int[]{
                16843039, 16843040, 16843840, 2130968650, 2130968664,
                2130968665, 2130968666, 2130968667, 2130968668, 2130968670,
                2130968671, 2130968672, 2130969116, 2130969337, 2130969338,
                2130969339, 2130969453, 2130969455, 2130969456, 2130969459,
                2130969547, 2130969550
        };
        // A one-element array: only position 0 is valid, and it holds 2130968619.
        attrs7f04002b = new int[]{2130968619};
        // Opens with 16843071 and 16843072, as attrs0101011f_2's relative attrs0101013f does with
        // its single value. Its 13 entries give positions 0 through 12.
        attrs0101013f_2 = new int[]{16843071, 16843072, 2130968711, 2130968712, 2130968713, 2130968715, 2130968716, 2130968717, 2130968881, 2130968882, 2130968884, 2130968885, 2130968887};
        // 42 entries, written six per row across seven rows, give positions 0 through 41. Ending
        // at 2130969719 keeps the ascending order used in this array.
        attrs01010034_3 = new int[]{
                16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
                16843237, 2130968764, 2130968765, 2130968769, 2130968770, 2130968772,
                2130968773, 2130968774, 2130968776, 2130968777, 2130968778, 2130968779,
                2130968780, 2130968781, 2130968782, 2130968787, 2130968788, 2130968789,
                2130968791, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810,
                2130968811, 2130968812, 2130969031, 2130969128, 2130969147, 2130969155,
                2130969528, 2130969547, 2130969550, 2130969556, 2130969704, 2130969719
        };
        // attrs7f0400ba further down holds three of these values. 2130969544 is at position 4 here
        // but at position 1 there, and 2130969566 is at 6 here but 2 there.
        attrs7f0400bb = new int[]{2130968763, 2130968783, 2130968784, 2130968785, 2130969544, 2130969565, 2130969566};
        attrs7f040257 = new int[]{2130969175, 2130969177, 2130969178};
        attrs7f0400e2 = new int[]{2130968802, 2130968805};
        attrs7f0400e3 = new int[]{2130968803, 2130969369, 2130969545};
        // Its 23 ascending values give positions 0 through 22. The run from 2130969042 to
        // 2130969049 fills positions 4 to 11.
        attrs7f0400f1 = new int[]{2130968817, 2130968818, 2130968819, 2130968888, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969056, 2130969111, 2130969384, 2130969535, 2130969537, 2130969599, 2130969745, 2130969747, 2130969748, 2130969755, 2130969761};
        attrs7f040293 = new int[]{2130969235, 2130969236};
        attrs010101a5 = new int[]{16843173, 16843551, 2130968620};
        attrs01010107 = new int[]{16843015, 2130968702, 2130968708, 2130968709};
        // A long run starting at 2130969080 appears in this array and the next two, but at
        // different offsets. 2130969080 is at position 36 here, 37 in attrs010100c4_2 and 40 in
        // attrs010100c4_3, so positions cannot be carried over between them.
        attrs010100c4 = new int[]{
                16842948, 16842960, 16842972, 16842996, 16842997,
                16842999, 16843000, 16843001, 16843002, 16843039,
                16843040, 16843071, 16843072, 16843551, 16843552,
                16843553, 16843554, 16843555, 16843556, 16843557,
                16843558, 16843559, 16843560, 16843701, 16843702,
                16843770, 16843840, 2130968623, 2130968624, 2130968659,
                2130968660, 2130968661, 2130968730, 2130968870, 2130968871,
                2130968982, 2130969080, 2130969081, 2130969082, 2130969083,
                2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
                2130969089, 2130969090, 2130969091, 2130969092, 2130969094,
                2130969095, 2130969096, 2130969097, 2130969098, 2130969118,
                2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
                2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
                2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
                2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
                2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
                2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
                2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
                2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
                2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
                2130969282, 2130969284, 2130969285, 2130969286, 2130969287,
                2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
                2130969295, 2130969300, 2130969425, 2130969426, 2130969470,
                2130969477, 2130969482, 2130969494, 2130969495, 2130969496,
                2130969783, 2130969785, 2130969787, 2130969820
        };
        // Its leading values differ from attrs010100c4 (16842965 to 16842969 come second here),
        // which pushes the shared run one position later than in that array.
        attrs010100c4_2 = new int[]{
                16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
                16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700,
                16843701, 16843702, 16843840, 16844091, 16844092, 2130968659,
                2130968660, 2130968661, 2130968730, 2130968794, 2130968795, 2130968796,
                2130968797, 2130968798, 2130968867, 2130968870, 2130968871, 2130969080,
                2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
                2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
                2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969118,
                2130969229, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
                2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
                2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
                2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
                2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
                2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
                2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
                2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969284,
                2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
                2130969291, 2130969292, 2130969295, 2130969296, 2130969300
        };
        attrs7f040129 = new int[]{2130968873, 2130969481};
        // The long run skips 2130969255 and 2130969278, which attrs010100c4 includes. Each missing
        // value shifts every later element here one more position back relative to that array.
        attrs010100c4_3 = new int[]{
                16842948, 16842960, 16842972, 16842996, 16842997,
                16842999, 16843000, 16843001, 16843002, 16843039,
                16843040, 16843071, 16843072, 16843189, 16843190,
                16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560,
                16843701, 16843702, 16843770, 16843840, 2130968623,
                2130968624, 2130968659, 2130968660, 2130968661, 2130968730,
                2130968866, 2130968870, 2130968871, 2130968965, 2130968982,
                2130969080, 2130969081, 2130969082, 2130969083, 2130969084,
                2130969085, 2130969086, 2130969087, 2130969088, 2130969089,
                2130969090, 2130969091, 2130969092, 2130969094, 2130969095,
                2130969096, 2130969097, 2130969098, 2130969118, 2130969237,
                2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
                2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
                2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
                2130969253, 2130969254, 2130969256, 2130969257, 2130969258,
                2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
                2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
                2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
                2130969274, 2130969275, 2130969276, 2130969277, 2130969279,
                2130969280, 2130969281, 2130969282, 2130969284, 2130969285,
                2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
                2130969291, 2130969292, 2130969295, 2130969300, 2130969425,
                2130969426, 2130969470, 2130969477, 2130969482, 2130969496,
                2130969785, 2130969787
        };
        // Two entries, so positions 0 and 1 are the only valid ones.
        attrs7f040282 = new int[]{2130969218, 2130969597};
        // Begins with 16842931, as do attrs010100b3, attrs010100b3_3 and attrs010100b3_4. Only the
        // first of those has no further entries.
        attrs010100b3_2 = new int[]{16842931, 2130969232, 2130969233, 2130969234, 2130969283, 2130969293, 2130969294};
        attrs7f040038 = new int[]{2130968632, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130969390};
        attrs7f040035 = new int[]{2130968629, 2130968630, 2130968658, 2130968825, 2130968987, 2130969115, 2130969573, 2130969726};
        attrs7f0401ba = new int[]{2130969018};
        attrs7f0400f0 = new int[]{2130968816, 2130969018, 2130969050, 2130969128, 2130969556, 2130969561};
        // Holds 2130968662 at position 0 and 2130968663 at position 1. attrs7f040056_2 below keeps
        // only the first, so position 1 is valid here but not there.
        attrs7f040056 = new int[]{2130968662, 2130968663};
        attrs0101000e = new int[]{16842766, 2130968650, 2130968651, 2130968677, 2130969018, 2130969031, 2130969062, 2130969063, 2130969128, 2130969145, 2130969383, 2130969491, 2130969528, 2130969547, 2130969550, 2130969556, 2130969808};
        attrs7f040056_2 = new int[]{2130968662};
        attrs7f040278 = new int[]{2130969208, 2130969312};
        attrs7f04020d = new int[]{2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107};
        attrs01010532 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969099, 2130969108, 2130969109, 2130969110, 2130969792};
        attrs01010109 = new int[]{16843017, 16843264, 2130969112};
        // 16842961 is at position 2 here but at position 1 in attrs01010003_2 on the next line,
        // which omits 16842960.
        attrs01010003 = new int[]{16842755, 16842960, 16842961};
        attrs01010003_2 = new int[]{16842755, 16842961};
        // 12 framework-range values and no larger ids. Positions run from 0 through 11.
        attrs0101019d = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        attrs010101a5_2 = new int[]{16843173, 16844052};
        attrs7f04002e = new int[]{2130968622, 2130968673, 2130968696, 2130968889, 2130968941, 2130969162, 2130969163, 2130969164, 2130969165, 2130969451, 2130969530, 2130969531, 2130969533, 2130969823};
        attrs7f0402f9 = new int[]{2130969337, 2130969338, 2130969339, 2130969453, 2130969455, 2130969456, 2130969459};
        // Its first ten values are also the leading values of attrs01010320 further down, except
        // that attrs01010320 starts at 16843552 and so has each shared value one position earlier.
        attrs0101031f = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968943, 2130969113, 2130969425, 2130969427, 2130969783, 2130969785, 2130969787};
        // Matches attrs0101031f_3 through position 15. From there it holds 2130969826 at 16, where
        // attrs0101031f_3 has 2130969824 and pushes 2130969826 to 17.
        attrs0101031f_2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968943, 2130969113, 2130969425, 2130969427, 2130969785, 2130969787, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830};
        attrs7f04016f = new int[]{2130968943, 2130968982, 2130969113, 2130969216, 2130969427, 2130969470, 2130969472, 2130969473, 2130969474, 2130969475, 2130969567, 2130969785};
        attrs0101031f_3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968943, 2130969113, 2130969425, 2130969427, 2130969785, 2130969787, 2130969824, 2130969826, 2130969827, 2130969828, 2130969829};
        attrs7f040219 = new int[]{2130969113, 2130969427, 2130969428, 2130969429, 2130969443, 2130969445, 2130969446, 2130969789, 2130969790, 2130969791, 2130969817, 2130969818, 2130969819};
        // A 76-entry relative of attrs010100c4. It drops most leading values of that array, so its
        // shared run from 2130969237 starts at position 16 instead.
        attrs010100c4_4 = new int[]{
                16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843701, 16843702, 2130968659, 2130968660, 2130968661,
                2130968730, 2130968870, 2130968871, 2130969118, 2130969237, 2130969238,
                2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
                2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
                2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
                2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
                2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
                2130969269, 2130969270, 2130969272, 2130969273, 2130969274, 2130969275,
                2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
                2130969282, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
                2130969289, 2130969290, 2130969291, 2130969292, 2130969295, 2130969300,
                2130969382, 2130969386, 2130969391, 2130969395
        };
        attrs010100af = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968970, 2130968975, 2130969387, 2130969555};
        attrs010100b3_3 = new int[]{16842931, 16842996, 16842997, 16843137};
        attrs7f040252 = new int[]{2130969170, 2130969176};
        attrs010102ac = new int[]{16843436, 16843437};
        attrs7f040043 = new int[]{2130968643, 2130968644, 2130968645, 2130968646};
        attrs7f0402fd = new int[]{2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346};
        attrs01010220 = new int[]{16843296, 2130969562, 2130969563};
        // 21 ascending entries. The pair 2130969547 and 2130969550, which makes up all of
        // attrs7f0403cb, sits here at positions 17 and 18.
        attrs010100d4_2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968650, 2130968651, 2130968927, 2130969018, 2130969146, 2130969148, 2130969151, 2130969153, 2130969156, 2130969157, 2130969528, 2130969547, 2130969550, 2130969600, 2130969601};
        attrs7f0400ba = new int[]{2130968762, 2130969544, 2130969566};
        // Holds the largest values in the class, up to 2130969857. This still fits in a Java int,
        // whose maximum is 2147483647, so the literal compiles without a long suffix.
        attrs0101020d = new int[]{16843277, 2130968955, 2130968956, 2130968957, 2130968958, 2130969440, 2130969501, 2130969855, 2130969856, 2130969857};
        attrs010101b7 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969189, 2130969201, 2130969202, 2130969209, 2130969210, 2130969214};
        attrs010101e5 = new int[]{16843237, 2130968714, 2130968764, 2130968766, 2130968767, 2130968768, 2130968769, 2130969528, 2130969547, 2130969550, 2130969594, 2130969600, 2130969601};
        // 2130969809 is at position 2 here but position 1 in attrs7f040084_2, which omits
        // 2130968729, and position 0 in the one-element attrs7f0404d1.
        attrs7f040084 = new int[]{2130968708, 2130968729, 2130969809};
        attrs7f04018b = new int[]{2130968971, 2130968973, 2130968974, 2130968976, 2130969227};
        attrs7f040084_2 = new int[]{2130968708, 2130969809};
        attrs7f0403cb = new int[]{2130969547, 2130969550};
        // Differs from attrs01010034_4 on the next line only at position 0. Positions 1 and 2 hold
        // the same values in both.
        attrs010104b6 = new int[]{16843958, 16844159, 2130969310};
        attrs01010034_4 = new int[]{16842804, 16844159, 2130969310};
        attrs7f0400e4 = new int[]{2130968804, 2130969217};
        attrs7f0402f5 = new int[]{2130969333, 2130969335, 2130969435, 2130969610, 2130969746};
        attrs0101000e_2 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // 23 entries. The first thirteen are framework-range values, so the larger ids start at
        // position 13 with 2130968591.
        attrs01010002 = new int[]{
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
                16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591,
                2130968611, 2130968613, 2130968621, 2130968874, 2130969156, 2130969157,
                2130969442, 2130969553, 2130969768
        };
        attrs010100ae = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969490, 2130969602};
        attrs7f040334 = new int[]{2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401};
        attrs7f04002f = new int[]{2130968623, 2130968624, 2130968982, 2130969424, 2130969426, 2130969470, 2130969494, 2130969495, 2130969496, 2130969785};
        attrs7f040364 = new int[]{2130969444, 2130969447};
        attrs7f040033 = new int[]{2130968627, 2130968942, 2130969229, 2130969402, 2130969425, 2130969557};
        attrs7f04017f = new int[]{2130968959, 2130969230};
        attrs7f040438 = new int[]{2130969656, 2130969657, 2130969658};
        attrs01010155 = new int[]{16843093, 16843097, 16843173, 2130969336, 2130969547};
        attrs7f04004a_2 = new int[]{2130968650, 2130969018, 2130969187, 2130969188, 2130969193, 2130969194, 2130969198, 2130969199, 2130969200, 2130969212, 2130969213, 2130969214, 2130969221, 2130969388};
        attrs7f040221 = new int[]{2130969121, 2130969196, 2130969389, 2130969453, 2130969459};
        // 35 entries, positions 0 through 34. Values at 33 and above, like index33_1's, are the
        // last slots here.
        attrs010100b3_4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968681, 2130968973, 2130968974, 2130968993, 2130969018, 2130969121, 2130969188, 2130969190, 2130969192, 2130969193, 2130969194, 2130969195, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969211, 2130969214, 2130969215, 2130969388, 2130969547, 2130969550, 2130969603, 2130969604, 2130969605, 2130969606, 2130969770};
        attrs7f0400e0 = new int[]{2130968800, 2130969655};
        attrs7f040039 = new int[]{2130968633, 2130968978, 2130968979, 2130968980, 2130969308, 2130969378, 2130969385, 2130969430, 2130969439, 2130969449, 2130969529, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969771, 2130969772, 2130969773};
        attrs01010176 = new int[]{16843126, 16843465, 2130969450};
        attrs7f0403f7 = new int[]{2130969591};
        // Five entries mixing both value ranges. 2130969271 also appears inside the long runs of
        // the attrs010100c4 arrays, at a different position in each.
        attrs010100dc = new int[]{16842972, 16843551, 2130969271, 2130969425, 2130969820};
        attrs7f040319 = new int[]{2130969369};
        attrs7f040331 = new int[]{2130969393, 2130969812};
        attrs7f04036c = new int[]{2130969452, 2130969458};
        attrs010100c4_5 = new int[]{16842948, 16842987, 16842993, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969231, 2130969522, 2130969572, 2130969584};
        attrs7f04025c = new int[]{2130969180};
        attrs7f04005d = new int[]{2130968669};
        attrs010100da = new int[]{16842970, 16843039, 16843296, 16843364, 2130968806, 2130968865, 2130968960, 2130969117, 2130969158, 2130969228, 2130969497, 2130969498, 2130969538, 2130969539, 2130969608, 2130969617, 2130969821};
        attrs7f04015a = new int[]{2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932};
        attrs7f040131 = new int[]{2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130969547, 2130969550, 2130969600, 2130969601};
        attrs0101000e_3 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969119, 2130969120, 2130969219, 2130969220, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969735, 2130969736, 2130969737, 2130969741, 2130969775, 2130969776, 2130969777, 2130969779};
        attrs7f0403e1 = new int[]{2130969569, 2130969570, 2130969571};
        attrs0101011f_2 = new int[]{16843039, 2130968612, 2130968625, 2130968647, 2130968650, 2130968651, 2130969018, 2130969379};
        attrs010100b2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969485};
        attrs010100d0_2 = new int[]{16842960, 2130968872};
        // Same six values as attrs0101011c. Arrays.equals reports them equal, but == does not, and
        // a write into one does not show in the other.
        attrs0101011c_2 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // A one-element array whose only value, 16843161, is also the first element of
        // attrs01010199.
        attrs01010199_2 = new int[]{16843161};
        attrs7f040181 = new int[]{2130968961};
        attrs01010124 = new int[]{16843044, 16843045, 16843074, 2130969558, 2130969576, 2130969619, 2130969620, 2130969622, 2130969732, 2130969733, 2130969734, 2130969774, 2130969781, 2130969782};
        attrs7f0404d1 = new int[]{2130969809};
        attrs01010002_2 = new int[]{16842754, 16842994, 16843087};
        // 26 ascending entries. The values skip 2130969649 and 2130969651, so the entries after
        // each gap sit one position earlier than a simple count from 2130969627 would suggest.
        attrs7f04041b = new int[]{2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969650, 2130969652, 2130969653, 2130969654};
        attrs01010095 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969100, 2130969109, 2130969659, 2130969714};
        attrs7f04046d = new int[]{2130969709};
        // 67 entries, one on the first row of seven and ten rows of six, so valid positions run 0
        // through 66. The last, 2130969616, is at position 66.
        attrs0101000e_4 = new int[]{
                16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
                2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690,
                2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968935,
                2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130969023,
                2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969032,
                2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038,
                2130969041, 2130969123, 2130969124, 2130969125, 2130969126, 2130969131,
                2130969132, 2130969133, 2130969134, 2130969465, 2130969466, 2130969467,
                2130969468, 2130969469, 2130969478, 2130969479, 2130969480, 2130969487,
                2130969488, 2130969489, 2130969547, 2130969550, 2130969586, 2130969587,
                2130969588, 2130969589, 2130969590, 2130969614, 2130969615, 2130969616
        };
        attrs01010034_5 = new int[]{16842804, 2130969029, 2130969030};
        // The run from 2130968875 to 2130968880 sits at positions 5 to 10 here but at 3 to 8 in
        // the 29-entry attrs7f040041.
        attrs010100af_2 = new int[]{
                16842927, 16843072, 2130968703, 2130968814, 2130968815, 2130968875,
                2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130969332,
                2130969334, 2130969380, 2130969388, 2130969433, 2130969434, 2130969485,
                2130969609, 2130969611, 2130969612, 2130969745, 2130969749, 2130969750,
                2130969751, 2130969752, 2130969753, 2130969754, 2130969756, 2130969757
        };
        // Eight entries whose last, 2130968650, sits at position 7. The same id appears at
        // position 0 or 1 in several other arrays.
        attrs01010034_6 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968650};
        // Shares values with attrs0101031f, but because 16843551 is absent, each shared value sits
        // one position earlier here.
        attrs01010320 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969783};
        // 11 entries, positions 0 to 10. It opens with 16842960, which also starts attrs010100d0,
        // attrs010100d0_2 and attrs010100d0_4.
        attrs010100d0_3 = new int[]{
                16842960, 2130968640, 2130968868, 2130968869, 2130969012,
                2130969230, 2130969422, 2130969470, 2130969585, 2130969784, 2130969786
        };
        attrs7f040128 = new int[]{2130968872, 2130969516, 2130969517, 2130969518, 2130969519};
        attrs01010000 = new int[]{16842752, 16842970, 2130969454, 2130969457, 2130969724};
        attrs010100d4_3 = new int[]{16842964, 2130968650, 2130968651};
        // A one-element array. Position 0 yields 16842948, and any value above 0 reads past its
        // end.
        attrs010100c4_6 = new int[]{16842948};
        // Last assignment in the block. Once it runs, every blank final array field has been set
        // exactly once, and class initialization completes.
        attrs010100d0_4 = new int[]{16842960, 16842994, 16842995};
    }
}
