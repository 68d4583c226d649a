/*
 * Holds 215 int constants and 44 int arrays as static final fields, with no methods and nothing
 * computed at run time. Each array is a list of IDs in ascending numeric order. Each constant is a
 * small non-negative number that, per the class comment, serves as a position for reading a value
 * that belongs to one of those arrays. The class does not record which constant goes with which
 * array, so that pairing exists only in the code that uses them.
 */
package app.resourceids;

/**
 * Styleable attribute arrays and the index constants used to read values out of them.
 */
public final class ResourceIds {
    
    /**
     * Values run from 0x00 to 0x7E (0 to 126) and do not follow declaration order; for example,
     * constant12 is 0x14 (20) while constant13 is 0x11 (17). Many constants share a value, such as
     * constant02, constant19, constant20 and constant21, which are all 0, so equal values do not
     * make two constants interchangeable. Each is a compile-time constant that the Java compiler
     * inlines into any class that uses it, so changing a value only takes effect in classes that
     * are recompiled.
     */
    public static final int constant01 = 0x0C;
    public static final int constant02 = 0x00;
    public static final int constant03 = 0x01;
    public static final int constant04 = 0x02;
    public static final int constant05 = 0x07;
    public static final int constant06 = 0x03;
    public static final int constant07 = 0x09;
    public static final int constant08 = 0x0A;
    public static final int constant09 = 0x0D;
    public static final int constant10 = 0x0E;
    public static final int constant11 = 0x0F;
    public static final int constant12 = 0x14;
    public static final int constant13 = 0x11;
    public static final int constant14 = 0x16;
    public static final int constant15 = 0x19;
    public static final int constant16 = 0x1B;
    public static final int constant17 = 0x1A;
    public static final int constant18 = 0x1C;
    public static final int constant19 = 0x00;
    public static final int constant20 = 0x00;
    public static final int constant21 = 0x00;
    public static final int constant22 = 0x02;
    public static final int constant23 = 0x04;
    public static final int constant24 = 0x03;
    public static final int constant25 = 0x05;
    public static final int constant26 = 0x02;
    public static final int constant27 = 0x00;
    public static final int constant28 = 0x01;
    public static final int constant29 = 0x03;
    public static final int constant30 = 0x04;
    public static final int constant31 = 0x06;
    public static final int constant32 = 0x05;
    public static final int constant33 = 0x07;
    public static final int constant34 = 0x02;
    public static final int constant35 = 0x01;
    public static final int constant36 = 0x03;
    public static final int constant37 = 0x00;
    public static final int constant38 = 0x01;
    public static final int constant39 = 0x02;
    public static final int constant40 = 0x03;
    public static final int constant41 = 0x00;
    public static final int constant42 = 0x01;
    public static final int constant43 = 0x02;
    public static final int constant44 = 0x03;
    public static final int constant45 = 0x04;
    public static final int constant46 = 0x06;
    public static final int constant47 = 0x05;
    public static final int constant48 = 0x01;
    public static final int constant49 = 0x0A;
    public static final int constant50 = 0x00;
    /**
     * constant51 through constant60, and constant63, hold 0x74 to 0x7E (116 to 126). attrTable15
     * has 127 entries (positions 0 to 126) and is the only array longer than 30, so these values
     * are in range only there. constant60, 0x7E, is its last position.
     */
    public static final int constant51 = 0x77;
    public static final int constant52 = 0x74;
    public static final int constant53 = 0x75;
    public static final int constant54 = 0x76;
    public static final int constant55 = 0x79;
    public static final int constant56 = 0x78;
    public static final int constant57 = 0x7A;
    public static final int constant58 = 0x7B;
    public static final int constant59 = 0x7C;
    public static final int constant60 = 0x7E;
    public static final int constant61 = 0x01;
    public static final int constant62 = 0x02;
    public static final int constant63 = 0x7D;
    public static final int constant64 = 0x03;
    public static final int constant65 = 0x00;
    public static final int constant66 = 0x01;
    public static final int constant67 = 0x02;
    public static final int constant68 = 0x00;
    public static final int constant69 = 0x04;
    public static final int constant70 = 0x05;
    public static final int constant71 = 0x06;
    public static final int constant72 = 0x07;
    public static final int constant73 = 0x08;
    public static final int constant74 = 0x04;
    public static final int constant75 = 0x04;
    public static final int constant76 = 0x02;
    public static final int constant77 = 0x03;
    public static final int constant78 = 0x00;
    public static final int constant79 = 0x00;
    public static final int constant80 = 0x05;
    public static final int constant81 = 0x01;
    public static final int constant82 = 0x01;
    public static final int constant83 = 0x02;
    public static final int constant84 = 0x03;
    public static final int constant85 = 0x03;
    public static final int constant86 = 0x05;
    public static final int constant87 = 0x07;
    public static final int constant88 = 0x08;
    /**
     * 0x56 is 86, which is past the end of every array except attrTable15, the only one with more
     * than 30 entries.
     */
    public static final int constant89 = 0x56;
    public static final int constant90 = 0x09;
    public static final int constant91 = 0x0A;
    public static final int constant92 = 0x0E;
    public static final int constant93 = 0x01;
    public static final int constant94 = 0x0B;
    public static final int constant95 = 0x0C;
    public static final int constant96 = 0x0D;
    public static final int constant97 = 0x00;
    public static final int constant98 = 0x0F;
    public static final int constant99 = 0x10;
    public static final int constant100 = 0x11;
    public static final int constant101 = 0x12;
    public static final int constant102 = 0x13;
    public static final int constant103 = 0x15;
    public static final int constant104 = 0x14;
    public static final int constant105 = 0x16;
    public static final int constant106 = 0x07;
    public static final int constant107 = 0x05;
    public static final int constant108 = 0x08;
    public static final int constant109 = 0x02;
    public static final int constant110 = 0x00;
    public static final int constant111 = 0x00;
    public static final int constant112 = 0x02;
    public static final int constant113 = 0x01;
    public static final int constant114 = 0x00;
    public static final int constant115 = 0x01;
    public static final int constant116 = 0x04;
    public static final int constant117 = 0x03;
    public static final int constant118 = 0x05;
    public static final int constant119 = 0x07;
    public static final int constant120 = 0x06;
    public static final int constant121 = 0x08;
    public static final int constant122 = 0x09;
    public static final int constant123 = 0x0F;
    public static final int constant124 = 0x10;
    public static final int constant125 = 0x0E;
    public static final int constant126 = 0x0B;
    public static final int constant127 = 0x0F;
    public static final int constant128 = 0x01;
    public static final int constant129 = 0x02;
    public static final int constant130 = 0x04;
    public static final int constant131 = 0x03;
    public static final int constant132 = 0x04;
    public static final int constant133 = 0x01;
    public static final int constant134 = 0x00;
    public static final int constant135 = 0x02;
    public static final int constant136 = 0x03;
    public static final int constant137 = 0x06;
    public static final int constant138 = 0x04;
    public static final int constant139 = 0x07;
    public static final int constant140 = 0x08;
    public static final int constant141 = 0x0B;
    public static final int constant142 = 0x09;
    public static final int constant143 = 0x0C;
    public static final int constant144 = 0x0D;
    public static final int constant145 = 0x04;
    public static final int constant146 = 0x01;
    public static final int constant147 = 0x02;
    public static final int constant148 = 0x03;
    public static final int constant149 = 0x05;
    public static final int constant150 = 0x0A;
    public static final int constant151 = 0x0B;
    public static final int constant152 = 0x0D;
    public static final int constant153 = 0x0C;
    public static final int constant154 = 0x0E;
    public static final int constant155 = 0x0C;
    public static final int constant156 = 0x03;
    public static final int constant157 = 0x00;
    public static final int constant158 = 0x02;
    public static final int constant159 = 0x05;
    public static final int constant160 = 0x04;
    public static final int constant161 = 0x06;
    public static final int constant162 = 0x08;
    public static final int constant163 = 0x07;
    public static final int constant164 = 0x09;
    public static final int constant165 = 0x0A;
    public static final int constant166 = 0x11;
    public static final int constant167 = 0x0E;
    public static final int constant168 = 0x0D;
    public static final int constant169 = 0x0F;
    public static final int constant170 = 0x13;
    public static final int constant171 = 0x12;
    public static final int constant172 = 0x14;
    public static final int constant173 = 0x17;
    public static final int constant174 = 0x16;
    public static final int constant175 = 0x18;
    public static final int constant176 = 0x19;
    public static final int constant177 = 0x1A;
    public static final int constant178 = 0x1B;
    public static final int constant179 = 0x02;
    public static final int constant180 = 0x05;
    /**
     * 0x1D is 29, the last position of a 30-entry array, so it is in range only for attrTable41
     * (30 entries) or attrTable15.
     */
    public static final int constant181 = 0x1D;
    public static final int constant182 = 0x00;
    public static final int constant183 = 0x04;
    public static final int constant184 = 0x00;
    public static final int constant185 = 0x02;
    public static final int constant186 = 0x01;
    public static final int constant187 = 0x00;
    public static final int constant188 = 0x1C;
    public static final int constant189 = 0x06;
    public static final int constant190 = 0x07;
    public static final int constant191 = 0x0B;
    public static final int constant192 = 0x0A;
    public static final int constant193 = 0x00;
    public static final int constant194 = 0x0D;
    public static final int constant195 = 0x08;
    public static final int constant196 = 0x01;
    public static final int constant197 = 0x0C;
    public static final int constant198 = 0x11;
    public static final int constant199 = 0x12;
    public static final int constant200 = 0x06;
    public static final int constant201 = 0x02;
    public static final int constant202 = 0x10;
    public static final int constant203 = 0x01;
    public static final int constant204 = 0x0C;
    public static final int constant205 = 0x0D;
    public static final int constant206 = 0x0E;
    public static final int constant207 = 0x00;
    public static final int constant208 = 0x15;
    public static final int constant209 = 0x09;
    public static final int constant210 = 0x0B;
    public static final int constant211 = 0x05;
    public static final int constant212 = 0x00;
    public static final int constant213 = 0x0A;
    public static final int constant214 = 0x03;
    public static final int constant215 = 0x01;

