/*
 * Stand-in for the face SDK's density helper (verify.util.DensityUtil).
 */
package verify.util;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
