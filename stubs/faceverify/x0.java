/*
 * Stand-in for the face SDK's model locator (faceverify.x0): no toyger model file ships here, so
 * there is none to return.
 */
package faceverify;

import android.content.Context;

import java.io.File;

public class x0 {
    public static File a(Context context) {
        return null;
    }
}
