/*
 * Writes lines to one log file set up through static fields, with every method synchronized on the
 * class. init must run first: until the file name and prefix are non-empty, writeLog drops every
 * entry. Each call writes one line, the prefix followed by each entry after a comma, and any write
 * failure is swallowed.
 */
package app.log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import cbc.ali.util.StringUtil;

public final class Logger {
  private static String logDir = "";
  private static String logFileName = "";
  private static String logPrefix = "";

  public static synchronized void log(String logContent) {
    List<String> logs = new ArrayList<String>();
    logs.add(logContent);
    writeLog(logs);
  }

  public static synchronized void init(String _logDir, String _logFileName,
      String _logPrefix) {
    logDir = _logDir;
    logFileName = _logFileName;
    logPrefix = _logPrefix;
  }

  public static synchronized void logException(Throwable throwable) {
    List<String> logs = new ArrayList<String>();
    // A null throwable still logs a line holding only the prefix and a trailing comma.
    String exceptionContent = "";
    if (null != throwable) {
      StringWriter stringWriter = new StringWriter();
      throwable.printStackTrace(new PrintWriter(stringWriter));
      exceptionContent = stringWriter.toString();
    }
    logs.add(exceptionContent);
    writeLog(logs);
  }

  private static synchronized void writeLog(List<String> logs) {
    if (StringUtil.isEmpty(logFileName) || StringUtil.isEmpty(logPrefix)) {
      return;
    }

    StringBuffer sb = new StringBuffer();
    sb.append(logPrefix);
    for (String log : logs) {
      sb.append(", " + log);
    }
    sb.append("\n");

    try {
      File f = new File(logDir);
      if (!f.exists()) {
        f.mkdirs();
      }
      File file = new File(logDir, logFileName);

      if (!file.exists()) {
        file.createNewFile();
      }

      FileWriter fw = null;
      long logLen = file.length();
      // 51200: once the current length plus the new line would exceed it, the file is truncated
      // and restarted with only this line.
      long maxLen = 100 * 512;

      // 如果超过大小，就覆盖原日志文件。
      if (logLen + sb.length() > maxLen) {
        fw = new FileWriter(file);
      } else {
        fw = new FileWriter(file, true);
      }
      try {
        fw.write(sb.toString());
        fw.flush();
      } finally {
        fw.close();
      }
    } catch (Exception e) {
    }
  }
}