    /**
     * 29 entries, positions 0 to 28. Keep the ascending order when editing. Inserting an ID in the
     * middle moves every later entry up by one, so each constant that names a later position would
     * have to be raised to match.
     */
    public static final int[] attrTable01 = new int[] { 
        0x7F040041, 0x7F040048, 0x7F040049, 0x7F04012B, 
        0x7F04012C, 0x7F04012D, 0x7F04012E, 0x7F04012F, 
        0x7F040130, 0x7F040176, 0x7F040189, 0x7F04018A, 
        0x7F0401BA, 0x7F040222, 0x7F040229, 0x7F040235, 
        0x7F040236, 0x7F04023A, 0x7F040253, 0x7F04026D, 
        0x7F0402F4, 0x7F04035C, 0x7F04038D, 0x7F040394, 
        0x7F040395, 0x7F040409, 0x7F04040D, 0x7F040491, 
        0x7F04049E 
    };


    /**
     * A one-entry array has only position 0 in range.
     */
    public static final int[] attrTable02 = new int[] { 
        0x010100B3 
    };


    public static final int[] attrTable03 = new int[] { 
        0x0101013F 
    };


    /**
     * An empty array with length 0, so any index into it throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrTable04 = new int[] { };


    /**
     * Shares 0x7F040041 and 0x7F040048 at positions 0 and 1 with attrTable01. However, 0x7F04049E
     * is position 5 here and position 28 there, so a shared ID does not keep its position across
     * arrays.
     */
    public static final int[] attrTable05 = new int[] { 
        0x7F040041, 0x7F040048, 0x7F0400ED, 0x7F040222, 
        0x7F04040D, 0x7F04049E 
    };


