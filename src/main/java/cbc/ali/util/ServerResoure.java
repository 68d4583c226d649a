package cbc.ali.util;

import android.net.Uri;
import android.text.TextUtils;

import club.zaltenor.beemed.TycApplication;

/**
 * 服务器资源
 */
public class ServerResoure {

	public static final int MSG_PAGE_TIMEOUT = 0; // 网页超时
	public static final int MSG_PAGE_ERROR = 1; // 网页访问异常

	private static final String HTTP = "http://";
	private static final String URL_SPLITTER = "/";
	/** System property that, when set, replaces the base URL. */
	public static final String BASE_URL_PROPERTY = "beemed.baseUrl";
	/**
	 * 获取基地址
	 * 
	 * @return 基地址
	 */
	public static String getBaseUrl() {
		// A run or a test on this machine points the app at its own backend with
		// -Dbeemed.baseUrl=http://127.0.0.1:PORT/sampleapp/ (see stubs/backend).
		String local = System.getProperty(BASE_URL_PROPERTY);
		if (!TextUtils.isEmpty(local)) {
			return local.endsWith(URL_SPLITTER) ? local : local + URL_SPLITTER;
		}
		StringBuilder sb = new StringBuilder();
		// The host part comes from entry 0 of SC, decrypted.
		sb.append("https://")
				.append(SD.decrypt(0))
				.append(URL_SPLITTER).append("sampleapp").append(URL_SPLITTER);
		return sb.toString();
	}

	/**
	 * 获取请求的URL
	 * 
	 * @param requestPath 请求路径
	 * @return 完整URL
	 */
	public static String getUrl(String requestPath) {
		// Null becomes "" so the concatenation and indexOf below never see null.
		if (TextUtils.isEmpty(requestPath)) {
			requestPath = "";
		}

		// 请求地址拼接
		String url = getBaseUrl() + requestPath;
		// Only appName is URL-encoded; the other values are appended as they are.
		StringBuffer signParamUrls = new StringBuffer("");
		signParamUrls.append("channel=").append(TycApplication.channelId).append("&")
				.append("vncode=").append(TycApplication.versionCode).append("&")
				.append("statusBarHeight=").append(TycApplication.statusBarHeightDp).append("&").
				 append("mxAppid=").append(TycApplication.mxAppId).append("&")
				 .append("mxAppName=").append(StringUtil.encodeUrl(TycApplication.appName)).append("&")
				 .append("pkg=").append(TycApplication.packageName);

		// A path that already has a query gets "&", otherwise "?", e.g. "a/b" becomes base +
		// "a/b?channel=...".
		if (requestPath.indexOf("?") > -1) {
			url = url + "&" + signParamUrls;
		} else {
			url = url + "?" + signParamUrls;
		}
		return url;
	}

	/**
	 * Whether the url points at the server's own host, the one the base url names.
	 */
	public static boolean isServerUrl(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(getBaseUrl()).getHost());
	}
}
