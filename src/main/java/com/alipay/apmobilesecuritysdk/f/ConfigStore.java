/*
 * Keeps small string settings encrypted in shared preferences, addressed by a preferences name and
 * a key, and in a JSON object whose values are each encrypted with EncryptUtil.getKey(). The JSON
 * reader and writer are static synchronized, so a writer's read, parse, update and store sequence
 * never interleaves with another JSON read or write through this class. Every method swallows any
 * Throwable, so a failure shows only as a null result or a skipped write.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import cbc.ali.util.StringUtil;
import app.crypto.EncryptUtil;
import app.storage.ConfigFileReader;
import app.storage.PrefsUtil;
import app.storage.StorageUtil;

import org.json.JSONObject;

/**
 * 配置存储类，提供加密存储和解密读取功能
 */
public class ConfigStore {

	/**
	 * 读取加密配置值
	 */
	public static String getEncryptedValue(Context context, String configKey, String valueKey) {
		if (context == null)
			return null;
		if (StringUtil.isEmpty(configKey) || StringUtil.isEmpty(valueKey))
			return null;

		try {
			// 从shared_prefs文件中读取加密的值
			String encryptedValue = PrefsUtil.getString(context, configKey, valueKey, "");
			// An absent entry comes back as the default "", so missing and empty values both yield
			// null without attempting to decrypt.
			if (StringUtil.isEmpty(encryptedValue))
				return null;

			// 解密并返回
			return EncryptUtil.decrypt(EncryptUtil.getKey(), encryptedValue);
		} catch (Throwable t) {
		}
		return null;
	}

	/**
	 * 读取加密JSON配置值
	 */
	public static synchronized String readJsonValue(String filePath, String key) {
		if (StringUtil.isEmpty(filePath) || StringUtil.isEmpty(key))
			return null;

		try {
			// 读取已存储的内容
			String decryptedContent = ConfigFileReader.read(filePath);
			if (StringUtil.isEmpty(decryptedContent)) {
				return null;
			}

			// 解析JSON并获取值
			JSONObject jsonObject = new JSONObject(decryptedContent);
			// getString throws when the key is absent, and the catch below turns that into a null
			// result.
			String encryptedValue = jsonObject.getString(key);
			if (StringUtil.isEmpty(encryptedValue))
				return null;

			// 解密并返回值
			return EncryptUtil.decrypt(EncryptUtil.getKey(), encryptedValue);
		} catch (Throwable t) {
		}
		return null;
	}

	/**
	 * 存储加密配置值
	 */
	public static void putEncryptedValue(Context context, String configKey, String valueKey, String value) {
		if (StringUtil.isEmpty(configKey) || StringUtil.isEmpty(valueKey))
			return;
		if (context == null)
			return;

		try {
			// 加密值
			String encryptedValue = EncryptUtil.encrypt(EncryptUtil.getKey(), value);

			// 存储到shared_prefs
			Map<String, String> storeMap = new HashMap<String, String>();
			// A one-entry map is handed to putAll, so only valueKey is written under configKey.
			storeMap.put(valueKey, encryptedValue);
			PrefsUtil.putAll(context, configKey, storeMap);
		} catch (Throwable e) {
		}
	}

	/**
	 * 写入加密JSON配置值
	 */
	public static synchronized void writeJsonValue(String filePath, String key, String value) {
		if (StringUtil.isEmpty(filePath) || StringUtil.isEmpty(key))
			return;

		try {
			// 1. 读取现有内容
			String existingContent = ConfigFileReader.read(filePath);

			// 2. 解析为JSONObject
			JSONObject jsonObject;
			if (StringUtil.isNotEmpty(existingContent)) {
				try {
					// Unparseable content is replaced by an empty object, so any earlier keys in
					// that file are lost on this write.
					jsonObject = new JSONObject(existingContent);
				} catch (Exception e) {
					// JSON格式错误时创建新的
					jsonObject = new JSONObject();
				}
			} else {
				// 文件不存在或为空，创建新的JSONObject
				jsonObject = new JSONObject();
			}

			// 3. 加密新值
			String encryptedValue = EncryptUtil.encrypt(EncryptUtil.getKey(), value);

			// 4. 更新键值对
			jsonObject.put(key, encryptedValue);

			// The whole object, with every other key's encrypted value, is serialized and stored,
			// not just the new entry.
			String content = jsonObject.toString();

			// 5. 写入系统属性
			try {
				// filePath is also used as the system property name; a failure here is ignored so
				// the file write below still runs.
				System.setProperty(filePath, content);
			} catch (Throwable t) {
			}
			// 6. 写入外部存储中的文件
			if (StorageUtil.isExternalStorageAvailable()) {
				// The file goes under .SystemConfig in external storage, e.g. filePath "a/b.json"
				// becomes .SystemConfig/a/b.json, so getParentFile below is never null.
				String externalFilePath = ".SystemConfig" + File.separator + filePath;
				try {
					if (StorageUtil.isExternalStorageAvailable()) {
						File file = new File(Environment.getExternalStorageDirectory(), externalFilePath);
						// A directory at that path is left in place and nothing is written there.
						if (!file.isDirectory()) {
							file.getParentFile().mkdirs();
							// FileOutputStream truncates the file, so the new content replaces it
							// entirely; try-with-resources closes the stream even when write
							// throws.
							try (FileOutputStream out = new FileOutputStream(file)) {
								out.write(content.getBytes(StandardCharsets.UTF_8));
							}
						}
					}
				} catch (Exception e) {
				}
			}
		} catch (Throwable t) {
		}
	}

}
