/*
 * Declares native logging entry points, whose library NativeLoader loads when the class
 * initialises. isReady needs both the enabled flag and a non-null log cache, and neither is
 * assigned in this class.
 */
package com.veldavan.face.utils;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;

import lib.loader.NativeLoader;

public class LogUtil {

    public static LinkedHashMap<String, List<JSONObject>> logCache;

    public static boolean enabled;

    static {
        NativeLoader.load();
    }

    public static boolean isReady() {
        return enabled && null != logCache;
    }

    public static native void init(String basePath);

    public static native void save(String pageId, String contentType, String content);

    public static native Object get(String filePathOrPageId);
}
