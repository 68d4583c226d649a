/*
 * Shows a web page from the "url" extra in an H5View under a header scaled to screen width, titled
 * by the "name" extra with 《 and 》 removed. onCreate quits through ExitAppUtils when
 * TycApplication.started is false and finishes on an empty url; otherwise it wires h5ViewListener
 * and an H5Interface into the view and loads the page. The listener drives a SlowlyProgressBar and
 * may adopt the page's own title, and page script can close the screen through closePage. finish
 * unregisters from ExitAppUtils and releases the web view and progress bar once.
 */
package zgzj.tykj.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cbc.ali.tool.OnDoubleClickListener;
import cbc.ali.tool.TyLoadingView;
import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.ServerResoure;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.H5View;
import cn.elveza.view.SlowlyProgressBar;

public class LdProtocolActivity extends BaseActivity implements TyLoadingView.TyLoadingDelegate {

	private View myHeader;
	private TextView titleView, btn_right;
	private int titleMode, btnMode;
	private H5View mH5View;
	private View myH5Content;
	private SlowlyProgressBar slowlyProgressBar;
	/**
	 * Current header title; starts as the cleaned name and may be replaced by page titles in
	 * onProgressChanged.
	 */
	private String outTitle;
	private boolean isOutLink;
	private long lastBackTime;

	private boolean isPageFinished, isPageDataFinished;

	/**
	 * Runs on a double tap of the title and scrolls the page back to its top.
	 */
	private void dealHeadDoubleClick(){
		if(mH5View != null){
			mH5View.scrollToTop();
		}
	}
	
	private void initViews() {
		myHeader = findViewById(R.id.my_header);
		titleView = myHeader.findViewById(R.id.second_title);
		View headerInner = myHeader.findViewById(R.id.my_headerInner);
		btn_right = myHeader.findViewById(R.id.btn_right);
		
		ImageView backView = findViewById(R.id.back_white);
		ImageView closeView = findViewById(R.id.btn_close_page);
		
		// sizes are scaled against a 375-unit wide design
		int hd = TycApplication.screenWidth * 48 / 375;
		// At width 1080, hd is 138 px; it sets the header height, the right button's minimum width
		// and the title's side padding.
		ViewGroup.LayoutParams p = headerInner.getLayoutParams();
		p.height = hd;
		headerInner.setLayoutParams(p);

		int pp = TycApplication.screenWidth * 15 / 375;
		LinearLayout backParent = (LinearLayout) backView.getParent();
		backParent.setPadding(pp, 0, pp, 0);
		LinearLayout closeParent = (LinearLayout) closeView.getParent();
		closeParent.setPadding(pp, 0, pp, 0);

		// onCreate sets isOutLink to true before calling this, so the progress bar wrapper is
		// created whenever the layout has h5PageProgressBar.
		if(isOutLink){
			backParent.setVisibility(View.VISIBLE);
			closeParent.setVisibility(View.GONE);

			ProgressBar progressBar = findViewById(R.id.h5PageProgressBar);
			if(progressBar != null){
				slowlyProgressBar = new SlowlyProgressBar(progressBar);
			}
		} else {
			backParent.setVisibility(View.VISIBLE);
			closeParent.setVisibility(View.GONE);
		}

		ViewGroup.LayoutParams lp = backView.getLayoutParams();
		lp.width = TycApplication.screenWidth * 10 / 375;
		backView.setLayoutParams(lp);

		ViewGroup.LayoutParams cp = closeView.getLayoutParams();
		cp.width = TycApplication.screenWidth * 17 / 375;
		closeView.setLayoutParams(cp);



		// Title padding of 2 * hd per side (276 px at width 1080) keeps the text out of the
		// header's side areas.
		titleView.setPadding(hd * 2, 0, hd * 2, 0);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TycApplication.screenWidth * 18 / 375);

