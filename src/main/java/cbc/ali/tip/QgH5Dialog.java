/*
 * Hosts web content in a full-width, non-cancelable dialog and bridges it to the hosting
 * BaseActivity. show loads a script string and showUrl loads a URL. Both run init, which builds
 * the dialog, installs the JavaScript bridge, applies animations chosen by animType bits, shifts
 * the content when the soft keyboard opens, and routes the back key. Dismissals from the back key
 * and the bridge go through showExitAnim, which sets isClosing once, optionally plays exit
 * animations, then calls close. close hands a script for the parent page to OnCompleteListener.
 * The static isOpen flag blocks a second dialog from any instance until close runs.
 */
package cbc.ali.tip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;

import cbc.ali.util.ServerResoure;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.H5View;

import zgzj.tykj.ui.BaseActivity;

public class QgH5Dialog{
	/**
	 * Static, so it is shared by every instance. init sets it and close clears it.
	 */
	private static boolean isOpen = false;
	private BaseActivity context;
	private OnCompleteListener completeListener;

	private Dialog dialog = null;
	private int animType = 0;
	private View contentView;
	private View myPopView;
	private H5View mH5View;
	private String url;
	private boolean isUrlDialog;
	/**
	 * Stays 0 until the first global layout, which records the baseline bottom edge of the visible
	 * frame.
	 */
	private int dialogUsableHeight = 0;
	private int usableHeightPrevious;
	private int keyboardHeight;
	/**
	 * Set once by showExitAnim so that later back presses, bridge calls and layout passes do
	 * nothing while the dialog is closing.
	 */
	private boolean isClosing;
	/**
	 * Never reset in this class, so the page's keyback script runs at most once per instance.
	 */
	private boolean hasKeyback;
	private String keybackFunc;

	private boolean isProgressBarVisible;
	private MainProgressDialog mProgressBar;

	private int selectIndex;
	private String tag;

	public QgH5Dialog(BaseActivity context, OnCompleteListener onCompleteListener){
		this.context = context;
		completeListener = onCompleteListener;
	}

	private int dp2px(int dp){
		return TycApplication.densityDpi * dp / 160;
	}

