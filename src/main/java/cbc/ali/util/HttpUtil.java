/*
 * download fetches a URL once and caches the body in the download cache directory, named as the
 * MD5 of the URL plus ".jpg". Later calls return the cached path without a request. The body is
 * streamed to a temp file, which covertTempToJpg renames into place, and any failure yields "".
 * http_post and http_get pass through to SocketHttpRequester and return "" when it throws.
 */
package cbc.ali.util;

import club.zaltenor.beemed.TycApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 主要用于主动向服务器请求数据，如下载图片、文件等
 */
public class HttpUtil {

    /**
     * Deletes an existing target before renameTo, and returns null when the rename fails or
     * throws, which download turns into an empty result.
     */
    private static File covertTempToJpg(File temp, File cache) {
        if (cache.exists()) {
            cache.delete();
        }
        try {
            boolean ret = temp.renameTo(cache);
            if (!ret) {
                cache = null;
            }
        } catch (Exception e) {
            cache = null;
            e.printStackTrace();
        }
        return cache;
    }

    /**
     * http方法：下载文件
     */
    public static String download(String urlStr) {
        InputStream dataIS = null;
        HttpURLConnection conn = null;
        FileOutputStream fos = null;

        boolean success = true;// 下载是否成功
        long downloadSize = 0;// 下载的文件大小
        // Time of day to the millisecond plus the calling thread's id, e.g. 14:05:09.123 on thread 12
        // gives "140509123_12.tmp", so downloads running at the same time use different names.
        SimpleDateFormat format = new SimpleDateFormat("HHmmssSSS");
        String tempName = format.format(new Date()) + "_" + Thread.currentThread().getId() + ".tmp";

        String path = UtilTools.getCacheDir(Constant.DIR_DOWNLOAD);
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The name depends only on the URL, and the extension is .jpg whatever the content type.
        File newFile = new File(path, MD5.getMD5(urlStr) + ".jpg");
        // A cache hit returns without any network request.
        if (newFile.exists() && newFile.isFile()) {
            return newFile.getAbsolutePath();
        }
        File tmpFile = new File(path + tempName);
        if (tmpFile.exists() && tmpFile.isFile()) {
            tmpFile.delete();
        }

        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // 5 s to connect, 60 s between reads.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(60000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
            int code = conn.getResponseCode();
            // Any non-200 status writes nothing, so downloadSize stays 0 and the call returns ""
            // below.
            if (code == HttpURLConnection.HTTP_OK) {
                dataIS = conn.getInputStream();
                fos = new FileOutputStream(tmpFile);
                byte[] buf = new byte[1024 * 10];
                int len = 0;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((len = dataIS.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                    fos.flush();
                    downloadSize += len;
                }
            }

        } catch (Exception ex) {
            // 出错时视为下载失败，丢弃已下载的部分
            downloadSize = 0;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dataIS != null) {
                try {
                    dataIS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        // A transfer that ended in an error has its count reset to 0 above, so its partial file is
        // discarded here.
        if (downloadSize == 0) {
            // A 200 reply with an empty body also lands here and counts as a failure.
            tmpFile.delete();
            success = false;
        }

        // A failed rename also returns "", leaving no cached file.
        if (success) {
            File cached = covertTempToJpg(tmpFile, newFile);
            if (cached != null) {
                return cached.getAbsolutePath();
            }
        }
        return "";
    }

    public static String http_post(TycApplication app, String url, Map<String, Object> params) {
        String resp = "";
        try {
            resp = SocketHttpRequester.post(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Exceptions are swallowed without a trace, unlike http_post, which prints them.
     */
    public static String http_get(TycApplication app, String url) {
        String resp = "";
        try {
            resp = SocketHttpRequester.get(url);
        } catch (Exception e) {

        }

        return resp;
    }
}
