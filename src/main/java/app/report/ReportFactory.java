/*
 * Returns null for a null context, otherwise the reporter singleton for the app key or a log
 * uploader for the path; getSdkVersion always returns null.
 */
package app.report;

import android.content.Context;

import app.upload.LogUploader;
import app.upload.LogUploaderFactory;

public class ReportFactory {
  public static ReportSender getReporter(Context context, String appKey) {
    if (null == context) {
      return null;
    }
    return RpcReporter.getInstance(context, appKey);
  }

  public static LogUploader getLogger(Context context, String path) {
    if (null == context) {
      return null;
    }
    return LogUploaderFactory.getInstance(context, path);
  }

  public static String getSdkVersion() {
    return null;
  }
}
