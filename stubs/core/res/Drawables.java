/*
 * Stand-in for the face SDK's numeric drawable ids of the OCR photo screen (core.res.Drawables).
 */
package core.res;

import com.veldavan.face.verify.R;

public class Drawables {
    public static final int flashOn = R.drawable.dtf_flash_on;
    public static final int flashOff = R.drawable.dtf_flash_off;
}
