/*
 * Stand-in for the face SDK's numeric view ids of the OCR photo screen (core.res.Ids), from the
 * ids in res/values/faceengine.xml.
 */
package core.res;

import com.veldavan.face.verify.R;

public class Ids {
    public static final int flashToggle = R.id.dtf_ocr_flash_toggle;
    public static final int rectMaskView = R.id.dtf_ocr_rect_mask;
}
