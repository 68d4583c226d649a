/*
 * Checks at runtime that the installed package's first signing certificate matches an expected MD5
 * digest, and ends the process if it does not. The digest is compared in lowercase hex against a
 * string decrypted through SD. The class also holds shared static string values.
 */
package cbc.ali.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import club.zaltenor.beemed.TycApplication;

public class TyMabc {

	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D"; 
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	public static void init(String channel, String status) {
	}

	/**
	 * 校验签名，不一致时退出
	 */
	public static void valide() {
		// With no application instance the check is skipped entirely.
		Context context = TycApplication.getInstance();
		if (context != null) {
			PackageManager pm = context.getPackageManager();
			try {
				PackageInfo packageInfo = pm.getPackageInfo(
						TycApplication.packageName,
						PackageManager.GET_SIGNATURES);
				if (packageInfo != null) {
					Signature[] sigs = packageInfo.signatures;
					if (sigs != null && sigs.length > 0) {
						// Only the first signature is hashed, and it is lowercased before the
						// comparison.
						String md5 = MD5.getMD5(sigs[0].toByteArray())
								.toLowerCase();
						if (md5 != null && !md5.equals(SD.decrypt(35))) {
							// A mismatch ends the whole process at once, with no message.
							System.exit(0);
						}
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				// If the package cannot be found, the error is only logged and the app keeps
				// running.
				e.printStackTrace();
			}
		}
	}
}