    public static final int[] attrTable06 = new int[] { 
        0x7F0401CF, 0x7F04025B 
    };


    /**
     * Ascending order puts every entry that starts with 0x0101 before every entry that starts with
     * 0x7F04, so 0x010100F2 sits at position 0 and 0x7F0403DC is last, at position 7.
     */
    public static final int[] attrTable07 = new int[] { 
        0x010100F2, 0x7F040080, 0x7F040081, 0x7F0402E9, 
        0x7F0402EA, 0x7F040357, 0x7F0403D7, 0x7F0403DC 
    };


    /**
     * Holds the same six values as attrTable37, but they are separate array objects. final fixes
     * only the reference, not the elements, so a write to an element here is visible to every
     * reader of this array but not in attrTable37.
     */
    public static final int[] attrTable08 = new int[] { 
        0x0101011C, 0x01010194, 0x01010195, 0x01010196, 
        0x0101030C, 0x0101030D 
    };


    /**
     * 0x01010199 is position 1 here but position 0 in attrTable10 and attrTable38, which is
     * another case of one ID taking different positions in different arrays.
     */
    public static final int[] attrTable09 = new int[] { 
        0x010100D0, 0x01010199 
    };


    public static final int[] attrTable10 = new int[] { 
        0x01010199, 0x01010449, 0x0101044A, 0x0101044B 
    };


