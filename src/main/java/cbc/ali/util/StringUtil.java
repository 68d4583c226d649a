package cbc.ali.util;

import android.util.Base64;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Text helpers shared by the app (and the bundled SDK code, which names it app.util/app.common). */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** Digits only (a media id rather than a path). */
    public static boolean isNumber(String str) {
        return !isEmpty(str) && str.matches("[0-9]+");
    }

    public static int parseInt(String str) {
        return parseInt(str, 0);
    }

    public static int parseInt(String str, int defValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long parseLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /** UTF-8 URL encoding; null gives "". */
    public static String encodeUrl(String str) {
        if (isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    /** Base64 (no line breaks) of the UTF-8 text, for log uploads. */
    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String exceptionToString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /** null (or the text "null" some SDKs hand back) becomes "". */
    public static String format(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    /** Null when the text is empty or not a JSON object. */
    public static JSONObject parseJsonObject(String str) {
        if (isEmpty(str)) {
            return null;
        }
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "1,2,3" to [1, 2, 3]. With skipBad, items that are not whole numbers are left out; without
     * it, such an item makes the result null.
     */
    public static List<Integer> strToIntList(String str, boolean skipBad) {
        List<Integer> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        for (String item : str.split(",")) {
            String s = item.trim();
            if (s.matches("-?[0-9]+")) {
                try {
                    list.add(Integer.parseInt(s));
                    continue;
                } catch (NumberFormatException e) {
                    // outside the int range: handled like any other item that is not a whole number
                }
            }
            if (!skipBad) {
                return null;
            }
        }
        return list;
    }

    /** [1, 2, 3] to "1,2,3". */
    public static String listToStr(List<Integer> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (Integer i : list) {
                if (i == null) continue;
                if (sb.length() > 0) sb.append(',');
                sb.append(i);
            }
        }
        return sb.toString();
    }

    public static String formatDateTime(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Whole days from the earlier to the later of two epoch-millisecond times. */
    public static int daysBetween(long time1, long time2) {
        return (int) (Math.abs(time1 - time2) / (24L * 3600 * 1000));
    }
}