	private void init(String js){
		isOpen = true;
		initConfirmDialog();
		if(dialog == null){
			return;
		}
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.getCallback().onWindowAttributesChanged(lp);
		window.setContentView(contentView);

		myPopView = contentView.findViewById(R.id.myPopView);
		mH5View = contentView.findViewById(R.id.myPopH5View);
		//H5Interface中定义可以提供给JavaScript调用的方法
		mH5View.setJsInterface(new H5Interface());
		mH5View.setDialog(true);
		if(isUrlDialog){
			mH5View.loadUrl(url, false);
		}else {
			mH5View.loadData(js);
		}
		// animType 0 or bit 8 keeps a transparent background with no window animation. Any other
		// value uses the window animation style.
		if(animType == 0 || (animType & 8) == 8){
			myPopView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}else {
			window.setWindowAnimations(R.style.wm_dialog_animation);
		}

		if(animType > 0) {
			showEnterAnim();
		}

		// Keyboard threshold is a quarter of the screen. With screenHeight 2000 it is 500: a drop
		// of the bottom edge from 2000 to 1200 (-800) pads the bottom by 400, and a later rise of
		// +800 removes the padding. Changes under 500 are ignored.
		keyboardHeight = TycApplication.screenHeight / 4;
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if(isClosing){
					return;
				}
				Rect r = new Rect();
				dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				int usableHeightNow = r.bottom;
				//检测键盘是否弹出
				if (dialogUsableHeight == 0){
					dialogUsableHeight = usableHeightNow;
				} else if (usableHeightNow != usableHeightPrevious){
					int heightDifference = usableHeightNow - usableHeightPrevious;
					if (heightDifference >= keyboardHeight){
						//表示收起了键盘
						myPopView.setPadding(0, 0, 0, 0);
					}else if (heightDifference <= -keyboardHeight){
						//表示弹出了键盘
						myPopView.setPadding(0, 0, 0, -heightDifference / 2);
					}
				}
				usableHeightPrevious = usableHeightNow;
			}
		});

		// Back on key-up: when animType > 0, or no keyback script is set, the dialog exits.
		// Otherwise the page's script runs once and closing is left to the page. Every key is
		// consumed.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					if(animType > 0){
						showExitAnim(null);
					}else {
						if(TextUtils.isEmpty(keybackFunc)){
							showExitAnim(null);
						}else {
							if(!hasKeyback) {
								hasKeyback = true;
								mH5View.loadJavascript(keybackFunc);
							}
						}
					}
					return true;
				}
				return true;
			}
		});
		//设置输入法覆盖在window上边
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	private void initConfirmDialog(){
		int dialogStyle = R.style.wm_pop_h5_dialog;
		// The white style pairs with the transparent background chosen in init for the same
		// animType cases.
		if(animType == 0 || (animType & 8) == 8){
			dialogStyle = R.style.wm_pop_h5_dialog_white;
		}
		dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, dialogStyle)).create();
		dialog.show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.wm_pop_h5, null);
	}

	private boolean isMainLooper(){
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * isOpen is cleared first so a new show can proceed. An empty js becomes the default sync
	 * script. Then the dialog is dismissed, the listener receives the script, and the web view is
	 * recycled.
	 */
	private void close(String js){
		isOpen = false;
		if(TextUtils.isEmpty(js)){
			js = "syncPageContent('dialog.dismiss')";
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		//同步父页面脚本，执行完毕
		if(completeListener != null) {
			completeListener.onComplete(js);
		}
		mH5View.recycle();
	}

	/**
	 * Methods here are called from JavaScript, which WebView runs off the UI thread. Methods that
	 * touch UI check isMainLooper and otherwise post the work to the UI thread.
	 */
	private class H5Interface{
		@JavascriptInterface
		public int getLocPermissionStatus(){
			// Returns a bitmask: 1 when the GPS provider is enabled, 2 when coarse location is
			// granted (checked only on API 23+). For example, GPS on with the permission granted
			// gives 3.
			int permission = 0;
			if(checkGpsOpen()){
				permission = permission | 1;
			}
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					permission = permission | 2;
				}
			}
			return permission;
		}

		@JavascriptInterface
		public void showSharePic(final String data){
			if(isMainLooper()){
				context.showSharePicFunc(data);
			}else {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						context.showSharePicFunc(data);
					}
				});
			}
		}

		@JavascriptInterface
		public void callParentJsFunc(final String js){
			if(isMainLooper()){
				// The page's script travels through the exit path into close and reaches
				// onComplete.
				showExitAnim(js);
			}else {
				mH5View.post(new Runnable() {
					@Override
					public void run() {
						showExitAnim(js);
					}
				});
			}
		}

		@JavascriptInterface
		public void sendSms(String data){
			context.sendSmsFunc(data);
		}
		@JavascriptInterface
		public void openOtherApp(final String data){
			if(isMainLooper()){
				context.openOtherAppFunc(data);
			}else {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						context.openOtherAppFunc(data);
					}
				});
			}
		}

		@JavascriptInterface
		public void copyToClipboard(final String content){
			if(isMainLooper()){
				context.copyToClipboardFunc(content);
			}else {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						context.copyToClipboardFunc(content);
					}
				});
			}
		}

		@JavascriptInterface
		public void setKeybackFunc(String js){
			// Stored for the back-key handler, which uses it only when animType is 0.
			keybackFunc = js;
		}

		@JavascriptInterface
		public void dismissDialog(){
			if(isMainLooper()){
				showExitAnim(null);
			}else {
				mH5View.post(new Runnable() {
					@Override
					public void run() {
						showExitAnim(null);
					}
				});
			}
		}

		@JavascriptInterface
		public void showProgressBar(final String title, final boolean isForce){
			if(isMainLooper()){
				showProgressBarFunc(title, isForce);
			}else {
				mH5View.post(new Runnable() {
					@Override
					public void run() {
						showProgressBarFunc(title, isForce);
					}
				});
			}
		}

		@JavascriptInterface
		public void closeProgressBar(){
			if(isMainLooper()){
				closeProgressBarFunc();
			}else {
				mH5View.post(new Runnable() {
					@Override
					public void run() {
						closeProgressBarFunc();
					}
				});
			}
		}

	}

	private boolean checkGpsOpen() {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * The progress dialog is created lazily and reused. An empty title falls back to a default
	 * loading text.
	 */
	private void showProgressBarFunc(String title, boolean isForce){
		if(mProgressBar == null) {
			mProgressBar = new MainProgressDialog(context, onCloseListener);
		}
		if(TextUtils.isEmpty(title)) {
			title = "加载中...";
		}
		mProgressBar.startLoading("", title, isForce);
		isProgressBarVisible = true;
	}

	private void closeProgressBarFunc(){
		if(mProgressBar != null) {
			mProgressBar.endLoading();
		}
		isProgressBarVisible = false;
	}

	/**
	 * Keeps isProgressBarVisible false when the progress dialog closes on its own.
	 */
	private MainProgressDialog.OnCloseListener onCloseListener = new MainProgressDialog.OnCloseListener() {
		@Override
		public void onClose(String tag, int type) {
			isProgressBarVisible = false;
		}
	};

	private void showEnterAnim(){
		mH5View.clearAnimation();
		int animRes = 0;
		// Bit 1 takes priority over bit 2, and bit 2 over bit 4. A value without any of these
		// bits, such as 8, plays no enter animation.
		if((animType & 1) == 1){
			animRes = R.anim.dialog_enter_anim1;
		}else if((animType & 2) == 2){
			animRes = R.anim.dialog_enter_anim2;
		}else if((animType & 4) == 4){
			animRes = R.anim.dialog_enter_anim4;
		}
		if(animRes > 0) {
			Animation animation = AnimationUtils.loadAnimation(context, animRes);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
				}
			});
			mH5View.setAnimation(animation);
		}
	}

	/**
	 * isClosing is double-checked under the class lock so only the first caller proceeds. When an
	 * exit animation exists, close waits for it to end. animType > 0 with no bit 1, 2 or 4 closes
	 * at once. Without bit 8, myPopView also fades out, and fillAfter holds its last frame.
	 */
	private void showExitAnim(final String js){
		if(isClosing){
			return;
		}
		synchronized (QgH5Dialog.class){
			if(isClosing){
				return;
			}
			isClosing = true;
			if(animType > 0) {
				mH5View.clearAnimation();
				int animRes = 0;
				if ((animType & 1) == 1) {
					animRes = R.anim.dialog_exit_anim1;
				} else if ((animType & 2) == 2) {
					animRes = R.anim.dialog_exit_anim2;
				} else if ((animType & 4) == 4) {
					animRes = R.anim.dialog_exit_anim4;
				}
				if (animRes > 0) {
					Animation animation = AnimationUtils.loadAnimation(context, animRes);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation arg0) {
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							// Posting defers close until after this animation callback has
							// returned.
							myPopView.post(new Runnable() {
								@Override
								public void run() {
									close(js);
								}
							});
							mH5View.setVisibility(View.GONE);
						}
					});
					mH5View.setAnimation(animation);
				} else {
					close(js);
				}
				if ((animType & 8) != 8) {
					myPopView.clearAnimation();
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.shareout_0);
					animation.setFillAfter(true);
					animation.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation arg0) {
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
						}

						@Override
						public void onAnimationEnd(Animation arg0) {
						}
					});
					myPopView.setAnimation(animation);
				}
			}else {
				close(js);
			}
		}
	}

	/**
	 * Ignored while any dialog from this class is open.
	 */
	public void show(String js, int animType){
		if(isOpen){
			return;
		}
		isUrlDialog = false;
		this.animType = animType;
		init(js);
	}

	public void showUrl(String url, int animType){
		if(isOpen){
			return;
		}
		if(!TextUtils.isEmpty(url)) {
			// Any URL not starting with "http" (which includes https) is treated as relative and
			// resolved. An empty URL is passed through unchanged.
			if(!url.startsWith("http")) {//相对路径
				url = ServerResoure.getUrl(url);
			}
		}
		isUrlDialog = true;
		this.url = url;
		this.animType = animType;
		init("");
	}

	/**
	 * js is the script for the parent page. close supplies a default sync script when none was
	 * given.
	 */
	public interface OnCompleteListener {
		void onComplete(String js);
    }
}
