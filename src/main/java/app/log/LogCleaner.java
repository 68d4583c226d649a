/*
 * Deletes older log files in one directory after uploading one of them as JSON. startCleanup runs
 * the sweep on a new thread, and cleanOldLogs is synchronized, so overlapping sweeps on one
 * cleaner run one at a time.
 */
package app.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.upload.LogUploader;
import app.util.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogCleaner {
	private File logDir = null;
	private LogUploader uploader = null;

	public LogCleaner(String dir, LogUploader uploader) {
		this.logDir = new File(dir);
		this.uploader = uploader;
	}

	/**
	 * Puts the text under an error key next to a fixed type; if building fails, an empty string is
	 * uploaded instead.
	 */
	private static String buildErrorJson(String content) {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("type", "id");
			jObject.put("error", content);
		} catch (Exception e) {
			return "";
		}

		return jObject.toString();
	}
	
	public final void startCleanup(){
		new Thread(new CleanTask(this)).start();
	}

	final synchronized void cleanOldLogs() throws JSONException {
		if (this.logDir == null) {
			return;
		}
		if (this.logDir.exists() && logDir.isDirectory()) {
			if (this.logDir.list().length == 0) {
				return;
			}
		} else {
			return;
		}

		// 取出log文件名列表
		List<String> logFiles = new ArrayList<String>();
		String[] names = this.logDir.list();
		for (String name : names) {
			logFiles.add(name);
		}

		// 排序，取文件名日期最大者，即最新文件。其他的称为旧文件。
		Collections.sort(logFiles);
		// Names are compared as strings, so this holds the name that sorts last, which for
		// yyyyMMdd names is the newest.
		String oldestFileName = (String) logFiles.get(logFiles.size() - 1);
		int loopSize = logFiles.size();
		Date date = Calendar.getInstance().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String latestLogFileName = sdf.format(date) + ".log";

		// 如果oldestFileName是当天的log日志，则跳过。
		if (oldestFileName.equals(latestLogFileName)) {
			if (logFiles.size() < 2) {
				return;
			} else {
				oldestFileName = (String) logFiles.get(logFiles.size() - 2);
				loopSize--;
			}
		}

		// 读取旧文件内容，转换为json格式。
		String oldestLogString = FileUtil.readFile(this.logDir.getAbsolutePath(), oldestFileName);
		String json = buildErrorJson(oldestLogString);
		boolean uploadFlag = this.uploader.upload(json);

		// 上传失败则保留该文件。
		if (!uploadFlag) {
			loopSize--;
		}

		// 删旧文件。
		for (int i = 0; i < loopSize; i++) {
			String filename = (String) logFiles.get(i);
			File toDelete = new File(logDir, filename);
			toDelete.delete();
		}
	}
}