		btn_right.setMinWidth(hd);
		btn_right.setMaxWidth(TycApplication.screenWidth / 3);
		btn_right.setPadding(pp, 0, pp, 0);
		btn_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, TycApplication.screenWidth * 16 / 375);

		// Double taps are detected by a touch listener on the title rather than by a click
		// listener.
		titleView.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
			@Override
			public void onDoubleClick() {
				dealHeadDoubleClick();
			}
		}));
	}

	private H5View.H5ViewListener h5ViewListener = new H5View.H5ViewListener() {

		@Override
		public void shouldOverrideUrlLoading(WebView view,
											 String url) {
		}


		@Override
		public void onProgressChanged(WebView view,
				int progress) {
			if(slowlyProgressBar != null) {
				// While titleMode is 0, a page title is taken only when no name was supplied.
				// Titles equal to the current one or starting with "http" are skipped, so a URL
				// reported as a title never replaces the header.
				if(titleMode != 0 || TextUtils.isEmpty(outTitle)) {
					String title = view.getTitle();
					if (!TextUtils.isEmpty(title) && !title.equals(outTitle) && !title.startsWith("http")) {
						outTitle = title;
						titleView.setText(title);
					}
				}
				// Until the page has content height, the bar is held at 10; for example, progress
				// 80 with content height 0 reports 10.
				int prog = view.getContentHeight() <= 0 ? 10 :progress;
				slowlyProgressBar.onProgressChange(prog);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if(slowlyProgressBar != null){
				slowlyProgressBar.onProgressStart();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The end of the page forces the bar to 100, whatever the last progress value was.
			loadResult(true);
			if(slowlyProgressBar != null){
				slowlyProgressBar.onProgressChange(100);
			}
		}


		@Override
		public void onShowFileChooser(WebView webView,
                                      ValueCallback<Uri[]> mUploadCallbackAboveL, WebChromeClient.FileChooserParams fileChooserParams) {

		}
	};

	private void loadResult(boolean isFinshed){
		this.isPageFinished = isFinshed;
		if(isFinshed || isPageDataFinished){
		}
	}

	public void doMyBack(View v) {
		finish();
	}

	/**
	 * Exposed to page script through setJsInterface. WebView calls such methods on a background
	 * thread, so closePage finishes directly only when already on the main looper and otherwise
	 * posts finish to the UI thread.
	 */
	private class H5Interface{
		@JavascriptInterface
		public void closePage(String data){
			if(isMainLooper()){
				finish();
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		}
	}

	public void doMyClosePage(View v) {
		finish();
	}

	/**
	 * super.finish() runs first. The isFinished guard then makes unregistering and releasing
	 * mH5View and the progress bar happen once, even when finish is reached again, as from both a
	 * button and page script.
	 */
	@Override
	public void finish() {
		super.finish();
		if (!isFinished) {
			isFinished = true;
			ExitAppUtils.getInstance().delActivity(this);
			if(mH5View != null) {
				mH5View.recycle();
			}
			if(slowlyProgressBar != null){
				slowlyProgressBar.destroy();
				slowlyProgressBar = null;
			}
		}
	}

	private static final int SDK_PAY_FLAG = 2000;

	@Override
	public void netStateChanged() {
		super.netStateChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which Android enforces.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registration comes before the started check; when the app has not started,
		// ExitAppUtils.exit(99) is called and the rest of setup is skipped.
		ExitAppUtils.getInstance().addActivity(this);
		if(!TycApplication.started){
			ExitAppUtils.getInstance().exit(99);
			return;
		}
		setContentView(R.layout.ld_protocol_layout);

		Intent intent = getIntent();
		String name = "", url = "";
		if (intent != null) {
			url = intent.getStringExtra("url");
			name = intent.getStringExtra("name");
			if (name != null) {
				name = name.replace("《", "").replace("》", "");
			}
		}
		// isOutLink has to be set before initViews, which reads it to decide whether to create the
		// progress bar.
		isOutLink = true;
		outTitle = name;

		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}
		// Any url not starting with the server base URL counts as external. It shows the header,
		// and on API 21+ adds statusBarHeight of top padding.
		boolean isExternalLink = !url.startsWith(ServerResoure.getBaseUrl());
		initViews();

		myH5Content = findViewById(R.id.myH5Content);
		// The status-bar top padding and fullScreenMyPage apply only on API 21 (Lollipop) and
		// above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (isExternalLink) {
				myHeader.setPadding(0, TycApplication.statusBarHeight, 0, 0);
			}
			fullScreenMyPage(false, true, false);
		}

		if (!TextUtils.isEmpty(name)) {
			titleView.setText(name);
		}
		if(isExternalLink) {
			myHeader.setVisibility(View.VISIBLE);
		}

		mH5View = findViewById(R.id.myH5View);
		// The listener and JS interface are attached before loadUrl so that the first page's
		// callbacks and script calls reach them.
		mH5View.setH5ViewListener(h5ViewListener);
		mH5View.setJsInterface(new H5Interface());

		mH5View.loadUrl(url, false);
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	public void tryReload() {
		if(mH5View != null){
			mH5View.reload();
		}

	}

}
