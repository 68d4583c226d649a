/*
 * Buffers event records as text lines and hands them to a pluggable LogUploader, optionally
 * mirroring each line into a cache file. writeRecord builds an EventRecord. appendToCache adds it
 * to the in-memory list keyed by currentLogFile and, when fileLogEnabled, appends it to that file
 * on the executor. uploadLogs then hands the list over. Each non-replay hand-off switches
 * currentLogFile to a fresh millisecond timestamp, starting a new list and file. initialize sets
 * the context that directory and device lookups read, derives fileLogEnabled and logDirPath in the
 * background, and replays older files through uploadLogFile.
 */
package com.veldavan.face.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.api.IDTCrashCallback;
import com.veldavan.face.config.EventRecord;
import com.veldavan.face.config.RecordBase;
import com.veldavan.face.utils.FileUtil;
import com.veldavan.face.utils.LogUtil;
import com.veldavan.face.utils.TextTransformer;

import faceverify.ThreadPool;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FaceLogger {
    /**
     * Directory names resolved under the app cache dir; whether logDir exists is what turns file
     * logging on (see initLogDirs).
     */
    public static String logDir = "/dtf_log/";
    /**
     * Marker directory that syncLogDirs keeps in place of logDir while file logging is off.
     */
    public static String closeLogDir = "/dtf_log_close/";
    /**
     * Holds one count_<millis> subdirectory per replay run from makeCountDir; initialize replays
     * only while fewer than three exist, and syncLogDirs removes the folder when file logging is
     * on.
     */
    public static String countDir = "/dtf_log_count/";
    /**
     * Shared instance returned by getInstance; EventRecord reads client id and business type
     * through it.
     */
    public static FaceLogger instance = new FaceLogger();
    /**
     * Static, and set on the executor by initLogDirs; until that runs it stays false, so
     * appendToCache writes nothing to disk.
     */
    public static boolean fileLogEnabled = false;
    /**
     * Sent as publicParam in every record until initDeviceInfo replaces it with the encoded
     * package-name JSON.
     */
    public String publicParam = "JTdCJTdE";
    public Context context;
    /**
     * Passed as isActiveUpload from writeRecord: true uploads after every record, false waits
     * until ten lines are pending. initSession clears it for a non-null zimId, and resume sets it
     * back.
     */
    public boolean autoUpload = true;
    public String phoneType;
    public String osVersion;
    public String zimId;
    public String screenMetrix;
    public String netType;
    public String language;
    public LogUploader uploader;
    /**
     * Lines not yet handed to the uploader, keyed by log file name; uploadLogs removes a key once
     * it passes that list on.
     */
    public Map<String, List<String>> pendingLogs;
    /**
     * Name of the current batch, a decimal millisecond timestamp once initialize has run; it is
     * both the pendingLogs key and the file name inside logDirPath.
     */
    public String currentLogFile = "";
    public boolean initialized = false;
    public String logDirPath;
    /**
     * Random UUID without dashes, created by initSession only while empty; it is also the last
     * zimId fallback in writeRecord.
     */
    public String sessionId;
    /**
     * Added to each record's extParam JSON while non-null; clearTraceIds nulls all three, and
     * flush and initSession call it.
     */
    public String initTraceId;
    public String verifyTraceId;
    public String ocrTraceId;
    /**
     * Number of batches still outstanding for each replayed file, keyed by file name;
     * uploadLogFile sets it and finishReplayBatch counts it down.
     */
    private final Map<String, Integer> replayBatches = new ConcurrentHashMap<String, Integer>();

    public FaceLogger() {
        this.pendingLogs = new ConcurrentHashMap<String, List<String>>();
    }

    /**
     * Counts countDir entries starting with count; makeCountDir adds one per replay run, and a
     * missing folder makes listFiles return null, which yields 0.
     */
    private int countCountFiles() {
        File[] files = new File(this.context.getCacheDir(), FaceLogger.countDir).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith("count");
            }
        });
        return files == null ? 0 : files.length;
    }

    /**
     * Encodes {"packageName": appPackage} with TextTransformer as publicParam, and records the
     * build fingerprint, the SDK level, the screen size as width*height (for example 1080*2340)
     * and the display name of the default locale's language.
     */
    private void initDeviceInfo(String appPackage) {
        if (appPackage != null) {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("packageName", appPackage);
            this.publicParam = TextTransformer.encode(jsonObj.toJSONString());
        } else {
            this.publicParam = "JTdCJTdE";
        }
        this.phoneType = Build.FINGERPRINT;
        this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        this.screenMetrix = "" + displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
        Locale currentLocale = Locale.getDefault();
        this.language = currentLocale == null ? "" : currentLocale.getDisplayLanguage();
    }

    // Once the log folder reaches 1 MB, deletes the oldest files until it is below 512 KB.
    private void trimOldLogs() {
        if (!TextUtils.isEmpty(this.logDirPath)) {
            File logFolder = new File(this.logDirPath);
            if (logFolder.exists()) {
                int size = 0;
                List allLogsList = new ArrayList();
                for (String s : logFolder.list()) {
                    size += new File(this.logDirPath, s).length();
                    allLogsList.add(s);
                }
                if (size >= 1048576) {
                    // Names are equal-length millisecond timestamps, so ascending string order
                    // puts the oldest file first; a 1.2 MB folder loses files from the front until
                    // it holds less than 524288 bytes.
                    Collections.sort(allLogsList);
                    Iterator logsIterator = ((List) allLogsList).iterator();
                    while (true) {
                        if (!logsIterator.hasNext()) {
                            break;
                        }
                        File targetFile = new File(this.logDirPath, (String) logsIterator.next());
                        // A file that vanished since listing is skipped without changing the
                        // running size.
                        if (!targetFile.exists()) {
                            continue;
                        }
                        size -= targetFile.length();
                        FileUtil.deleteFile(targetFile);
                        if (size < 0x80000) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates countDir if needed and then a count_<millis> subdirectory in it, so each call raises
     * countCountFiles by one.
     */
    private void makeCountDir() {
        File countDir = new File(this.context.getCacheDir(), FaceLogger.countDir);
        if (!countDir.exists()) {
            countDir.mkdir();
        }
        new File(countDir.getAbsolutePath() + "/count_" + System.currentTimeMillis()).mkdir();
    }

    /**
     * zimId falls back to this.zimId and then to sessionId. paramsArray is read as key, value
     * pairs: ("step", "start", "code", "0") gives {"step":"start","code":"0"} plus any trace ids,
     * encoded as extParam. With an odd count no extParam is added at all. Every parameter then
     * goes into ExtParam4 as key=value joined by ^ in HashMap order. The record string is cached,
     * saved through LogUtil when it is ready, and offered to uploadLogs.
     */
    private void writeRecord(RecordLevel recordLevel, String zimId, String recordName, String... paramsArray) {
        RecordBase eventRecord = new EventRecord();
        eventRecord.setLogLevel("1");
        eventRecord.setActionName(recordName);
        eventRecord.setSessionId(this.sessionId);
        eventRecord.setPhoneType(this.phoneType);
        eventRecord.setOsVersion(this.osVersion);
        eventRecord.setNetType(this.netType);
        eventRecord.setLanguage(this.language);
        eventRecord.setScreenMetrix(this.screenMetrix);
        if (zimId == null) {
            zimId = this.zimId;
        }
        if (TextUtils.isEmpty(zimId)) {
            zimId = this.sessionId;
        }
        eventRecord.setExtParam1(zimId);
        eventRecord.setExtParma2("0");
        eventRecord.setExtParam3("0");
        Map<String, String> param = new HashMap<String, String>();
        if (paramsArray != null) {
            JSONObject jsonObj;
            int paramsArrayLength = paramsArray.length;
            if (paramsArrayLength % 2 == 0) {
                jsonObj = new JSONObject();
                // Stopping below length - 1 in steps of 2 keeps index + 1 inside the array; a
                // length of 4 visits indices 0 and 2, and a length of 0 adds only the trace ids.
                int diff = paramsArrayLength - 1;
                for (int index = 0; index < diff; index += 2) {
                    jsonObj.put(paramsArray[index], paramsArray[index + 1]);
                }
                if (this.initTraceId != null) {
                    jsonObj.put("initTraceID", this.initTraceId);
                }

                if (this.ocrTraceId != null) {
                    jsonObj.put("ocrTraceID", this.ocrTraceId);
                }
                if (this.verifyTraceId != null) {
                    jsonObj.put("verifyTraceID", this.verifyTraceId);
                }

                param.put("extParam", TextTransformer.encode(jsonObj.toJSONString()));
            }
        }
        param.put("logType", "BI_C_V1");
        param.put("publicParam", this.publicParam);
        param.put("zimId", zimId);
        param.put("uiVersion", "992");
        param.put("uploadLog", "true");
        param.put("productName", "faceverfy");
        param.put("logPlanId", "DTF_FACE_LOGPLAN_V1");
        param.put("logModelVersion", "V1.0");
        param.put("zid", "NONE");
        param.put("bistoken", "1234");
        param.put("bioType", "facedetect");
        param.put("keepUploadPage", "1");
        param.put("sceneId", "DtfID+Dtf+certify+face");
        StringBuilder strBld = new StringBuilder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            (strBld.append(entry.getKey())).
                    append("=").append(entry.getValue()).append("^");
        }
        String extParam = strBld.toString();
        // Drops the separator left after the last pair.
        if (extParam.endsWith("^")) {
            extParam = extParam.substring(0, extParam.length() - 1);
        }
        eventRecord.setExtParam4(extParam);
        String recordStr = eventRecord.toString();
        this.appendToCache(recordStr);
        if (LogUtil.isReady()) {
            LogUtil.save(this.zimId, recordName, recordStr);
        }
        // Reads the list for currentLogFile, so the record just cached is included; with
        // autoUpload false nothing goes out before the tenth line.
        this.uploadLogs(this.pendingLogs.get(this.currentLogFile), this.currentLogFile, this.autoUpload, false, null);
    }

    private void appendToCache(String line) {
        List<String> logList;
        if (this.pendingLogs.containsKey(this.currentLogFile)) {
            logList = this.pendingLogs.get(this.currentLogFile);
            if (logList != null) {
                logList.add(line);
            }
        } else {
            logList = new CopyOnWriteArrayList<String>();
            logList.add(line);
            this.pendingLogs.put(this.currentLogFile, logList);
        }
        if (!fileLogEnabled) {
            return;
        }
        // The file is resolved now, so a later switch of currentLogFile cannot send this line into
        // the next batch's file; only the write itself runs on the executor.
        final File logFile = new File(this.logDirPath, this.currentLogFile);
        synchronized (FaceLogger.class) {
            ThreadPool.executor.submit(new Runnable() {
                @Override
                public void run() {
                    FileUtil.appendLine(logFile, line);
                }
            });
        }
    }

    /**
     * Hands logsToSend to the uploader when isActiveUpload is set or at least ten lines are
     * waiting. Without an uploader nothing happens and the batch stays pending. On success, the
     * file of that name is deleted from the log folder; a replayed file only once all of its
     * batches have succeeded.
     */
    private void uploadLogs(List<String> logsToSend, String logFile, boolean isActiveUpload, boolean isEnableReupload, IDTCrashCallback crashCallback) {
        if (logsToSend != null) {
            if (isActiveUpload || (logsToSend.size() >= 10)) {
                // Only an active upload can reach here with an empty list, and nothing is sent
                // then.
                if (logsToSend.size() <= 0) {
                    return;
                }
                UploadCallback callback = new UploadCallback() {
                    @Override
                    public void onSuccess(String fileName) {
                        if (!isEnableReupload || FaceLogger.this.finishReplayBatch(logFile, true)) {
                            FileUtil.deleteFile(FaceLogger.this.logDirPath + File.separator + fileName);
                        }
                        if (crashCallback != null) {
                            crashCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failed replay batch drops the counter, so later successes for the same
                        // file return false and the file stays on disk for a later replay.
                        if (isEnableReupload) {
                            FaceLogger.this.finishReplayBatch(logFile, false);
                        }
                        if (crashCallback != null) {
                            crashCallback.onError();
                        }
                    }
                };
                if (this.uploader != null) {
                    this.uploader.logUpload(logsToSend, logFile, callback);
                    // Only live batches move to a new currentLogFile, so records written after
                    // this start a new list and file; replays leave the name unchanged.
                    if (!isEnableReupload) {
                        this.currentLogFile = Long.toString(System.currentTimeMillis());
                    }
                    // The list leaves memory right after hand-off whatever the outcome; lines of a
                    // failed batch survive only in their file on disk, when file logging is on,
                    // for a later replay.
                    this.pendingLogs.remove(logFile);
                }
            }
        }
    }

    // Returns true when the last outstanding batch of a replayed file succeeds and none failed.
    private boolean finishReplayBatch(String logFile, boolean success) {
        synchronized (this.replayBatches) {
            Integer left = this.replayBatches.get(logFile);
            if (left == null) {
                return false;
            }
            // With three batches the count goes 3, 2, 1, and the third success meets left <= 1 and
            // returns true; any failure removes the entry and returns false.
            if (!success || left <= 1) {
                this.replayBatches.remove(logFile);
                return success;
            }
            this.replayBatches.put(logFile, left - 1);
            return false;
        }
    }

    // Uploads a stored log file in batches of ten lines.
    private void uploadLogFile(String logFile) {
        List<String> logLines = FileUtil.readLines(new File(this.logDirPath, logFile));
        int pendingLogSize = logLines.size();
        if (pendingLogSize > 0) {
            // Ceiling division registers the batch count before any upload starts: 23 lines give
            // (23 + 9) / 10 = 3 batches, covering indices 0-9, 10-19 and 20-22. An empty file
            // registers nothing and is never deleted here.
            this.replayBatches.put(logFile, (pendingLogSize + 9) / 10);
        }
        for (int index = 0; index < pendingLogSize; index += 10) {
            List<String> logsToUpload;
            if (index + 10 < pendingLogSize) {
                logsToUpload = logLines.subList(index, index + 10);
            } else {
                logsToUpload = logLines.subList(index, logLines.size());
            }
            this.uploadLogs(logsToUpload, logFile, true, true, null);
        }
    }

    public static FaceLogger getInstance() {
        return FaceLogger.instance;
    }

    /**
     * Clears the trace ids first, then hands over the current list even when it holds fewer than
     * ten lines.
     */
    public void flush() {
        synchronized (FaceLogger.class) {
            this.clearTraceIds();
            this.uploadLogs(this.pendingLogs.get(this.currentLogFile), this.currentLogFile, true, false, null);
        }
    }

    public String getClientId() {
        // Without an uploader, EventRecord stamps these fixed values, so the uploader has to be
        // set before logging to change them.
        if (this.uploader != null) {
            return this.uploader.logClientID();
        } else {
            return "YOUR_CLIENT_ID";
        }
    }

    public String getBizType() {
        if (this.uploader != null) {
            return this.uploader.logBizType();
        } else {
            return "FinTechFaceVerify";
        }
    }

    /**
     * Sets context and zimId, creates sessionId only if none exists, and builds netType as the
     * connection label, a |, and the SIM operator name, as in WIFI|<operator>.
     */
    public void initSession(Context context, String zimId) {
        this.context = context;
        this.zimId = zimId;
        if (TextUtils.isEmpty(this.sessionId)) {
            this.sessionId = UUID.randomUUID().toString().replace("-", "");
        }
        StringBuilder strBld = new StringBuilder();
        String netTypeName = "None";
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo networkInfo;
        // Without an available active network the label stays None. With one, it is WIFI when the
        // network info fetched for type 1 is connected or connecting; otherwise the telephony
        // network type decides.
        if (connManager != null && (networkInfo = connManager.getActiveNetworkInfo()) != null && (networkInfo.isAvailable())) {
            networkInfo = connManager.getNetworkInfo(1);
            if (networkInfo != null) {
                NetworkInfo.State wfStatus = networkInfo.getState();
                if ((wfStatus != null) && (wfStatus == NetworkInfo.State.CONNECTED || wfStatus == NetworkInfo.State.CONNECTING)) {
                    netTypeName = "WIFI";
                } else {
                    netTypeName = "None";
                }
            }
            if (netTypeName.equals("None")) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                int networkType = 0;
                if (telephonyManager != null) {
                    try {
                        networkType = telephonyManager.getNetworkType();
                    } catch (Throwable e) {
                    }
                }
                // Maps the telephony network type code to a label: 13 gives 4G and the other
                // listed codes give 2G or 3G. Any other code gives Mobile, including 0 when there
                // is no TelephonyManager or the call throws.
                switch (networkType) {
                    case 7: {
                        netTypeName = "2G";
                        break;
                    }
                    case 4: {
                        netTypeName = "2G";
                        break;
                    }
                    case 2: {
                        netTypeName = "2G";
                        break;
                    }
                    case 1: {
                        netTypeName = "2G";
                        break;
                    }
                    case 11: {
                        netTypeName = "2G";
                        break;
                    }
                    case 14: {
                        netTypeName = "3G";
                        break;
                    }
                    case 12: {
                        netTypeName = "3G";
                        break;
                    }
                    case 10: {
                        netTypeName = "3G";
                        break;
                    }
                    case 8: {
                        netTypeName = "3G";
                        break;
                    }
                    case 9: {
                        netTypeName = "3G";
                        break;
                    }
                    case 6: {
                        netTypeName = "3G";
                        break;
                    }
                    case 3: {
                        netTypeName = "3G";
                        break;
                    }
                    case 5: {
                        netTypeName = "3G";
                        break;
                    }
                    case 13: {
                        netTypeName = "4G";
                        break;
                    }
                    default: {
                        netTypeName = "Mobile";
                        break;
                    }
                    case 15: {
                        netTypeName = "3G";
                        break;
                    }
                }
            }
        }
        strBld.append(netTypeName).append("|");
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String netProvider = "";
        if (telephonyManager != null) {
            try {
                netProvider = telephonyManager.getSimOperatorName();
            } catch (Exception e) {
            }
        }
        this.netType = strBld.append(netProvider).toString();
        // A session with a zimId stops per-record uploads until resume. Without one, the pending
        // list goes out at once only when file logging is off; otherwise it waits for ten lines.
        if (zimId != null) {
            this.autoUpload = false;
        }
        this.clearTraceIds();
        if (zimId == null) {
            this.uploadLogs(this.pendingLogs.get(this.currentLogFile), this.currentLogFile, !FaceLogger.fileLogEnabled, false, null);
        }
    }

    /**
     * Makes the on-disk state match fileLogEnabled, doing the work on the executor. When on, it
     * removes the close marker, creates logDir if needed and deletes countDir, so replays are
     * allowed again. When off, it deletes logDir with any stored logs and creates the close
     * marker. fileLogEnabled itself is not changed here; initLogDirs derives it from logDir when
     * it runs next.
     */
    public void syncLogDirs() {
        final File closeDir = new File(this.context.getCacheDir(), FaceLogger.closeLogDir);
        final File logDirFile = new File(this.context.getCacheDir(), FaceLogger.logDir);
        if (fileLogEnabled) {
            if (!logDirFile.exists() || closeDir.exists()) {
                ThreadPool.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.deleteDirectory(closeDir);
                        FileUtil.mkdirsIfMissing(logDirFile);
                    }
                });
            }
            File countDirFile = new File(this.context.getCacheDir(), FaceLogger.countDir);
            if (countDirFile.exists() && countDirFile.isDirectory()) {
                ThreadPool.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.deleteDirectory(countDirFile.getAbsolutePath());
                    }
                });
            }
        } else if (!closeDir.exists() || logDirFile.exists()) {
            ThreadPool.executor.submit(new Runnable() {
                @Override
                public void run() {
                    FileUtil.deleteDirectory(logDirFile);
                    FileUtil.mkdirsIfMissing(closeDir);
                }
            });
        }
    }

    /**
     * On the executor, file logging is enabled exactly when logDir already exists, logDirPath is
     * set either way, and an existing folder is trimmed.
     */
    public void initLogDirs() {
        ThreadPool.executor.submit(new Runnable() {
            @Override
            public void run() {
                FaceLogger.fileLogEnabled = new File(FaceLogger.this.context.getCacheDir(), FaceLogger.logDir).exists();
                File logDir = new File(FaceLogger.this.context.getCacheDir(), FaceLogger.logDir);
                FaceLogger.this.logDirPath = logDir.getAbsolutePath();
                if (FaceLogger.fileLogEnabled) {
                    if (!logDir.exists()) {
                        logDir.mkdir();
                    } else {
                        FaceLogger.this.trimOldLogs();
                    }
                }
            }
        });
    }

    /**
     * Order matters: context is set before initDeviceInfo and countCountFiles read it.
     * currentLogFile gets a fresh timestamp before initSession uploads and before loadPendingLogs,
     * which replays only older names and reads the logDirPath that initLogDirs sets. Replay runs
     * only on the first call and while fewer than three count entries exist.
     */
    public void initialize(Context context, String appPackage) {
        this.context = context;
        this.initDeviceInfo(appPackage);
        this.initLogDirs();
        this.currentLogFile = Long.toString(System.currentTimeMillis());
        this.initSession(context, null);
        if (!this.initialized && this.countCountFiles() < 3) {
            this.loadPendingLogs();
        }

        this.initialized = true;
    }

    /**
     * Logs the stack trace as a FaceVerify record whose extParam is {"exception": trace}.
     */
    public void logException(Throwable stacktrace) {
        FaceLogger.getInstance().log(RecordLevel.LOG_ERROR, "FaceVerify",
                "exception", Log.getStackTraceString(stacktrace));
    }

    /**
     * Holding the FaceLogger.class lock keeps concurrent writeRecord calls from interleaving.
     */
    public void log(RecordLevel logLevel, String actionType, String... args) {
        synchronized (FaceLogger.class) {
            this.writeRecord(logLevel, null, actionType, args);
        }
    }

    /**
     * Writes a customZimId record whose ExtParam1 and zimId field carry name; a null name falls
     * back as in writeRecord, and extParam holds only the trace ids.
     */
    public void recordZimId(String name){
        synchronized (FaceLogger.class) {
            this.writeRecord(RecordLevel.LOG_ERROR,name,"customZimId");
        }
    }

    public void clearTraceIds() {
        this.initTraceId = null;
        this.verifyTraceId = null;
        this.ocrTraceId = null;
    }

    /**
     * Like flush but keeps the trace ids and reports the outcome to logCallback; without an
     * uploader, or with a missing or empty list, the callback is never called.
     */
    public void flushWithCallback(IDTCrashCallback logCallback) {
        synchronized (FaceLogger.class) {
            this.uploadLogs(this.pendingLogs.get(this.currentLogFile), this.currentLogFile, true, false, logCallback);
        }
    }

    /**
     * Returns this for chaining; the uploader also supplies client id and business type for
     * records created afterwards.
     */
    public FaceLogger setUploader(LogUploader logUploader) {
        this.uploader = logUploader;
        return this;
    }

    // Uploads log files left over from earlier sessions.
    public void loadPendingLogs() {
        ThreadPool.executor.submit(new Runnable() {
            @Override
            public void run() {
                // The count entry is made before listing, so even a run with nothing to replay
                // counts toward the limit of three in initialize.
                FaceLogger.this.makeCountDir();
                String[] pendingFilesArray = new File(FaceLogger.this.logDirPath).list();
                if (pendingFilesArray != null) {
                    for (String logFilePath : pendingFilesArray) {
                        // String comparison follows time order because names are equal-length
                        // millisecond timestamps; files still held in pendingLogs are skipped.
                        if ((logFilePath.compareTo(FaceLogger.this.currentLogFile) < 0)
                                && (!FaceLogger.this.pendingLogs.containsKey(logFilePath))) {
                            FaceLogger.this.uploadLogFile(logFilePath);
                        }
                    }
                }
            }
        });
    }

    /**
     * Uploads what is pending, then restores the per-record uploads that initSession turned off
     * for a zimId.
     */
    public void resume() {
        this.flush();
        this.autoUpload = true;
    }

    /**
     * onSuccess's file name selects the file that uploadLogs deletes from logDirPath.
     */
    public interface UploadCallback {
        public void onSuccess(String logFile);

        public void onError(String logFile);
    }

    /**
     * logBizType and logClientID feed every EventRecord through getBizType and getClientId;
     * logUpload receives the lines with their batch's file name.
     */
    public interface LogUploader {
        abstract public boolean logUpload(List<String> logs, String fileName, UploadCallback callback);

        abstract public String logBizType();

        abstract public String logClientID();
    }
}
