/*
 * Abstract frame layout tied to an Activity: subclasses supply back navigation, URL loading and
 * release, and syncCookie writes a cookie into the shared WebView cookie store.
 */
package app.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;

public abstract class BaseWebView extends FrameLayout {
	protected Activity activity;

	public BaseWebView(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public abstract boolean canGoBack();

	public abstract void loadUrl(String url);

	public abstract void onRelease();

	/**
	 * A null or empty cookie is skipped; otherwise the sync manager is created and synced before
	 * setCookie, then synced again after it.
	 */
	public void syncCookie(String url, String cookie) {
		if (!TextUtils.isEmpty(cookie)) {
			CookieSyncManager.createInstance(this.activity.getApplicationContext())
					.sync();
			CookieManager.getInstance().setCookie(url, cookie);
			CookieSyncManager.getInstance().sync();
		}
		return;
	}
}