    /**
     * One 0x0101 entry at position 0 followed by three 0x7F04 entries at positions 1 to 3.
     * attrTable12 has the same shape.
     */
    public static final int[] attrTable11 = new int[] { 
        0x01010119, 0x7F0403EF, 0x7F04048F, 0x7F040490 
    };


    public static final int[] attrTable12 = new int[] { 
        0x01010142, 0x7F04048A, 0x7F04048B, 0x7F04048C 
    };


    /**
     * Seven entries, positions 0 to 6. The first, 0x01010034, is also position 0 of attrTable14.
     */
    public static final int[] attrTable13 = new int[] { 
        0x01010034, 0x0101016D, 0x0101016E, 0x0101016F, 
        0x01010170, 0x01010392, 0x01010393 
    };


    /**
     * 21 entries, positions 0 to 20. 0x7F04020C is position 15 here but position 12 in
     * attrTable40, and 0x7F040215 is 16 here and 13 there.
     */
    public static final int[] attrTable14 = new int[] { 
        0x01010034, 0x7F04003B, 0x7F04003C, 0x7F04003D, 
        0x7F04003E, 0x7F04003F, 0x7F040197, 0x7F040198, 
        0x7F040199, 0x7F04019A, 0x7F04019C, 0x7F04019D, 
        0x7F04019E, 0x7F04019F, 0x7F0401ED, 0x7F04020C, 
        0x7F040215, 0x7F04028A, 0x7F0402DE, 0x7F04043B, 
        0x7F040472 
    };


