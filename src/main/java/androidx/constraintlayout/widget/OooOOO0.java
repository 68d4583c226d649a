/*
 * Holds two kinds of fixed data: int constants whose values all lie between 0 and 123, and int
 * arrays whose elements fall into two numeric bands, one from 16842752 to 16844165 and one from
 * 2130968576 to 2130969854. The class has no methods and no instance fields, so every use is a
 * plain read of a static field by other code. Nothing in this class ties a particular int constant
 * to a particular array; any such pairing exists only in the code that reads them. The int
 * constants are compile-time constants, which Java copies into each reader when that reader is
 * compiled. The arrays are built once, when the class is first initialized, and that single set of
 * arrays is shared by every reader.
 */
package androidx.constraintlayout.widget;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one; an
 * instance carries no state, and all data is reached through the class name.
 */
public final class OooOOO0 {
    /**
     * The constants are not listed in value order: this one is 3 while the next line is 0, and the
     * name order decides where each line sits. Each is a compile-time constant, so a class
     * compiled against it holds its own copy of the number. Editing a value here therefore reaches
     * a reader only after that reader is recompiled. Reading one of these fields also never
     * triggers initialization of this class, so the arrays below are not built by such a read.
     */
    public static final int OooOo = 3;
    /**
     * Zero is shared by several constants declared further down, so comparing a number against
     * zero cannot tell which of those names a caller meant.
     */
    public static final int OooOo0 = 0;
    public static final int OooOo0O = 1;
    public static final int OooOo0o = 2;
    public static final int OooOoO = 5;
    public static final int OooOoO0 = 4;
    public static final int OooOoOO = 6;
    /**
     * Within this leading run the values climb 0 to 8 and then continue at 13, so nothing between
     * 9 and 12 is named in it.
     */
    public static final int OooOoo = 8;
    public static final int OooOoo0 = 7;
    public static final int OooOooO = 13;
    public static final int OooOooo = 14;
    public static final int Oooo = 25;
    public static final int Oooo0 = 18;
    public static final int Oooo000 = 15;
    public static final int Oooo00O = 16;
    public static final int Oooo00o = 17;
    public static final int Oooo0O0 = 19;
    public static final int Oooo0OO = 20;
    public static final int Oooo0o = 22;
    public static final int Oooo0o0 = 21;
    public static final int Oooo0oO = 23;
    public static final int Oooo0oo = 24;
    public static final int OoooO = 30;
    public static final int OoooO0 = 28;
    public static final int OoooO00 = 26;
    public static final int OoooO0O = 29;
    public static final int OoooOO0 = 31;
    public static final int OoooOOO = 33;
    public static final int OoooOOo = 35;
    public static final int OoooOo0 = 54;
    public static final int OoooOoO = 55;
    public static final int OoooOoo = 56;
    /**
     * The value 57 is repeated below, under the names o000O and o00OO0oO, so these three names
     * cannot be told apart once reduced to an int.
     */
    public static final int Ooooo00 = 57;
    public static final int Ooooo0o = 58;
    public static final int OooooO0 = 59;
    public static final int OooooOO = 60;
    public static final int OooooOo = 61;
    public static final int Oooooo = 63;
    public static final int Oooooo0 = 62;
    public static final int OoooooO = 64;
    public static final int Ooooooo = 65;
    /**
     * The value 99 appears again below as o0000oo, so a switch over these names cannot carry both
     * as separate case labels, because Java rejects duplicate case values.
     */
    public static final int o00 = 99;
    public static final int o0000 = 97;
    public static final int o00000 = 88;
    public static final int o000000 = 85;
    public static final int o000000O = 86;
    public static final int o000000o = 87;
    public static final int o00000O = 90;
    public static final int o00000O0 = 89;
    public static final int o00000OO = 91;
    public static final int o00000Oo = 92;
    public static final int o00000o0 = 93;
    public static final int o00000oO = 95;
    public static final int o00000oo = 96;
    public static final int o0000O = 105;
    public static final int o0000O0 = 101;
    /**
     * The value 98 recurs as o000oooo and o00OoO, so code that maps a number back to one name here
     * has to choose among three candidates.
     */
    public static final int o0000O00 = 98;
    public static final int o0000O0O = 102;
    public static final int o0000OO = 107;
    public static final int o0000OO0 = 106;
    public static final int o0000OOO = 108;
    public static final int o0000OOo = 109;
    public static final int o0000Oo = 112;
    public static final int o0000Oo0 = 111;
    public static final int o0000OoO = 113;
    /**
     * This entry is 94 while its neighbours are above 110, because the line sits where its name
     * falls, not where its value would.
     */
    public static final int o0000Ooo = 94;
    public static final int o0000o = 118;
    public static final int o0000o0 = 114;
    public static final int o0000o0O = 116;
    public static final int o0000o0o = 117;
    public static final int o0000oO = 100;
    public static final int o0000oO0 = 119;
    public static final int o0000oOO = 120;
    public static final int o0000oOo = 121;
    public static final int o0000oo = 99;
    public static final int o0000oo0 = 122;
    public static final int o0000ooO = 123;
    /**
     * This repeats 57, already held by Ooooo00, which shows that duplicates are spread throughout
     * the list and are not confined to one block.
     */
    public static final int o000O = 57;
    public static final int o000O0 = 26;
    public static final int o000O00 = 22;
    /**
     * Another zero. Code that keys a map by these values would have later puts with 0 replace
     * earlier ones rather than add new entries.
     */
    public static final int o000O000 = 0;
    public static final int o000O00O = 25;
    public static final int o000O0O = 16;
    public static final int o000O0O0 = 35;
    public static final int o000O0Oo = 27;
    public static final int o000O0o = 14;
    public static final int o000O0o0 = 36;
    public static final int o000O0oO = 55;
    public static final int o000O0oo = 56;
    public static final int o000OO = 104;
    public static final int o000OO00 = 58;
    public static final int o000OO0O = 34;
    public static final int o000OO0o = 60;
    public static final int o000OOO = 61;
    /**
     * The value 84 is also given to o000o0oO a little further down, so this pair carries the same
     * number inside the 60 to 90 run.
     */
    public static final int o000OOo = 84;
    public static final int o000OOo0 = 62;
    public static final int o000OOoO = 63;
    public static final int o000Oo = 67;
    public static final int o000Oo0 = 17;
    public static final int o000Oo00 = 64;
    public static final int o000Oo0O = 65;
    public static final int o000Oo0o = 66;
    public static final int o000OoO = 6;
    public static final int o000OoOO = 68;
    public static final int o000OoOo = 69;
    public static final int o000Ooo = 15;
    public static final int o000Ooo0 = 70;
    public static final int o000OooO = 71;
    public static final int o000Oooo = 72;
    public static final int o000o00 = 74;
    public static final int o000o000 = 73;
    public static final int o000o00O = 75;
    public static final int o000o00o = 76;
    public static final int o000o0O = 79;
    public static final int o000o0O0 = 78;
    public static final int o000o0OO = 80;
    public static final int o000o0Oo = 81;
    public static final int o000o0o = 83;
    public static final int o000o0o0 = 82;
    /**
     * This is the second holder of 84, and it falls in the run that climbs through 82, 83 and 85.
     */
    public static final int o000o0oO = 84;
    public static final int o000o0oo = 85;
    /**
     * The value 32 sits between 85 and 86, again because the name, not the value, fixes the place
     * of the line.
     */
    public static final int o000oOoO = 32;
    public static final int o000oOoo = 86;
    public static final int o000oo = 91;
    public static final int o000oo0 = 88;
    public static final int o000oo00 = 87;
    public static final int o000oo0O = 89;
    public static final int o000oo0o = 90;
    public static final int o000ooO = 93;
    public static final int o000ooO0 = 92;
    public static final int o000ooOO = 94;
    public static final int o000ooo = 96;
    public static final int o000ooo0 = 95;
    public static final int o000oooO = 97;
    public static final int o000oooo = 98;
    public static final int o00O = 28;
    public static final int o00O0 = 114;
    public static final int o00O00 = 105;
    public static final int o00O000 = 103;
    public static final int o00O0000 = 100;
    public static final int o00O000o = 104;
    public static final int o00O00O = 106;
    public static final int o00O00OO = 108;
    public static final int o00O00Oo = 109;
    public static final int o00O00o = 111;
    public static final int o00O00o0 = 110;
    public static final int o00O00oO = 112;
    public static final int o00O0O = 68;
    /**
     * A run starts here that restarts at 0 and climbs with small gaps. The same numbers already
     * appear in the runs above, so a bare value does not show which run it came from.
     */
    public static final int o00O0O0o = 0;
    public static final int o00O0OO = 3;
    public static final int o00O0OO0 = 1;
    public static final int o00O0OOO = 4;
    public static final int o00O0OOo = 5;
    public static final int o00O0Oo = 8;
    public static final int o00O0Oo0 = 6;
    public static final int o00O0OoO = 13;
    public static final int o00O0Ooo = 14;
    public static final int o00O0o = 20;
    public static final int o00O0o0 = 17;
    public static final int o00O0o00 = 15;
    public static final int o00O0o0O = 18;
    public static final int o00O0o0o = 19;
    public static final int o00O0oO = 21;
    public static final int o00O0oOO = 22;
    public static final int o00O0oOo = 23;
    public static final int o00O0oo = 25;
    public static final int o00O0oo0 = 24;
    public static final int o00O0ooo = 26;
    public static final int o00OO = 60;
    public static final int o00OO0 = 32;
    public static final int o00OO000 = 29;
    public static final int o00OO00O = 30;
    public static final int o00OO00o = 31;
    public static final int o00OO0O = 34;
    public static final int o00OO0O0 = 33;
    public static final int o00OO0OO = 54;
    public static final int o00OO0o = 56;
    public static final int o00OO0o0 = 55;
    public static final int o00OO0oO = 57;
    public static final int o00OO0oo = 58;
    public static final int o00OOO = 68;
    public static final int o00OOO0 = 65;
    public static final int o00OOO00 = 64;
    public static final int o00OOO0O = 66;
    public static final int o00OOOO = 70;
    public static final int o00OOOO0 = 69;
    public static final int o00OOOOo = 71;
    public static final int o00OOOo = 74;
    public static final int o00OOOo0 = 73;
    public static final int o00OOOoO = 75;
    public static final int o00OOoo = 76;
    public static final int o00OOooO = 77;
    public static final int o00OOooo = 78;
    public static final int o00Oo = 94;
    public static final int o00Oo0 = 69;
    public static final int o00Oo00 = 81;
    public static final int o00Oo000 = 80;
    public static final int o00Oo00o = 82;
    public static final int o00Oo0O = 85;
    public static final int o00Oo0O0 = 83;
    public static final int o00Oo0Oo = 87;
    public static final int o00Oo0o = 89;
    public static final int o00Oo0o0 = 88;
    public static final int o00Oo0oO = 90;
    public static final int o00Oo0oo = 91;
    public static final int o00OoO = 98;
    public static final int o00OoO0 = 96;
    public static final int o00OoO00 = 95;
    public static final int o00OoO0o = 97;
    public static final int o00OoOO = 101;
    public static final int o00OoOO0 = 100;
    public static final int o00OoOOO = 102;
    public static final int o00OoOOo = 103;
    public static final int o00OoOo = 105;
    public static final int o00OoOo0 = 104;
    public static final int o00OoOoO = 79;
    public static final int o00OoOoo = 106;
    public static final int o00Ooo = 70;
    public static final int o00Ooo00 = 107;
    /**
     * The value drops from 107 to 15 between adjacent lines, so lines cannot be scanned for value
     * order anywhere in this block.
     */
    public static final int o00Ooo0O = 15;
    public static final int o00Ooo0o = 16;
    public static final int o00OooO = 18;
    public static final int o00OooO0 = 17;
    public static final int o00OooOO = 19;
    public static final int o00OooOo = 20;
    public static final int o00OoooO = 22;
    public static final int o00Ooooo = 23;
    /**
     * The value 5 is also held by o00o00o a few lines down, and the value 16 is held by both
     * o00oOO and o00oOOo further on.
     */
    public static final int o00o = 5;
    public static final int o00o0 = 8;
    public static final int o00o00 = 1;
    public static final int o00o000 = 27;
    public static final int o00o0000 = 24;
    public static final int o00o000O = 28;
    public static final int o00o00O0 = 2;
    public static final int o00o00Oo = 3;
    public static final int o00o00o = 5;
    public static final int o00o00o0 = 4;
    public static final int o00o00oO = 6;
    public static final int o00o00oo = 7;
    public static final int o00o0O = 71;
    public static final int o00o0O0 = 10;
    public static final int o00o0O00 = 9;
    /**
     * A further run from 0 upward begins here; 0 through 4 reappear several times within the next
     * hundred lines.
     */
    public static final int o00o0oOO = 0;
    public static final int o00o0oOo = 1;
    public static final int o00o0oo = 3;
    public static final int o00o0oo0 = 2;
    public static final int o00o0ooo = 4;
    public static final int o00oO0 = 11;
    public static final int o00oO000 = 7;
    public static final int o00oO00O = 8;
    public static final int o00oO00o = 9;
    public static final int o00oO0O = 75;
    public static final int o00oO0O0 = 12;
    public static final int o00oO0o = 74;
    public static final int o00oOO = 16;
    public static final int o00oOOO0 = 17;
    public static final int o00oOOOO = 18;
    public static final int o00oOOOo = 19;
    public static final int o00oOOo = 16;
    public static final int o00oOOo0 = 22;
    public static final int o00oOOoO = 23;
    public static final int o00oOo = 10;
    public static final int o00oOo00 = 24;
    public static final int o00oOo0O = 26;
    public static final int o00oOo0o = 27;
    public static final int o00oOoO = 29;
    public static final int o00oOoO0 = 28;
    public static final int o00oOoOO = 30;
    public static final int o00oOoOo = 31;
    public static final int o00oOoo = 102;
    public static final int o00oOoo0 = 32;
    public static final int o00oOooO = 25;
    public static final int o00oOooo = 33;
    public static final int o00oo = 47;
    public static final int o00oo0 = 38;
    public static final int o00oo000 = 6;
    public static final int o00oo00O = 34;
    public static final int o00oo0O = 41;
    public static final int o00oo0O0 = 40;
    public static final int o00oo0OO = 39;
    public static final int o00oo0Oo = 42;
    public static final int o00oo0o = 44;
    public static final int o00oo0o0 = 43;
    public static final int o00oo0oO = 45;
    public static final int o00ooO = 52;
    public static final int o00ooO0 = 49;
    public static final int o00ooO00 = 48;
    public static final int o00ooO0O = 50;
    public static final int o00ooO0o = 51;
    public static final int o00ooOO = 54;
    public static final int o00ooOO0 = 53;
    public static final int o00ooOOo = 55;
    public static final int o00ooOo = 60;
    public static final int o00ooOo0 = 56;
    public static final int o00ooOoO = 61;
    public static final int o00ooOoo = 62;
    public static final int o00ooo = 72;
    public static final int o00ooo0 = 65;
    public static final int o00ooo00 = 64;
    public static final int o00ooo0O = 66;
    public static final int o00ooo0o = 67;
    public static final int o00oooO = 68;
    public static final int o00oooOO = 69;
    public static final int o00oooOo = 71;
    /**
     * The constants from here to the end of the list mostly take small values from 0 to 11. Many
     * of these values duplicate each other, so each name is meaningful only together with the code
     * that reads it.
     */
    public static final int o0O00 = 9;
    public static final int o0O000 = 0;
    public static final int o0O000O = 1;
    public static final int o0O000Oo = 3;
    public static final int o0O000o = 6;
    public static final int o0O000o0 = 5;
    public static final int o0O000oo = 8;
    public static final int o0O00O = 1;
    public static final int o0O00O0o = 0;
    public static final int o0O00o = 0;
    public static final int o0O00o0 = 21;
    public static final int o0O00oO0 = 1;
    public static final int o0O0O00 = 83;
    public static final int o0O0O0O = 3;
    public static final int o0O0O0oO = 0;
    public static final int o0O0O0oo = 1;
    public static final int o0O0OOoO = 0;
    public static final int o0O0OOoo = 1;
    public static final int o0O0Oo = 6;
    public static final int o0O0Oo0 = 3;
    public static final int o0O0Oo0O = 4;
    public static final int o0O0Oo0o = 5;
    public static final int o0O0OoO = 10;
    public static final int o0O0OoO0 = 8;
    public static final int o0O0OoOo = 11;
    public static final int o0O0OooO = 0;
    public static final int o0O0Oooo = 7;
    public static final int o0O0o = 46;
    public static final int o0O0o00 = 2;
    public static final int o0O0o000 = 1;
    public static final int o0O0o00O = 3;
    public static final int o0O0o00o = 4;
    public static final int o0O0ooO = 101;
    public static final int o0OO00O = 81;
    public static final int o0OOO0o = 79;
    public static final int o0Oo0oo = 80;
    public static final int o0OoO0o = 59;
    public static final int o0OoOo0 = 66;
    public static final int o0OoOoOO = 4;
    public static final int o0OoOoOo = 2;
    public static final int o0OooO0 = 2;
    public static final int o0o0Oo = 67;
    public static final int o0oO0O0o = 4;
    public static final int o0oOO = 92;
    public static final int o0oOOo = 13;
    public static final int o0ooOO = 15;
    public static final int o0ooOO0 = 76;
    public static final int o0ooOOo = 77;
    public static final int o0ooOoO = 78;
    public static final int o0ooOoOO = 7;
    public static final int oOO00O = 107;
    public static final int oOooo0o = 72;
    public static final int oo000o = 73;
    public static final int oo00o = 113;
    /**
     * This zero closes out the group of zero-valued constants; from here on the list only repeats
     * values already seen above.
     */
    public static final int oo00oO = 0;
    public static final int oo0O = 59;
    public static final int oo0OOoo = 9;
    public static final int oo0o0O0 = 2;
    public static final int oo0o0Oo = 82;
    public static final int oo0oOO0 = 7;
    public static final int ooOO = 67;
    /**
     * The int arrays begin after this line. Each field is final, which fixes only which array the
     * name refers to; the elements themselves remain assignable. Every reader gets the same
     * instance, so a write to an element through any reader is seen by all the others.
     */
    public static final int oooo00o = 77;
    /**
     * The elements ascend strictly, from 2130968641 to 2130969758, across 29 entries that all lie
     * in the upper band.
     */
    public static final int[] OooO00o = {2130968641, 2130968648, 2130968649, 2130968875, 2130968876, 2130968877, 2130968878,
            2130968879, 2130968880, 2130968950, 2130968969, 2130968970, 2130969018, 2130969122, 2130969129,
            2130969141, 2130969142, 2130969146, 2130969171, 2130969197, 2130969332, 2130969436, 2130969485,
            2130969492, 2130969493, 2130969609, 2130969613, 2130969745, 2130969758};
    /**
     * This array has one element, 16842931, and that value is also the first element of o00oooo
     * further below. The two remain separate objects, so == between them is false.
     */
    public static final int[] OooO0O0 = {16842931};
    public static final int[] OooO0OO = {16843071};
    /**
     * This array is empty, so any index into it throws ArrayIndexOutOfBoundsException, and a loop
     * over it runs zero times. The same holds for the three empty arrays declared further down,
     * and each new int[0] is a distinct object.
     */
    public static final int[] OooO0Oo = new int[0];
    /**
     * All six values also occur in OooO00o above, including its first two elements, but at
     * different positions: 2130969122 is index 3 here and a later index there.
     */
    public static final int[] OooO0o0 = {2130968641, 2130968648, 2130968813, 2130969122, 2130969613, 2130969758};
    public static final int[] OooO0o = {2130969039, 2130969179};
    public static final int[] OooO0oO = {16842994, 2130968704, 2130968705, 2130969321, 2130969322, 2130969431, 2130969559,
            2130969564};
    /**
     * The contents match o0ooO further down element for element. The two fields still refer to
     * distinct arrays, so == reports false while Arrays.equals reports true.
     */
    public static final int[] OooO0oo = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is the last element here but the first element of OooOO0 on the next line, and it
     * is the only element of o0O0OO0 below. An index into one of these arrays therefore does not
     * carry over to another.
     */
    public static final int[] OooO = {16842960, 16843161};
    public static final int[] OooOO0 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] OooOO0O = {16843033, 2130969583, 2130969743, 2130969744};
    public static final int[] OooOO0o = {16843074, 2130969738, 2130969739, 2130969740};
    public static final int[] OooOOO0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] OooOOO = {16842804, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968983, 2130968984,
            2130968985, 2130968986, 2130968988, 2130968989, 2130968990, 2130968991, 2130969069, 2130969100,
            2130969109, 2130969226, 2130969310, 2130969659, 2130969714};
    /**
     * This is the longest array in the class, and its values ascend: two lower-band values come
     * first, followed by a long climbing run in the upper band that ends at 2130969854, the
     * largest value in the class.
     */
    public static final int[] OooOOOO = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968634,
            2130968678, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968706, 2130968707,
            2130968761, 2130968771, 2130968826, 2130968827, 2130968828, 2130968830, 2130968831, 2130968832,
            2130968833, 2130968850, 2130968852, 2130968862, 2130968890, 2130968966, 2130968967, 2130968968,
            2130968972, 2130968977, 2130968995, 2130968996, 2130969015, 2130969016, 2130969017, 2130969141,
            2130969161, 2130969317, 2130969318, 2130969319, 2130969320, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969462, 2130969463,
            2130969464, 2130969484, 2130969486, 2130969500, 2130969502, 2130969503, 2130969504, 2130969540,
            2130969541, 2130969542, 2130969543, 2130969574, 2130969575, 2130969621, 2130969682, 2130969684,
            2130969685, 2130969686, 2130969688, 2130969689, 2130969690, 2130969691, 2130969702, 2130969703,
            2130969762, 2130969763, 2130969765, 2130969766, 2130969815, 2130969845, 2130969846, 2130969847,
            2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854};
    public static final int[] OooOOOo = {2130968619};
    public static final int[] OooOOo0 = {2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725,
            2130968726, 2130968727, 2130968728};
    public static final int[] OooOOo = {16843173, 16843551, 2130968620};
    public static final int[] OooOOoo = {16843015, 2130968702, 2130968708, 2130968709};
    /**
     * The first 34 elements, indices 0 to 33, match o00O0O0O below, and the two arrays split at
     * index 34. There, this array holds 2130968871 while o00O0O0O holds 2130968982. A position
     * taken from one array thus reads a different value in the other from index 34 onward.
     */
    public static final int[] OooOo00 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968623, 2130968624,
            2130968659, 2130968660, 2130968661, 2130968730, 2130968870, 2130968871, 2130968982, 2130969080,
            2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
            2130969089, 2130969090, 2130969091, 2130969092, 2130969094, 2130969095, 2130969096, 2130969097,
            2130969098, 2130969118, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969295, 2130969300, 2130969425, 2130969426, 2130969470, 2130969477, 2130969482,
            2130969494, 2130969495, 2130969496, 2130969783, 2130969785, 2130969787, 2130969820};
    /**
     * This array opens with 16842948 like OooOo00, but the next element is 16842965 rather than
     * 16842960. Positions therefore diverge from index 1, even though many later values are
     * shared.
     */
    public static final int[] o000 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968659, 2130968660, 2130968661,
            2130968730, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968867, 2130968870,
            2130968871, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
            2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969094, 2130969095,
            2130969096, 2130969097, 2130969098, 2130969118, 2130969229, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969295, 2130969296, 2130969300};
    public static final int[] o00O0O00 = {2130969505, 2130969506, 2130969507, 2130969508};
    public static final int[] o00O0O0 = {2130968873, 2130969481};
    /**
     * This array drops 2130968871 and some upper-band values found in OooOo00, and it adds
     * 2130969427. As a result, its length and the positions of all later elements differ from
     * OooOo00.
     */
    public static final int[] o00O0O0O = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968623, 2130968624,
            2130968659, 2130968660, 2130968661, 2130968730, 2130968870, 2130968982, 2130969080, 2130969081,
            2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089,
            2130969090, 2130969091, 2130969092, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098,
            2130969118, 2130969237, 2130969238, 2130969239, 2130969243, 2130969247, 2130969248, 2130969249,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
            2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969271, 2130969272, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969295, 2130969300, 2130969425, 2130969426, 2130969427, 2130969470, 2130969477, 2130969482,
            2130969494, 2130969495, 2130969496, 2130969783, 2130969785, 2130969787, 2130969820};
    /**
     * The elements 16843189 and 16843190 sit at indices 13 and 14. Every element that OooOo00
     * keeps from index 13 on therefore sits two places later here: index 13 reads 16843189 here
     * but 16843551 there.
     */
    public static final int[] o00Ooo0 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968623, 2130968624, 2130968659, 2130968660, 2130968661, 2130968730, 2130968866, 2130968870,
            2130968871, 2130968965, 2130968982, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084,
            2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
            2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969118, 2130969237, 2130969238,
            2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969295, 2130969300, 2130969425, 2130969426, 2130969470,
            2130969477, 2130969482, 2130969496, 2130969785, 2130969787};
    public static final int[] o00o000o = {2130968632, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949,
            2130968951, 2130968952, 2130968953, 2130969390};
    public static final int[] o00o0O0O = {2130968629, 2130968630, 2130968658, 2130968825, 2130968987, 2130969115, 2130969573,
            2130969726};
    public static final int[] o00o0OO0 = {2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107};
    public static final int[] o00o0OO = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969099, 2130969108, 2130969109,
            2130969110, 2130969792};
    public static final int[] o00o0OOO = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] o00o0OOo = {16843173, 16844052};
    public static final int[] o00o0Oo0 = {2130968622, 2130968673, 2130968696, 2130968889, 2130968941, 2130969162, 2130969163,
            2130969164, 2130969165, 2130969451, 2130969530, 2130969531, 2130969533, 2130969823};
    /**
     * This array differs from o00o0OoO and o00o0o by including 16843552 and 16843553 at indices 1
     * and 2, so the three arrays agree only at index 0 before the shared values realign.
     */
    public static final int[] o00o0Oo = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968943, 2130969113, 2130969425, 2130969427, 2130969783, 2130969785,
            2130969787};
    /**
     * The first 16 elements, indices 0 to 15, match o00o0o below. At index 16 this array holds
     * 2130969826 where o00o0o holds 2130969824, and both arrays have 21 elements.
     */
    public static final int[] o00o0OoO = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968943, 2130969113, 2130969425, 2130969427, 2130969785, 2130969787, 2130969826,
            2130969827, 2130969828, 2130969829, 2130969830};
    /**
     * Three more empty arrays follow, and each is its own object. Reading any index of them fails,
     * and a test such as length > 0 is the way to tell them apart from the non-empty arrays.
     */
    public static final int[] o00o0Ooo = new int[0];
    public static final int[] o00o0o00 = new int[0];
    public static final int[] o00o0o0O = new int[0];
    public static final int[] o00o0o0o = {2130968943, 2130968982, 2130969113, 2130969216, 2130969427, 2130969470, 2130969472,
            2130969473, 2130969474, 2130969475, 2130969567, 2130969785};
    public static final int[] o00o0o = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968943, 2130969113, 2130969425, 2130969427, 2130969785, 2130969787, 2130969824,
            2130969826, 2130969827, 2130969828, 2130969829};
    public static final int[] o00o0oO0 = {2130969113, 2130969427, 2130969428, 2130969429, 2130969443, 2130969445, 2130969446,
            2130969789, 2130969790, 2130969791, 2130969817, 2130969818, 2130969819};
    /**
     * Lower-band values come first here too, followed by an ascending upper-band run that ends at
     * 2130969395. The lower-band part matches the opening of OooOo00 only at index 0, since
     * 16842960 and 16842972 are absent here.
     */
    public static final int[] o00o0oO = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968659, 2130968660, 2130968661, 2130968730, 2130968870, 2130968871, 2130969118, 2130969237,
            2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
            2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
            2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
            2130969270, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969295, 2130969300, 2130969382,
            2130969386, 2130969391, 2130969395};
    public static final int[] o00oooo0 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968970, 2130968975, 2130969387,
            2130969555};
    /**
     * The first element, 16842931, equals the single element of OooO0O0, and the remaining three
     * values ascend after it.
     */
    public static final int[] o00oooo = {16842931, 16842996, 16842997, 16843137};
    public static final int[] o00ooooO = {16843436, 16843437};
    public static final int[] o00ooooo = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] o0 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968621, 2130968874,
            2130969156, 2130969157, 2130969442, 2130969553, 2130969768};
    public static final int[] o0O00000 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969490,
            2130969602};
    public static final int[] o0O0000O = {2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401};
    public static final int[] o0O0000o = {2130968623, 2130968624, 2130968982, 2130969424, 2130969426, 2130969470, 2130969494,
            2130969495, 2130969496, 2130969785};
    public static final int[] o0O00O0 = {2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420,
            2130969421};
    public static final int[] o0OoO00O = {2130969444, 2130969447};
    public static final int[] o0O00OO = {16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085,
            2130968675, 2130968676, 2130969534, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701,
            2130969715, 2130969716, 2130969717, 2130969718, 2130969720, 2130969721, 2130969722, 2130969723};
    public static final int[] o0O00OOO = {2130968627, 2130968942, 2130969229, 2130969402, 2130969425, 2130969557};
    public static final int[] o0O00Oo = {2130968959, 2130969230};
    public static final int[] o0oO0Ooo = {2130969656, 2130969657, 2130969658};
    public static final int[] o0O00OoO = {2130968800, 2130969655};
    public static final int[] o0O00Ooo = {2130968633, 2130968978, 2130968979, 2130968980, 2130969308, 2130969378, 2130969385,
            2130969430, 2130969439, 2130969449, 2130969529, 2130969577, 2130969578, 2130969579, 2130969580,
            2130969581, 2130969771, 2130969772, 2130969773};
    public static final int[] o0O00o00 = {16843126, 16843465, 2130969450};
    public static final int[] o0O00o0O = {2130969591};
    public static final int[] o0O00o0o = {16842972, 16843551, 2130969271, 2130969425, 2130969820};
    public static final int[] o0O0oo0o = {2130969452, 2130969458};
    public static final int[] o0O0O0Oo = {16842970, 16843039, 16843296, 16843364, 2130968806, 2130968865, 2130968960, 2130969117,
            2130969158, 2130969228, 2130969497, 2130969498, 2130969538, 2130969539, 2130969608, 2130969617,
            2130969821};
    public static final int[] o0O0O0o0 = {16842930, 16843126, 16843131, 16843362, 2130969485};
    public static final int[] o0O0O0o = {16842960, 2130968872};
    /**
     * These six values repeat OooO0oo exactly, in the same order. Changing an element of one array
     * does not affect the other, because they are separate objects.
     */
    public static final int[] o0ooO = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * This array has a single element, 16843161. Index 0 is the only valid read, and index 1
     * already throws.
     */
    public static final int[] o0O0OO0 = {16843161};
    public static final int[] o0O0OO0O = {2130968961};
    public static final int[] o0O0OO = {16843044, 16843045, 16843074, 2130969558, 2130969576, 2130969619, 2130969620, 2130969622,
            2130969732, 2130969733, 2130969734, 2130969774, 2130969781, 2130969782};
    public static final int[] o0O0OOO0 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969100, 2130969109, 2130969659, 2130969714};
    public static final int[] o0O0OOO = {16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692,
            2130968675, 2130968676, 2130969705, 2130969715, 2130969716};
    public static final int[] o0O0OOOo = {16842927, 16843072, 2130968703, 2130968814, 2130968815, 2130968875, 2130968876, 2130968877,
            2130968878, 2130968879, 2130968880, 2130969332, 2130969334, 2130969380, 2130969388, 2130969433,
            2130969434, 2130969485, 2130969609, 2130969611, 2130969612, 2130969745, 2130969749, 2130969750,
            2130969751, 2130969752, 2130969753, 2130969754, 2130969756, 2130969757};
    /**
     * The lower-band values here run 16843552 to 16843840, which is the same stretch found inside
     * OooOo00 and o00O0O0O, and a single upper-band value, 2130969783, closes the array.
     */
    public static final int[] o0O0OOo = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969783};
    public static final int[] o0O0Ooo0 = {16842960, 2130968640, 2130968868, 2130968869, 2130969012, 2130969230, 2130969422,
            2130969470, 2130969585, 2130969784, 2130969786};
    public static final int[] o0O0Ooo = {2130968872, 2130969516, 2130969517, 2130969518, 2130969519};
    public static final int[] o0O0o0 = {16842752, 16842970, 2130969454, 2130969457, 2130969724};
    public static final int[] o0O0o0O = {16842964, 2130968650, 2130968651};
    public static final int[] o0O0o0OO = {16842960, 16842994, 16842995};
    /**
     * 2130968576, the smallest value in the upper band, sits at index 1 here, straight after the
     * single lower-band entry 16842960.
     */
    public static final int[] o0O0o0Oo = {16842960, 2130968576, 2130968577, 2130968799, 2130969012, 2130969159, 2130969160,
            2130969422, 2130969427, 2130969448, 2130969470, 2130969546, 2130969784, 2130969807, 2130969816};
    /**
     * This last array holds only 2130968867, which also appears inside o000 above. A lookup of
     * that value gives index 0 here but a later position in o000.
     */
    public static final int[] o0O0o0o0 = {2130968867};
}
