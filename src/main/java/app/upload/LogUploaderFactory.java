package app.upload;

import android.content.Context;

import app.report.ReportFactory;
import app.report.ReportSender;

/**
 * Log uploads go through the RPC reporter (BugTrackMessageService.logCollect) at the given
 * gateway path.
 */
public final class LogUploaderFactory {

    public static LogUploader getInstance(final Context context, final String path) {
        return new LogUploader() {
            @Override
            public boolean upload(String content) {
                ReportSender sender = ReportFactory.getReporter(context, path);
                try {
                    return sender != null && sender.uploadLog(content);
                } catch (Exception e) {
                    return false;
                }
            }
        };
    }
}