    /**
     * 127 entries, positions 0 to 126, making this the longest array. The two 0x0101 entries come
     * first, so 0x7F040002 is at position 2 and 0x7F0404FE at position 126.
     */
    public static final int[] attrTable15 = new int[] { 
        0x01010057, 0x010100AE, 0x7F040002, 0x7F040003, 
        0x7F040004, 0x7F040005, 0x7F040006, 0x7F040007, 
        0x7F040008, 0x7F040009, 0x7F04000A, 0x7F04000B, 
        0x7F04000C, 0x7F04000D, 0x7F04000E, 0x7F040010, 
        0x7F040011, 0x7F040012, 0x7F040013, 0x7F040014, 
        0x7F040015, 0x7F040016, 0x7F040017, 0x7F040018, 
        0x7F040019, 0x7F04001A, 0x7F04001B, 0x7F04001C, 
        0x7F04001D, 0x7F04001E, 0x7F04001F, 0x7F040020, 
        0x7F040021, 0x7F040022, 0x7F040026, 0x7F040027, 
        0x7F040028, 0x7F040029, 0x7F04002A, 0x7F04003A, 
        0x7F040066, 0x7F040079, 0x7F04007A, 0x7F04007B, 
        0x7F04007C, 0x7F04007D, 0x7F040082, 0x7F040083, 
        0x7F0400B9, 0x7F0400C3, 0x7F0400FA, 0x7F0400FB, 
        0x7F0400FC, 0x7F0400FE, 0x7F0400FF, 0x7F040100, 
        0x7F040101, 0x7F040112, 0x7F040114, 0x7F04011E, 
        0x7F04013A, 0x7F040186, 0x7F040187, 0x7F040188, 
        0x7F04018C, 0x7F040191, 0x7F0401A3, 0x7F0401A4, 
        0x7F0401B7, 0x7F0401B8, 0x7F0401B9, 0x7F040235, 
        0x7F040249, 0x7F0402E5, 0x7F0402E6, 0x7F0402E7, 
        0x7F0402E8, 0x7F0402EB, 0x7F0402EC, 0x7F0402ED, 
        0x7F0402EE, 0x7F0402EF, 0x7F0402F0, 0x7F0402F1, 
        0x7F0402F2, 0x7F0402F3, 0x7F040376, 0x7F040377, 
        0x7F040378, 0x7F04038C, 0x7F04038E, 0x7F04039C, 
        0x7F04039E, 0x7F04039F, 0x7F0403A0, 0x7F0403C4, 
        0x7F0403C5, 0x7F0403C6, 0x7F0403C7, 0x7F0403E6, 
        0x7F0403E7, 0x7F040415, 0x7F040452, 0x7F040454, 
        0x7F040455, 0x7F040456, 0x7F040458, 0x7F040459, 
        0x7F04045A, 0x7F04045B, 0x7F040466, 0x7F040467, 
        0x7F0404A2, 0x7F0404A3, 0x7F0404A5, 0x7F0404A6, 
        0x7F0404D7, 0x7F0404F5, 0x7F0404F6, 0x7F0404F7, 
        0x7F0404F8, 0x7F0404F9, 0x7F0404FA, 0x7F0404FB, 
        0x7F0404FC, 0x7F0404FD, 0x7F0404FE 
    };


    public static final int[] attrTable16 = new int[] { 
        0x7F04002B 
    };


    /**
     * Three entries. 0x010101A5 is position 0 here and also position 0 of attrTable25.
     */
    public static final int[] attrTable17 = new int[] { 
        0x010101A5, 0x0101031F, 0x7F04002C 
    };


    public static final int[] attrTable18 = new int[] { 
        0x01010107, 0x7F04007E, 0x7F040084, 0x7F040085 
    };


    /**
     * All eight entries start with 0x7F04, so position 0 is 0x7F040035.
     */
    public static final int[] attrTable19 = new int[] { 
        0x7F040035, 0x7F040036, 0x7F040052, 0x7F0400F9, 
        0x7F04019B, 0x7F04021B, 0x7F0403E5, 0x7F04047E 
    };


    /**
     * Seven consecutive IDs from 0x7F04020D to 0x7F040213 at positions 0 to 6. attrTable21 holds
     * the next three values, 0x7F040214 to 0x7F040216, at its positions 6 to 8.
     */
    public static final int[] attrTable20 = new int[] { 
        0x7F04020D, 0x7F04020E, 0x7F04020F, 0x7F040210, 
        0x7F040211, 0x7F040212, 0x7F040213 
    };


