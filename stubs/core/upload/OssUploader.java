/*
 * Stand-in for the face SDK's OSS uploader (core.upload.OssUploader): only its listener type is
 * used here; the upload itself goes to a vendor cloud that is not here.
 */
package core.upload;

public class OssUploader {
    public interface UploadListener {
        boolean onUploadSuccess(int index, String localPath, String fileName);

        boolean onUploadError(int index, String localPath, String fileName, String errMsg);

        void onFinish(int successCount, int totalCount);
    }
}
