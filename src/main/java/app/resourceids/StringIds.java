/*
 * Holds fourteen int compile-time constants from 2131755296 to 2131755316, inlined into every
 * class that reads them, so a change here needs those classes rebuilt.
 */
package app.resourceids;

public final class StringIds {

    public static final int res_7f10012c = 2131755308;

    public static final int res_7f100120 = 2131755296;

    public static final int res_7f100125 = 2131755301;

    public static final int res_7f100126 = 2131755302;

    public static final int res_7f100127 = 2131755303;

    public static final int res_7f100129 = 2131755305;

    public static final int res_7f100128 = 2131755304;

    public static final int res_7f10012a = 2131755306;

    public static final int res_7f10012b = 2131755307;

    public static final int res_7f10012d = 2131755309;

    public static final int res_7f10012e = 2131755310;

    public static final int res_7f10012f = 2131755311;

    /**
     * 2131755316 is declared before 2131755312, the last field.
     */
    public static final int res_7f100134 = 2131755316;

    public static final int res_7f100130 = 2131755312;
}