    /**
     * Ten entries. The five 0x0101 entries fill positions 0 to 4 and 0x7F04020B is position 5, so
     * a new 0x0101 entry would shift every 0x7F04 position by one.
     */
    public static final int[] attrTable21 = new int[] { 
        0x01010532, 0x01010533, 0x0101053F, 0x0101056F, 
        0x01010570, 0x7F04020B, 0x7F040214, 0x7F040215, 
        0x7F040216, 0x7F0404C0 
    };


    /**
     * attrTable23 is this list without 0x010100D0, so 0x010100D1 is position 2 here but position 1
     * there.
     */
    public static final int[] attrTable22 = new int[] { 
        0x01010003, 0x010100D0, 0x010100D1 
    };


    public static final int[] attrTable23 = new int[] { 
        0x01010003, 0x010100D1 
    };


    /**
     * Twelve entries, all starting with 0x0101, positions 0 to 11.
     */
    public static final int[] attrTable24 = new int[] { 
        0x0101019D, 0x0101019E, 0x010101A1, 0x010101A2, 
        0x010101A3, 0x010101A4, 0x01010201, 0x0101020B, 
        0x01010510, 0x01010511, 0x01010512, 0x01010513 
    };


    public static final int[] attrTable25 = new int[] { 
        0x010101A5, 0x01010514 
    };


    /**
     * Nine entries, positions 0 to 8. 0x7F04018A is position 5 here but position 11 in
     * attrTable01.
     */
    public static final int[] attrTable26 = new int[] { 
        0x010100AF, 0x010100C4, 0x01010126, 0x01010127, 
        0x01010128, 0x7F04018A, 0x7F04018F, 0x7F04032B, 
        0x7F0403D3 
    };


    public static final int[] attrTable27 = new int[] { 
        0x010100B3, 0x010100F4, 0x010100F5, 0x01010181 
    };


    public static final int[] attrTable28 = new int[] { 
        0x010102AC, 0x010102AD 
    };


    /**
     * 0x010101DE is position 3 here and position 5 in attrTable30, because attrTable30 has
     * 0x01010002 and 0x01010106 mixed in ahead of it.
     */
    public static final int[] attrTable29 = new int[] { 
        0x0101000E, 0x010100D0, 0x01010194, 0x010101DE, 
        0x010101DF, 0x010101E0 
    };


    /**
     * 23 entries, positions 0 to 22. The thirteen 0x0101 entries take positions 0 to 12, so
     * 0x7F04000F starts at 13.
     */
    public static final int[] attrTable30 = new int[] { 
        0x01010002, 0x0101000E, 0x010100D0, 0x01010106, 
        0x01010194, 0x010101DE, 0x010101DF, 0x010101E1, 
        0x010101E2, 0x010101E3, 0x010101E4, 0x010101E5, 
        0x0101026F, 0x7F04000F, 0x7F040023, 0x7F040025, 
        0x7F04002D, 0x7F04012A, 0x7F040244, 0x7F040245, 
        0x7F040362, 0x7F0403D1, 0x7F0404A8 
    };


    /**
     * Nine entries. 0x010100AE is position 0 here and position 1 in attrTable15.
     */
    public static final int[] attrTable31 = new int[] { 
        0x010100AE, 0x0101012C, 0x0101012D, 0x0101012E, 
        0x0101012F, 0x01010130, 0x01010131, 0x7F040392, 
        0x7F040402 
    };


    /**
     * 0x01010176 is position 0 here but position 1 in attrTable36.
     */
    public static final int[] attrTable32 = new int[] { 
        0x01010176, 0x010102C9, 0x7F04036A 
    };


    public static final int[] attrTable33 = new int[] { 
        0x7F0403F7 
    };


    public static final int[] attrTable34 = new int[] { 
        0x7F04036C, 0x7F040372 
    };


