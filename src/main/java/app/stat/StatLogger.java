/*
 * Static facade over one Logger instance. init creates it, and the log methods forward to it or do
 * nothing when none exists. release builds a record from the logger, starts a background thread to
 * upload that record, and then discards the logger. After release, logging is a no-op until init
 * runs again.
 */
package app.stat;

import android.content.Context;

public class StatLogger {
    private static volatile Logger logger;

    public static void init(Context context) {
        // A second init while a logger exists keeps the existing one, so its accumulated state is
        // not reset.
        if (logger != null) return;
        logger = new Logger(context);
    }

    public static void logInfo(String logKey, String dataKey, String value) {
        // Reading the volatile field once into a local means a concurrent release that nulls it
        // cannot cause a NullPointerException between the check and the call.
        Logger current = logger;
        if (current == null) return;
        current.logInfo(logKey, dataKey, value);
    }

    public static void logError(String logKey, String dataKey, Throwable throwable) {
        Logger current = logger;
        if (current == null) return;
        current.logException(logKey, dataKey, throwable);
    }

    public static void logException(String logKey, Throwable throwable) {
        Logger current = logger;
        if (current == null) return;
        // The data key is the exception's simple class name, so java.io.IOException is logged
        // under IOException.
        if (throwable == null) return;
        Class<?> clazz = throwable.getClass();
        if (clazz == null) return;

        current.logException(logKey, clazz.getSimpleName(), throwable);
    }

    public static void logWarning(String logKey, String dataKey, Throwable throwable, String value) {
        Logger current = logger;
        if (current == null) return;
        current.logWarning(logKey, dataKey, throwable, value);
    }

    public static synchronized void release(Context context, String dataKey) {
        if(logger == null) return;
        // The record is built before the field is cleared, so anything logged up to this point is
        // included in the upload.
        String record = logger.buildRecord(dataKey);
        uploadRecord(context, record);
        logger = null;
    }

    public static void uploadRecord(Context context, String record) {
        // Each call starts a new thread and returns at once; the caller gets no result or error
        // from the upload.
        Thread thread = new Thread(new StatRecordTask(context, record));
        thread.start();
    }

}
