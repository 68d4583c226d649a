/*
 * Turns file upload outcomes into activity actions. An invalid-access-key error finishes the
 * activity. Other errors are logged and post message 1002 to the activity's handler. A finish in
 * which every file succeeded posts message 1001.
 */
package elnedor;

import com.veldavan.face.log.FaceLogger;
import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;

import core.codes.ErrorCodes;
import core.upload.OssUploader;

public class OssUploadListener implements OssUploader.UploadListener {
    public final OcrGuideBaseActivity activity;

    public OssUploadListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onUploadSuccess(int index, String localPath, String fileName) {
        return false;
    }

    @Override
    public boolean onUploadError(int index, String localPath, String fileName, String errMsg) {
        // Matching ignores case, and this branch finishes the activity without logging the error.
        if ("InvalidAccessKeyId".equalsIgnoreCase(errMsg)) {
            activity.finishWithCode(ErrorCodes.INVALID_ACCESS_KEY);
        } else {
            FaceLogger.getInstance().log(RecordLevel.LOG_ERROR, "ossUploadFileError", "idx", "" + index, "fileName", fileName, "errMsg", errMsg);
            activity.handler.sendEmptyMessage(1002);
        }
        return false;
    }

    @Override
    public void onFinish(int successCount, int totalCount) {
        // Notify the activity once every file has been uploaded
        if (successCount == totalCount) {
            // E.g. 3 of 3 sends 1001 while 2 of 3 sends nothing here; 0 of 0 also counts as all
            // uploaded.
            activity.handler.sendEmptyMessage(1001);
        }
    }
}