    /**
     * 17 entries, positions 0 to 16; 0x7F0404DD is last.
     */
    public static final int[] attrTable35 = new int[] { 
        0x010100DA, 0x0101011F, 0x01010220, 0x01010264, 
        0x7F0400E6, 0x7F040121, 0x7F040180, 0x7F04021D, 
        0x7F040246, 0x7F04028C, 0x7F040399, 0x7F04039A, 
        0x7F0403C2, 0x7F0403C3, 0x7F040408, 0x7F040411, 
        0x7F0404DD 
    };


    /**
     * The last entry, 0x7F04038D, is position 4 here, 22 in attrTable01 and 17 in attrTable41.
     */
    public static final int[] attrTable36 = new int[] { 
        0x010100B2, 0x01010176, 0x0101017B, 0x01010262, 
        0x7F04038D 
    };


    /**
     * Same six values as attrTable08, held in a separate array object.
     */
    public static final int[] attrTable37 = new int[] { 
        0x0101011C, 0x01010194, 0x01010195, 0x01010196, 
        0x0101030C, 0x0101030D 
    };


    public static final int[] attrTable38 = new int[] { 
        0x01010199 
    };


    /**
     * 14 entries, positions 0 to 13. 0x01010142 is position 2 here but position 0 in attrTable12.
     */
    public static final int[] attrTable39 = new int[] { 
        0x01010124, 0x01010125, 0x01010142, 0x7F0403D6, 
        0x7F0403E8, 0x7F040413, 0x7F040414, 0x7F040416, 
        0x7F040484, 0x7F040485, 0x7F040486, 0x7F0404AE, 
        0x7F0404B5, 0x7F0404B6 
    };


    /**
     * 16 entries. The twelve 0x0101 entries take positions 0 to 11, so the four 0x7F04 entries
     * fill 12 to 15.
     */
    public static final int[] attrTable40 = new int[] { 
        0x01010095, 0x01010096, 0x01010097, 0x01010098, 
        0x0101009A, 0x0101009B, 0x01010161, 0x01010162, 
        0x01010163, 0x01010164, 0x010103AC, 0x01010585, 
        0x7F04020C, 0x7F040215, 0x7F04043B, 0x7F040472 
    };


    /**
     * 30 entries, positions 0 to 29. 0x7F04012B to 0x7F040130 sit at positions 5 to 10 here and at
     * 3 to 8 in attrTable01, two lower there.
     */
    public static final int[] attrTable41 = new int[] { 
        0x010100AF, 0x01010140, 0x7F04007F, 0x7F0400EE, 
        0x7F0400EF, 0x7F04012B, 0x7F04012C, 0x7F04012D, 
        0x7F04012E, 0x7F04012F, 0x7F040130, 0x7F0402F4, 
        0x7F0402F6, 0x7F040324, 0x7F04032C, 0x7F040359, 
        0x7F04035A, 0x7F04038D, 0x7F040409, 0x7F04040B, 
        0x7F04040C, 0x7F040491, 0x7F040495, 0x7F040496, 
        0x7F040497, 0x7F040498, 0x7F040499, 0x7F04049A, 
        0x7F04049C, 0x7F04049D 
    };


    /**
     * 0x01010000 is the smallest value in any array, so ascending order requires it to stay at
     * position 0.
     */
    public static final int[] attrTable42 = new int[] { 
        0x01010000, 0x010100DA, 0x7F04036E, 0x7F040371, 
        0x7F04047C 
    };


    /**
     * Three entries. 0x010100D4 at position 0 is followed by two 0x7F04 entries at 1 and 2.
     */
    public static final int[] attrTable43 = new int[] { 
        0x010100D4, 0x7F04004A, 0x7F04004B 
    };


    /**
     * 0x010100D0 is position 0 here and in attrTable09, position 1 in attrTable22 and attrTable29,
     * and position 2 in attrTable30, so each array needs its own set of positions.
     */
    public static final int[] attrTable44 = new int[] { 
        0x010100D0, 0x010100F2, 0x010100F3 
    };
}
