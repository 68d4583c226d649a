package cn.elveza.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cbc.ali.util.ServerResoure;

/**
 * The page view of every H5 screen: a WebView with pull-down refresh. The page reaches the app
 * through the object given to setJsInterface, which the page sees as window.H5Interface.
 */
public class H5View extends FrameLayout {

	/** The name under which the pages call the app's bridge. */
	public static final String JS_INTERFACE_NAME = "H5Interface";

	public boolean isPageDataFinished;

	private WebView mWebView;
	private ProgressBar mRefreshView;
	private H5ViewListener mListener;
	private Object mJsInterface;
	private Object mChatFragment;
	private boolean pullDownEnabled;
	private boolean isRefreshing;
	private boolean hasError;
	private boolean isRecycled;
	private String mUrl;
	private float downY;
	private boolean isPulling;
	private final int touchSlop;

	public interface H5ViewListener {
		void shouldOverrideUrlLoading(WebView view, String url);

		void onProgressChanged(WebView view, int newProgress);

		void onPageStarted(WebView view, String url, Bitmap favicon);

		void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

		void onPageFinished(WebView view, String url);

		void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
	}

	public H5View(Context context) {
		this(context, null);
	}

	public H5View(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		initWebView(context);
		mRefreshView = new ProgressBar(context);
		int size = (int) (36 * getResources().getDisplayMetrics().density);
		LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		lp.topMargin = size / 2;
		mRefreshView.setVisibility(GONE);
		addView(mRefreshView, lp);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(Context context) {
		mWebView = new WebView(context);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setMediaPlaybackRequiresUserGesture(false);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (mListener != null) {
					mListener.shouldOverrideUrlLoading(view, url);
				}
				if (url == null || url.startsWith("http") || url.startsWith("file:") || url.startsWith("about:")
						|| url.startsWith("data:") || url.startsWith("javascript:")) {
					return false;
				}
				// tel:, sms:, and other apps' schemes go to the app that handles them
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				hasError = false;
				if (mListener != null) {
					mListener.onPageStarted(view, url, favicon);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				setRefreshing(0);
				if (mListener != null) {
					mListener.onPageFinished(view, url);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				hasError = true;
				setRefreshing(0);
				if (mListener != null) {
					mListener.onReceivedError(view, errorCode, description, failingUrl);
				}
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (mListener != null) {
					mListener.onProgressChanged(view, newProgress);
				}
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				if (mListener == null) {
					return false;
				}
				mListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
				return true;
			}
		});
		addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@SuppressLint("JavascriptInterface")
	public void setJsInterface(Object jsInterface) {
		if (mJsInterface != null) {
			mWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
		}
		mJsInterface = jsInterface;
		if (jsInterface != null) {
			mWebView.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
		}
	}

	public void setH5ViewListener(H5ViewListener listener) {
		mListener = listener;
	}

	public void loadUrl(String url, boolean pullDownEnabled) {
		if (isRecycled || url == null) {
			return;
		}
		this.pullDownEnabled = pullDownEnabled;
		mUrl = url;
		isPageDataFinished = false;
		mWebView.loadUrl(url);
	}

	/** Loads HTML (or a script in HTML) with the app server as its origin. */
	public void loadData(String html) {
		if (isRecycled || html == null) {
			return;
		}
		mWebView.loadDataWithBaseURL(ServerResoure.getBaseUrl(), html, "text/html", "utf-8", null);
	}

	public void loadJavascript(final String js) {
		if (isRecycled || js == null || js.length() == 0) {
			return;
		}
		if (Looper.myLooper() != Looper.getMainLooper()) {
			post(new Runnable() {
				@Override
				public void run() {
					loadJavascript(js);
				}
			});
			return;
		}
		mWebView.evaluateJavascript(js, null);
	}

	public void reload() {
		if (isRecycled) {
			return;
		}
		isPageDataFinished = false;
		String current = mWebView.getUrl();
		if (current == null || hasError) {
			if (mUrl != null) {
				mWebView.loadUrl(mUrl);
			}
		} else {
			mWebView.reload();
		}
	}

	public void recycle() {
		if (isRecycled) {
			return;
		}
		isRecycled = true;
		mListener = null;
		mChatFragment = null;
		if (mJsInterface != null) {
			mWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
			mJsInterface = null;
		}
		mWebView.stopLoading();
		mWebView.setWebChromeClient(null);
		mWebView.setWebViewClient(new WebViewClient());
		removeView(mWebView);
		mWebView.destroy();
	}

	public void scrollToTop() {
		mWebView.scrollTo(0, 0);
	}

	public boolean canGoBack() {
		return !isRecycled && mWebView.canGoBack();
	}

	public void goBack() {
		if (!isRecycled) {
			mWebView.goBack();
		}
	}

	/** 1 shows the refresh spinner, 0 hides it. */
	public void setRefreshing(int refreshing) {
		isRefreshing = refreshing != 0;
		mRefreshView.setVisibility(isRefreshing ? VISIBLE : GONE);
	}

	public void setPullDownEnabled(boolean enabled) {
		pullDownEnabled = enabled;
		if (!enabled) {
			setRefreshing(0);
		}
	}

	/** Reloads a page that failed, once the network is back. */
	public void netStateChanged() {
		if (hasError && !isRecycled) {
			reload();
		}
	}

	public WebView getMyWebView() {
		return mWebView;
	}

	/** A dialog's page is drawn on a transparent background. */
	public void setDialog(boolean isDialog) {
		int color = isDialog ? Color.TRANSPARENT : Color.WHITE;
		mWebView.setBackgroundColor(color);
		setBackgroundColor(color);
	}

	/** The chat screen's logic, held for as long as this view shows the chat page. */
	public void setChatFragment(Object chatFragment) {
		mChatFragment = chatFragment;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!pullDownEnabled || isRefreshing || isRecycled) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				isPulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mWebView.getScrollY() == 0 && ev.getY() - downY > touchSlop) {
					isPulling = true;
				}
				break;
			default:
				break;
		}
		return isPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isPulling) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP) {
			isPulling = false;
			if (ev.getY() - downY > 4 * touchSlop) {
				setRefreshing(1);
				reload();
			}
		} else if (action == MotionEvent.ACTION_CANCEL) {
			isPulling = false;
		}
		return true;
	}
}
