/*
 * Runs the app's launch sequence and then hosts a tabbed shell of web pages. onCreate sizes the
 * views and calls welcome, which goes through privacy consent, a first-run clipboard check and an
 * optional lock screen before subWelCome. subWelCome fetches the footer menu config on a worker
 * thread and polls through mHandler until the menus and first page are ready or a timeout passes.
 * showHome then shows either the guide pager or the home tabs. Each tab is a lazily created
 * fragment whose H5View becomes mH5View, the view that receives the syncPageContent calls. The
 * page reaches native login, payment, album, camera, upload and header features through
 * h5Delegate, and results return through onActivityResult, mHandler messages and the local
 * broadcast receiver.
 */
package zgzj.tykj.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cbc.ali.alipay.PayResult;
import cbc.ali.entity.FooterMenu;
import cbc.ali.entity.MsgInfo;
import cbc.ali.entity.UploadFile;
import cbc.ali.entity.UploadImgInfo;
import cbc.ali.entity.UsDialog;
import cbc.ali.entity.UserLocation;
import cbc.ali.tencent.MyConversationManager;
import cbc.ali.tip.LdPrivacyDialog;
import cbc.ali.tip.QgCodeDialog;
import cbc.ali.tip.QgConfirmDialog;
import cbc.ali.tip.TyTipWarning;
import cbc.ali.tool.ChildViewPager;
import cbc.ali.tool.DoodleImageLoader;
import cbc.ali.tool.ImgaePagerAdapter;
import cbc.ali.tool.QsPagerListener;
import cbc.ali.util.CommandUtil;
import cbc.ali.util.Constant;
import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.FormFile;
import cbc.ali.util.HttpUtil;
import cbc.ali.util.LogUtil;
import cbc.ali.util.MarketUtil;
import cbc.ali.util.MyUrlHelper;
import cbc.ali.util.PictureUtil;
import cbc.ali.util.ServerResoure;
import cbc.ali.util.SocketHttpRequester;
import cbc.ali.util.StringUtil;
import cbc.ali.util.ThirdSdkManager;
import cbc.ali.util.UserTagUtil;
import cbc.ali.util.UserUtil;
import cbc.ali.weixin.WeixinMuliApi;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.frame.FifthFragment;
import cn.elveza.frame.FourthFragment;
import cn.elveza.frame.HomeFragment;
import cn.elveza.frame.SecondFragment;
import cn.elveza.frame.ThirdFragment;
import cn.elveza.frame.TyBaseFragment;
import cn.elveza.view.H5View;

import com.alipay.sdk.app.PayTask;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;

import io.github.tellerel.Album;
import io.github.tellerel.AlbumItem;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Name of the private preferences file that holds the first-run, guide, privacy, menu cache
	 * and per-channel effect keys read and written throughout this class.
	 */
	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	/**
	 * Value of msg.what for the message that carries the Alipay result map from the pay thread to
	 * mHandler on the main thread.
	 */
	private static final int SDK_PAY_FLAG = 2000;

	/**
	 * Set in showHome. Until then toKeyEventBack ignores the back key, so pressing back during the
	 * splash or privacy step does nothing.
	 */
	private boolean isInitFinished; // 是否初始化完成

	/**
	 * Makes showHome run only once, whether the launch poll, message 3 or the timeout reaches it
	 * first. updateWelImg and loadNewWel also check it so that a late welcome image is dropped.
	 */
	private boolean isIntoHome;// 是否过启动 过界面，进入主界面

	private DisplayMetrics dm;// 用于获取屏幕大小

	private ChildViewPager pager;// 引导页view

	private ImgaePagerAdapter adapter;// 图片适配器
								// 引导图片资源
	private Bitmap[] guides = new Bitmap[3];

	/**
	 * Plain splash background. It is hidden when a downloaded welcome image replaces the default
	 * splash, and again in showHome.
	 */
	private ImageView img_welcome_background;

	// 启动图片
	private ImageView img_welcome;

	// 启动图片logo
	private ImageView img_welcome_logo;

	// 启动图片
	private ImageView img_welcome_new;

	/**
	 * Index of the last guide page. initDots resets it to guides.length - 1. buildGuideImg uses it
	 * as the upper bound, and the page listener compares against it to detect the final page.
	 */
	private int maxIndex = 2;

	// 当前view
	private int currentIndex;
	// 选中时的dot的直径
	private int dotSelectedSize;
	// 普通的dot的直径
	private int dotSize;

	private ImageView[] dots;// 小圆点

	private LinearLayout group;// 圆点组

	// 第一次启动
	private boolean isFirstIn;

	// 是否过启动过引导页,进入首页
	private boolean isGoHome;

	// 是否出现过引导图
	private boolean isGuide;

	/**
	 * Container of the guide pager and its dots. showHome makes it visible when isGuide is set,
	 * and goHome hides it and removes all its children.
	 */
	private RelativeLayout mGuideView;

	/**
	 * Web view that receives the JavaScript calls. setTabSelection points it at an existing
	 * fragment's view when that tab is shown again, and setH5View lets other code set it. It
	 * starts null, which is why most callers check it before use.
	 */
	private H5View mH5View;
	/**
	 * Script name the page registers through the delegate. The next back key runs it once and then
	 * clears it.
	 */
	private String keybackFunc;
	/**
	 * Becomes true at the first successful closePageLoading and never goes back to false. It gates
	 * both the launch poll's early exit and the onShow notification.
	 */
	private boolean isMainPageOk;
	/**
	 * Set by showHomePage. It stops loadNewWel from decoding a late welcome image and lets
	 * openPushPage go ahead.
	 */
	private boolean isShowHome;
	private String effectName;

	/**
	 * Fragment of the selected tab, replaced on every successful setTabSelection. toKeyEventBack
	 * reads its dialog key-back script and runs back scripts in it.
	 */
	TyBaseFragment mCurrentFragment;
	// 是否显示启动页
	private boolean isShowWelcome;

	// 是否隐私同意对话框
	public boolean isPrivacyDlgShow;

	/**
	 * Set in subWelCome. It is the base time for the launch timeout, for the earliest moment a
	 * downloaded welcome image may appear, and for how long that image stays.
	 */
	private long welStartTime;
	private long welTimeOut = 100000;
	/**
	 * Welcome image URL from the menu check reply. When it is empty, loadNewWel does nothing and
	 * no image download holds the launch back.
	 */
	private String newWelUrl = "";
	/**
	 * True while a welcome image download is pending. It holds the launch poll back until
	 * loadNewWel or updateWelImg clears it, unless waitTimeout has passed.
	 */
	private boolean isInLoadWelImg = false;
	/**
	 * Milliseconds after welStartTime after which the poll shows home regardless of readiness. The
	 * first poll comes 500 ms after welStartTime and repeats every 300 ms, so the poll at about
	 * 1700 ms is the first one past 1500.
	 */
	private long waitTimeout = 1500;
	/**
	 * Decoded welcome image. The download thread writes it, updateWelImg shows it, and showHome
	 * recycles and clears it.
	 */
	private Bitmap newBitmap;
	private SharedPreferences preferences;
	private boolean isMenuInit; // 默认的Tabbar是否被初始化完成
	private boolean isMenuChecking; // 是否正在检测底部按钮，正在检测会直接返回
	/**
	 * Menus array from the latest successful check, handed to prepareMenuInfo when message 1002
	 * arrives.
	 */
	private JSONArray menuItems;
	/**
	 * The five footer item views in tab order. The same index is used in menuImages, menuTexts,
	 * menuDots, footerMenus and the fragment switch in setTabSelection.
	 */
	private View[] menuViewItems;
	private int currentPageScrollState = 0;

	/**
	 * Tab fragments for indexes 0 to 4. setTabSelection creates each one the first time its tab is
	 * chosen, and afterwards only hides and shows it.
	 */
	public HomeFragment homeFragment;
	public SecondFragment secondFragment;
	public ThirdFragment thirdFragment;
	public FourthFragment fourthFragment;
	public FifthFragment fifthFragment;
	private FragmentManager fragmentManager;
	/**
	 * Header right button JSON for each tab, keyed by tab index. updateHeaderBtn fills it and
	 * modifyRightBtn reads the entry of the current tab.
	 */
	private Map<Integer, JSONObject> headerBtnMap;

	/**
	 * A new intent sent to this running activity can switch tabs or log the user out. "redirect"
	 * passes a menu code, and an unknown code falls back to tab 0 through getTabIndexByCode.
	 * "logout" shows the logout dialog. Any other actionType, or none, is ignored.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (null != intent) {
			String actionType = intent.getStringExtra("actionType");
			if ("redirect".equals(actionType)) {
				String code = intent.getStringExtra("code");
				switchMenuFunc(code, 0);
			} else if ("logout".equals(actionType)) {
				String reason = intent.getStringExtra("reason");
				dealLogout(reason);
			}
		}
	}

	/**
	 * First tells the page to resync its login state, then shows a two-button dialog. A reason of
	 * "SigExpired" gets the expired-signature text; any other reason, including null, gets the
	 * text about a login on another device. Button index 1 starts one-key login; every other index
	 * exits the app.
	 */
	private void dealLogout(String reason) {
		// 通知HTML
		callPageFunc("syncLoginInfo", "", false);

		{
			final UsDialog info = new UsDialog();
			info.setTag("logout");
			if ("SigExpired".equals(reason)) {
				info.setTitle("账号登录过期通知");
				info.setContent("您的账号登录签名已过期，请重新登录");
			} else {
				info.setTitle("账号下线通知");
				info.setContent("您的账号已在其它设备登录");
			}
			info.setBtnLeft("退出应用");
			info.setBtnRight("重新登录");
			new QgConfirmDialog(this, new QgConfirmDialog.OnCompleteListener() {
				@Override
				public void onComplete(String type, int index) {
					if (index == 1) {
						startOneKeyLogin(false);
					} else if (index == 2) {
						ExitAppUtils.getInstance().exit(0);
					} else {
						ExitAppUtils.getInstance().exit(0);
					}
				}
			}).show("logout", info);
		}

	}

	/**
	 * Request 901 comes back from the lock screen and continues the launch only on RESULT_OK.
	 * Otherwise subWelCome never runs, so the launch poll is not started and home is not shown.
	 * Requests 101, 102 and 103 are the album, camera and crop results and all go to uploadAvatar.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 901: {
				if (resultCode == RESULT_OK) {
					subWelCome();
				}
				return;
			}
			case 101:
			case 102:
			case 103: {
				uploadAvatar(requestCode, resultCode, data);
				return;
			}
			default: {
				return;
			}
		}
	}

	/**
	 * Options of the current picture request, stored before the picker opens and read when the
	 * result returns. A newer request overwrites it, so a result arriving afterwards is handled
	 * with the newer options.
	 */
	private UploadImgInfo mUploadImgInfo;

	/**
	 * Request 101 parses a JSON array of files from the album; entries that parse to null are
	 * skipped, and bad JSON leaves the list with whatever was read. Request 102 takes the capture
	 * path and either starts cropping as request 103 or sends that single file with deleteFile
	 * true. Request 103 reads one cropped file. Each case then routes by upMode: 1 returns paths
	 * to the page, any other value uploads.
	 */
	private void uploadAvatar(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}

		List<UploadFile> uploadFiles = null;
		if (requestCode == 101) {
			if (data != null) {
				String uploadUrl = data.getStringExtra("uploadFiles");
				if (!TextUtils.isEmpty(uploadUrl)) {
					uploadFiles = new ArrayList<>();
					try {
						JSONArray arr = new JSONArray(uploadUrl);
						for (int i = 0; i < arr.length(); i++) {
							UploadFile file = UploadFile.parseJsonObject(arr.getJSONObject(i));
							if (file != null) {
								uploadFiles.add(file);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// A null or empty list still reaches the callback, which then reports an empty
				// result to the page instead of leaving it waiting.
				if (mUploadImgInfo.getUpMode() == 1) {
					callbackPicPathInfo(uploadFiles, false);
				} else {
					upload(uploadFiles, false);
				}

			}
		} else if (requestCode == 102) {
			// The camera result carries no file, so the capture path is read back from
			// MyUrlHelper, where the capture step stored it.
			String smallPicPath = MyUrlHelper.getCaptureFilePath();
			if (mUploadImgInfo.isCut()) {
				MyUrlHelper.cropPictureZoom(MainActivity.this, 103, smallPicPath, mUploadImgInfo);
			} else {
				uploadFiles = new ArrayList<>();
				uploadFiles.add(new UploadFile(smallPicPath));
				if (mUploadImgInfo.getUpMode() == 1) {
					callbackPicPathInfo(uploadFiles, true);
				} else {
					upload(uploadFiles, true);
				}
			}
		} else if (requestCode == 103) {
			String uploadUrl = data.getStringExtra("uploadFile");
			if (!TextUtils.isEmpty(uploadUrl)) {
				uploadFiles = new ArrayList<>();
				UploadFile file = UploadFile.parseJsonStr(uploadUrl);
				if (file != null) {
					uploadFiles.add(file);
				}
			}
			if (mUploadImgInfo.getUpMode() == 1) {
				callbackPicPathInfo(uploadFiles, false);
			} else {
				upload(uploadFiles, false);
			}
		}
	}

	public void exit() {
		if (mH5View != null) {
			mH5View.recycle();
		}
	}

	/**
	 * Removes any pending launch poll (what 2) so it cannot call showHome after the activity has
	 * started finishing.
	 */
	@Override
	public void finish() {
		super.finish();
		mHandler.removeMessages(2);
	}

	/**
	 * Builds each guide page view on demand. The position is reduced modulo guides.length, so with
	 * 3 guides position 4 shows index 1. An empty guides array or a null container yields null.
	 */
	private QsPagerListener qsPagerListener = new QsPagerListener() {
		@Override
		public View instantiateItem(ViewPager container, int position) {
			View ret_view = null;
			int guide_lenth = guides.length;
			if (container != null && guide_lenth > 0) {
				int index = position % guide_lenth;
				ret_view = buildGuideImg(index);
			}
			return ret_view;
		}
	};

	/**
	 * Stacks the welcome drawable, centred by its gravity, over a white rectangle. An inset of 0
	 * makes the image layer span the full bounds.
	 */
	private Drawable buildDefDrawable() {
		GradientDrawable bgDrawable = new GradientDrawable();
		bgDrawable.setShape(GradientDrawable.RECTANGLE);
		bgDrawable.setColor(resources.getColor(R.color.font_white));
		BitmapDrawable welcomeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.welcome, null);
		welcomeDrawable.setGravity(Gravity.CENTER);
		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bgDrawable, welcomeDrawable});
		layerDrawable.setLayerInset(1, 0, 0, 0, 0);
		return layerDrawable;
	}

	/**
	 * Indexes above maxIndex return null. Otherwise the image view fills its parent with centre
	 * crop, and a null guide slot leaves it empty.
	 */
	private ImageView buildGuideImg(int index) {
		if (index <= maxIndex) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			ImageView img = new ImageView(this);
			img.setLayoutParams(params);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Bitmap bitmap = guides[index];
			if (bitmap != null) {
				img.setImageBitmap(bitmap);
				guides[index] = bitmap;
			}
			return img;
		}
		return null;
	}

	/**
	 * Connects the guide pager to its adapter and to this activity's page listener, and makes the
	 * guide button end the guide through goHome.
	 */
	private void initGuideViews() {
		adapter = new ImgaePagerAdapter(qsPagerListener, guides.length);
		pager.setIntercept(false);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		LinearLayout btn_layout = findViewById(R.id.guide_button);
		btn_layout.setVisibility(LinearLayout.VISIBLE);
		btn_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		});
	}

	/**
	 * Adds one dot per guide to group. The first dot starts selected with the larger size:
	 * dotSelectedSize is 7 dp and dotSize 6 dp, both from onCreate. Every dot gets 4 dp margins on
	 * both sides. Also resets maxIndex, which the page listener relies on.
	 */
	private void initDots() {

		int length = guides.length;

		maxIndex = length - 1;

		dots = new ImageView[length];

		int width = dip2px(4);

		// 循环取得小点图片
		for (int i = 0; i < length; i++) {
			ImageView img = new ImageView(this);
			dots[i] = img;

			int size;
			// 默认点是选中的

			if (i == 0) {
				size = dotSelectedSize;
				dots[i].setBackgroundResource(R.drawable.wm_point_1);
			} else {
				size = dotSize;
				dots[i].setBackgroundResource(R.drawable.wm_point_0);
			}

			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(size, size));
			// 设置位置
			layout.leftMargin = width;
			layout.rightMargin = width;

			// 将图片加入到组里面
			group.addView(img, layout);

		}
		group.setVisibility(LinearLayout.VISIBLE);
	}

	/**
	 * Main-thread dispatcher. Worker threads and delayed launch steps send messages here, so the
	 * UI and page calls below always run on the main thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 2: {
					// While a downloaded welcome image is on screen, polling stops. Message 3,
					// scheduled by updateWelImg, opens home instead.
					if (isShowWelcome) {
						return;
					}
					long nowTime = System.currentTimeMillis();
					// Example: the first poll at about 500 ms finds nothing ready and re-polls
					// every 300 ms. The poll at about 1700 ms is past waitTimeout and shows home
					// even if the menus or the page are not ready.
					boolean isWelTimeOut = nowTime - welStartTime >= waitTimeout;
					if ((isMenuInit && isMainPageOk && !isInLoadWelImg) || isWelTimeOut) {
						showHome();
					} else {
						mHandler.sendEmptyMessageDelayed(2, 300);
					}
					break;
				}
				case 3: {
					showHome();
					break;
				}
				case 10:
					String msgText = "";
					if (msg.obj != null) {
						msgText = msg.obj.toString();
					}
					showProgressBar(msgText);
					break;
				case 11:
					closeProgressBar();
					break;
				case 12:
					String msgText1 = "";
					if (msg.obj != null) {
						msgText1 = msg.obj.toString();
					}
					showProgressBar(msgText1, true);
					break;
				// Ignored while a menu check is running. Once the footer has been built, a new
				// result no longer changes it, because initMenus returns early; only the
				// preference cache and newWelUrl are refreshed.
				case 13: {
					if (isMenuChecking) {
						return;
					}
					checkFooterMenus();
					LogUtil.checkDevice();
					break;
				}
				// Sent 1 s after a login starts. If the login broadcast has not cleared
				// isWxLogining by then, the flag and the progress bar are reset so that another
				// login can start.
				case 17: {
					if (isWxLogining) {
						isWxLogining = false;
						closeProgressBar();
					}
					break;
				}
				case 1000: {
					updateWelImg();
					break;
				}
				case 1001: {
					checkFooterMenus();
					break;
				}
				// 1002 uses the freshly fetched menus. 1003 comes after a failed or empty check
				// and falls back to the cached copy in preferences, or to the defaults.
				case 1002: {
					prepareMenuInfo(menuItems, true);
					break;
				}
				case 1003: {
					prepareMenuInfo(null, false);
					break;
				}
				// msg.obj is the map that payV2 returned on the pay thread. The progress bar shown
				// in doMyAlipay is closed first.
				case SDK_PAY_FLAG: {
					closeProgressBar();
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String result = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {

						JSONObject para = new JSONObject();
						try {
							para.put("result", 0);

							if (mH5View != null) {
								// The page receives the result as a single-quoted JSON string,
								// {"result":0}, not as an object.
								mH5View.loadJavascript("syncPageContent('aliPayResult','" + para.toString() + "')");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						if (TextUtils.equals(resultStatus, "6001")) {
							// 用户取消支付
							if (mH5View != null) {
								mH5View.loadJavascript("syncPageContent('onCancelPay')");
							}
						}
					}

					break;
				}

				// Results of checkVersionFunc: 301 means no newer version exists, 302 that the
				// version information could not be fetched.
				case 301:
					closeProgressBar();
					showWarningInfo("您的版本已经是最新的,无需升级", 0);
					break;

				case 302:
					closeProgressBar();
					showWarningInfo("版本信息获取失败", 0);
					break;

				default:
					break;
			}
		}

	};

	/**
	 * Sizes the default splash image and logo, then continues with the privacy check. topMargin is
	 * half of what remains of screenHeight after getRealPx(426).
	 */
	private void welcome() {
		{
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) img_welcome.getLayoutParams();
			layout.width = getRealPx(305);
			layout.height = getRealPx(331);
			// Example: with screenHeight 1600 and getRealPx(426) returning 852, topMargin is 374.
			layout.topMargin = (TycApplication.screenHeight - getRealPx(426)) / 2;
			img_welcome.setLayoutParams(layout);
			img_welcome.setImageResource(R.drawable.welcome);
		}

		{
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) img_welcome_logo.getLayoutParams();
			layout.width = getRealPx(106);
			layout.height = getRealPx(47);
			layout.bottomMargin = getRealPx(78);
			img_welcome_logo.setLayoutParams(layout);
			img_welcome_logo.setImageResource(R.drawable.welcome_logo);
		}

		// The splash sizes are set before this step, so the splash is already laid out behind any
		// privacy dialog.
		checkUserPrivacy();

	}

	/**
	 * At this point showPrivacy is set only by the market-channel check, because the menu check
	 * that also writes it runs later in subWelCome. The dialog appears until the user agrees once,
	 * which is stored as agreePrivacy; declining exits the app. On a first run without the dialog,
	 * agreePrivacy is still stored as true, so later launches skip the dialog.
	 */
	private void checkUserPrivacy() {
		if (UserUtil.isMarketChannel(TycApplication.channelId)) {
			showPrivacy = true;
		}

		if (showPrivacy && !preferences.getBoolean("agreePrivacy", false)) {
			isPrivacyDlgShow = true;

			new LdPrivacyDialog(this, new LdPrivacyDialog.OnCloseListener() {
				@Override
				public void onClose(String type, int index) {
					isPrivacyDlgShow = false;
					if ("yes".equals(type)) {
						preferences.edit().putBoolean("agreePrivacy", true).commit();
						checkEffect();
					} else {
						ExitAppUtils.getInstance().exit(0);
					}
				}
			}).show(0);
		} else {
			if (isFirstIn) {
				preferences.edit().putBoolean("agreePrivacy", true).commit();
			}
			checkEffect();
		}
	}

	/**
	 * On the first run, the clipboard is read in a Runnable posted to the decor view, and the
	 * launch continues after it. Later runs restore the effect id that checkClipboard saved for
	 * the current channel into TycApplication.uploadPath.
	 */
	private void checkEffect() {
		if (isFirstIn) {
			getWindow().getDecorView().post(new Runnable() {
				@Override
				public void run() {
					checkClipboard();
					welcomeAfterUserAllow();
				}
			});
		} else {
			TycApplication.uploadPath = preferences.getString("effectId_" + TycApplication.channelId, "");
			welcomeAfterUserAllow();
		}

	}

	/**
	 * Runs the app-level initialisation that waits for consent, clears the first-run flag, and
	 * then opens the lock screen (result 901). The lock screen is used only when an app password
	 * is set, no call is active and no third-party verification is running; otherwise the launch
	 * continues at once.
	 */
	private void welcomeAfterUserAllow() {
		TycApplication.getInstance().initAfterPrivacy();
		if (isFirstIn) {
			preferences.edit().putBoolean("isFirstIn", false).commit();
		}
		LogUtil.checkDevice();

		// 设置了应用密码时先进入锁屏页
		if (!TextUtils.isEmpty(UserUtil.getAppPwd(this)) && !TUICallKit.createInstance(this).isCalling()
				&& !ThirdSdkManager.isInVerifying) {
			Intent intent = new Intent(this, MyLockActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 901);
		} else {
			subWelCome();
		}
	}

	/**
	 * Reads the first item of a plain-text primary clip. If the trimmed text matches the pattern,
	 * it may adopt the digits as the channel id and store the optional trailing value as the
	 * effect id. Any match, used or not, replaces the clipboard with an empty plain-text clip;
	 * text that does not match is left alone. Exceptions are logged and ignored.
	 */
	private void checkClipboard() {
		try {
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			if (!clipboardManager.hasPrimaryClip()) {
				return;
			}

			ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
			if (primaryClipDescription == null || !primaryClipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
				return;
			}

			ClipData primaryClip = clipboardManager.getPrimaryClip();
			if (primaryClip == null || primaryClip.getItemCount() == 0) {
				return;
			}

			ClipData.Item item = primaryClip.getItemAt(0);
			if (item == null || item.getText() == null) {
				return;
			}

			// 从剪贴板解析渠道号与效果标识
			String clipText = item.getText().toString().trim();
			// The whole text must be "LED:LDL=", then 1 to 7 digits, then ":LED". It may be
			// followed by " LDEFF:", 1 to 20 letters, "=", a value of 1 to 512 characters from the
			// class, and ":LDEFF". Group 1 is the digits, group 2 the optional tail, group 3 the
			// value.
			String regex = "^LED:LDL=([0-9]{1,7}):LED( LDEFF:[A-Za-z]{1,20}=([A-Z0-9a-z$._%+-=]{1,512}):LDEFF)?$";
			Matcher matcher = Pattern.compile(regex).matcher(clipText);
			boolean isMatch = false;

			if (matcher.matches()) {
				// groupCount is fixed by the pattern at 3, even on a match without the tail. In
				// that case group(3) is null, which the isEmpty check below handles.
				int groupCnt = matcher.groupCount();
				if (groupCnt > 0) {
					String liftText = matcher.group(1);
					// Digits that are themselves a market channel, or that parse to 0 or less, are
					// not adopted. The active channel is replaced only while the current channel
					// is a market channel.
					if (!StringUtil.isEmpty(liftText) && !UserUtil.isMarketChannel(liftText)) {
						int liftId = StringUtil.parseInt(liftText, -1);
						if (liftId > 0) {
							if (UserUtil.isMarketChannel(TycApplication.channel)) {
								TycApplication.channelId = liftText;
								UserUtil.setPopChannel(TycApplication.getInstance(), liftId);
							}

							if (groupCnt >= 3) {
								String effectId = matcher.group(3);
								// The effect id is kept only when the clipboard's digits are now
								// the active channel, for example right after adoption above. It
								// is saved under effectId_<channel>, where checkEffect finds it on
								// later launches.
								if (!TextUtils.isEmpty(effectId) && liftText.equals(TycApplication.channelId)) {
									TycApplication.uploadPath = effectId;
									preferences.edit().putString("effectId_" + TycApplication.channelId, effectId).commit();
								}
							}
						}
					}
				}

				isMatch = true;
			}

			if (isMatch) {
				clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the menu fetch, stamps welStartTime (also stored as TycApplication.lastTime),
	 * schedules the first launch poll 500 ms later, and runs a silent version check. It is reached
	 * either directly from the launch path or after the lock screen returns RESULT_OK.
	 */
	private void subWelCome() {
		checkFooterMenus();
		welStartTime = System.currentTimeMillis();
		TycApplication.lastTime = welStartTime;
		mHandler.sendEmptyMessageDelayed(2, 500);

		MarketUtil.checkVersion(false, false, null);
	}

	/**
	 * Runs once per activity. The footer is built from the defaults if the server result has not
	 * built it yet. Then the guide or the home tabs appear, the splash views are removed and the
	 * downloaded bitmap is recycled. img_welcome is nulled last, so this cleanup and the check in
	 * updateWelImg can each see it only once.
	 */
	private void showHome() {
		if (isIntoHome) {
			return;
		}
		isIntoHome = true;

		initMenus(null);

		isInitFinished = true;
		if (isGuide) {
			initGuideViews();

			initDots();
			mGuideView.setVisibility(RelativeLayout.VISIBLE);
		} else {
			showHomePage();
		}

		if (img_welcome != null) {
			img_welcome_background.setVisibility(View.GONE);
			img_welcome.setVisibility(View.GONE);
			img_welcome_logo.setVisibility(View.GONE);
			img_welcome.setBackgroundResource(0);
			// A view without a parent makes the cast or removal throw inside the try, and the
			// error is ignored.
			try {
				ViewGroup viewGroup = (ViewGroup) img_welcome.getParent();
				viewGroup.removeView(img_welcome);
			} catch (Exception e) {
			}

			img_welcome_new.setVisibility(View.GONE);
			img_welcome_new.setImageBitmap(null);
			try {
				ViewGroup viewGroup = (ViewGroup) img_welcome_new.getParent();
				viewGroup.removeView(img_welcome_new);
			} catch (Exception e) {
			}
			if (newBitmap != null) {
				newBitmap.recycle();
				newBitmap = null;
			}

			img_welcome = null;
		}
	}

	/**
	 * Marks home as visible, which also stops loadNewWel from using a late welcome image. onShow
	 * is sent only if the page has already reported loaded. A notification's page opens now.
	 */
	private void showHomePage() {
		isShowHome = true;
		TycApplication.commandCheckEnabled = true;
		fullScreenMyPage(false, false, false);
		CommandUtil.checkCommand();
		notifyPageShowFunc();
		openPushPage();
	}

	/**
	 * Ends the guide only once: isGoHome is checked again under a class lock, so the guide button
	 * and the last-page swipe cannot both run it. It stores that the guide was seen, tears down
	 * the guide views, shows home, then recycles the guide bitmaps and drops the array.
	 */
	private void goHome() {
		if (!isGoHome) {
			synchronized (MainActivity.class) {
				if (!isGoHome) {
					isGoHome = true;
					isGuide = false;
					setGuided();

					adapter.notifyDataSetChanged();
					pager.destroyDrawingCache();

					mGuideView.setVisibility(RelativeLayout.GONE);
					mGuideView.removeAllViews();

					showHomePage();
					try {
						for (Bitmap bitmap : guides) {
							if (bitmap != null) {
								bitmap.recycle();
							}
						}
						guides = null;
						System.gc();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * onCreate reads isGuide with a default of false. Writing false here keeps the guide from
	 * showing on later launches.
	 */
	private void setGuided() {
		SharedPreferences.Editor editor = preferences.edit();
		// 存入数据
		editor.putBoolean("isGuide", false);
		// 提交修改
		editor.commit();
	}

	// 设置当前view
	private void setCurrentDot(int position) {

		// Every dot is resized on each call: the dot at position gets dotSelectedSize and the
		// selected drawable, all others get dotSize and the normal drawable.
		this.currentIndex = position;

		for (int i = 0; i < dots.length; i++) {
			ImageView img = dots[i];
			if (i == position) {
				// 选中的图片比普通的图片略大
				LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) img.getLayoutParams();
				layout.height = layout.width = dotSelectedSize;
				img.setLayoutParams(layout);
				img.setBackgroundResource(R.drawable.wm_point_1);
			} else {
				// 普通图片比选中的图片略小
				LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) img.getLayoutParams();
				layout.height = layout.width = dotSize;
				img.setLayoutParams(layout);
				img.setBackgroundResource(R.drawable.wm_point_0);
			}
		}
	}

	/**
	 * Bridge through which the fragments' pages call into the activity. Calls can arrive on other
	 * threads, so UI work runs directly only on the main looper and is otherwise posted with
	 * runOnUiThread. Calls aimed at a fragment look it up by tab index and are dropped if that tab
	 * has no fragment yet.
	 */
	private TyBaseFragment.H5InterfaceDelegate h5Delegate = new TyBaseFragment.H5InterfaceDelegate() {
		@Override
		public void closePageLoading(boolean bSuccess, final int index) {
			//关闭H5加载动画
			if (!isMainPageOk) {
				isMainPageOk = bSuccess;
			}

			if (isMainLooper()) {
				TyBaseFragment frag = getFragmentByIndex(index);
				if (frag != null) {
					frag.closePageLoading(bSuccess);
				}
			} else {
				final boolean success = bSuccess;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						TyBaseFragment frag = getFragmentByIndex(index);
						if (frag != null) {
							frag.closePageLoading(success);
						}
					}
				});
			}
		}

		@Override
		public void updateHeaderTitle(final String strTitle) {
		}

		@Override
		public void showProgressBar(final String msgStr, final boolean isFullScreen) {
			if (isMainLooper()) {
				MainActivity.this.showProgressBar(msgStr, isFullScreen);
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MainActivity.this.showProgressBar(msgStr, isFullScreen);
					}
				});
			}
		}

		@Override
		public void closeProgressBar() {
			if (isMainLooper()) {
				MainActivity.this.closeProgressBar();
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MainActivity.this.closeProgressBar();
					}
				});
			}
		}

		@Override
		public void checkVersion(final String loadingStr) {
			if (isMainLooper()) {
				checkVersionFunc(loadingStr);
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						checkVersionFunc(loadingStr);
					}
				});
			}
		}

		@Override
		public void wxInit(final String appId) {
			if (isMainLooper()) {
				WeixinMuliApi.init(appId);
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						WeixinMuliApi.init(appId);
					}
				});
			}
		}

		// Logins started from the page always pass showWindow false.
		@Override
		public void wxLogin(final String mch_id) {
			if (isMainLooper()) {
				doMyWxLogin(false, mch_id);
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						doMyWxLogin(false, mch_id);
					}
				});
			}
		}

		@Override
		public void wxPay(final String payData) {
			if (isMainLooper()) {
				doMyWxPay(payData);
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						doMyWxPay(payData);
					}
				});
			}

		}

		@Override
		public void aliPay(final String data) {
			if (isMainLooper()) {
				doMyAlipay(data);
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						doMyAlipay(data);
					}
				});
			}
		}

		// Builds the device and app JSON for the page. Build fields and location parts are added
		// only when they are not empty, and the location only when ThirdSdkManager has one. The
		// imei and imsi keys carry the push token and the device token. A JSONException stops
		// filling in fields, but whatever was already added is still returned.
		@Override
		public String getAppInfo() {

			String product = Build.PRODUCT;
			String model = Build.MODEL;
			String device = Build.DEVICE;
			String manufacturer = Build.MANUFACTURER;
			JSONObject obj = new JSONObject();
			try {
				obj.put("androidID", TycApplication.androidId);
				obj.put("imei", TycApplication.pushToken);
				obj.put("imsi", TycApplication.deviceToken);

				if (!StringUtil.isEmpty(product)) {
					obj.put("product", product);
				}

				if (!StringUtil.isEmpty(model)) {
					obj.put("model", model);
				}

				if (!StringUtil.isEmpty(device)) {
					obj.put("device", device);
				}

				if (!StringUtil.isEmpty(manufacturer)) {
					obj.put("manufacturer", manufacturer);
				}

				obj.put("channel", TycApplication.channelId);
				obj.put("vnname", TycApplication.versionName);
				obj.put("vncode", TycApplication.versionCode);

				obj.put("devuid", TycApplication.devUid);
				obj.put("chluid", TycApplication.chlUid);
				obj.put("pkg", TycApplication.packageName);
				obj.put("mxAppName", TycApplication.appName);
				obj.put("mxAppid", TycApplication.mxAppId);

				obj.put("sdkint", TycApplication.sdkInt);

				UserLocation userLocation = ThirdSdkManager.getUserLocation();
				if (userLocation != null) {
					if (!StringUtil.isEmpty(userLocation.getProvince())) {
						obj.put("province", userLocation.getProvince());
					}

					if (!StringUtil.isEmpty(userLocation.getCity())) {
						obj.put("city", userLocation.getCity());
					}

					if (!StringUtil.isEmpty(userLocation.getDistrict())) {
						obj.put("district", userLocation.getDistrict());
					}

					obj.put("lon", userLocation.getLongitude());
					obj.put("lat", userLocation.getLatitude());
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return obj.toString();
		}

		@Override
		public void onekeyLogin() {
			startOneKeyLogin(false);
		}

		// Unless useOld is true, the newer picker (openMyAlbumFunc) is used and reads its options
		// from the JSON itself; imgType 1 (chooseFromAlbum) makes it return paths (upMode 1), as on
		// the old path, where imgType becomes upMode. Invalid JSON is logged and ignored.
		@Override
		public void selectFromAlbum(String strJson, int imgType) {
			if (TextUtils.isEmpty(strJson)) {
				return;
			}
			try {
				final JSONObject jsonObject = new JSONObject(strJson);

				if (!jsonObject.optBoolean("useOld")) {
					if (imgType == 1) {
						jsonObject.put("upMode", 1);
					}
					if (isMainLooper()) {
						openMyAlbumFunc(jsonObject);
					} else {
						runOnUiThread(() -> openMyAlbumFunc(jsonObject));
					}
					return;
				}

				// Old path: the options come from UploadImgInfo.parseJson, and a null result drops
				// the request without opening anything.
				mUploadImgInfo = UploadImgInfo.parseJson(jsonObject);
				if (mUploadImgInfo == null) {
					return;
				}
				mUploadImgInfo.setUpMode(imgType);

				if (isMainLooper()) {
					openAlbumFunc(101);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							openAlbumFunc(101);
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// Stores the parsed options, with imgType as upMode, and opens the camera as request 102.
		// Empty or invalid JSON, or options that parse to null, do nothing.
		@Override
		public void selectFromCamera(String strJson, int imgType) {
			if (TextUtils.isEmpty(strJson)) {
				return;
			}
			try {
				final JSONObject jsonObject = new JSONObject(strJson);
				mUploadImgInfo = UploadImgInfo.parseJson(jsonObject);
				if (mUploadImgInfo == null) {
					return;
				}
				mUploadImgInfo.setUpMode(imgType);

				if (isMainLooper()) {
					openCameraFunc(102);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							openCameraFunc(102);
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void doMyDlsometh(final String paramJson) {
			if (isMainLooper()) {
				MainActivity.this.doMyDlsometh(paramJson);
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MainActivity.this.doMyDlsometh(paramJson);
					}
				});
			}
		}

		@Override
		public void clearKeybackFunc() {
			keybackFunc = null;
		}

		@Override
		public void setKeybackFunc(final String funcName) {
			keybackFunc = funcName;
		}

		// Only toggles the footer mask: a non-empty name shows it with animation, and an empty one
		// hides it. The script that toolKeyEventBack runs comes from the current fragment's
		// getKeybackDlFunc.
		@Override
		public void setKeybackDlFunc(final String funcName) {
			if (isMainLooper()) {
				if (TextUtils.isEmpty(funcName)) {
					hideMask(true);
				} else {
					showMask(true);
				}
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (TextUtils.isEmpty(funcName)) {
							hideMask(true);
						} else {
							showMask(true);
						}
					}
				});
			}
		}

		// Called without switching threads. An unknown code selects tab 0.
		@Override
		public void redirectToHome(final String pageCode) {
			switchMenuFunc(pageCode, 0);
		}

		// Empty args skip opening the page, but the device check still runs.
		@Override
		public void openNewWin(final String args) {
			if (!TextUtils.isEmpty(args)) {
				if (isMainLooper()) {
					openNewPageFunc(args);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							openNewPageFunc(args);
						}
					});
				}
			}

			LogUtil.checkDevice();
		}

		// Returns the effect id restored or read from the clipboard, or an empty string when there
		// is none.
		@Override
		public String getEffectId() {
			if (!TextUtils.isEmpty(TycApplication.uploadPath)) {
				return TycApplication.uploadPath;
			}
			return "";
		}

		@Override
		public void showReportDialog() {
			mHandler.sendEmptyMessage(201);
		}

		// Empty text is ignored. Otherwise the QR code dialog opens on the main thread.
		@Override
		public void showQrcode(final String str) {
			if (TextUtils.isEmpty(str)) {
				return;
			}
			if (isMainLooper()) {
				new QgCodeDialog(MainActivity.this).show(str);
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new QgCodeDialog(MainActivity.this).show(str);
					}
				});
			}
		}

		@Override
		public void setPullDownEnabled(final boolean enabled, final int index) {
			if (isMainLooper()) {
				TyBaseFragment frag = getFragmentByIndex(index);
				if (frag != null) {
					frag.setPullDownEnabled(enabled);
				}
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						TyBaseFragment frag = getFragmentByIndex(index);
						if (frag != null) {
							frag.setPullDownEnabled(enabled);
						}
					}
				});
			}
		}

		// The boolean reaches the fragment as 1 or 0.
		@Override
		public void setRefreshing(final boolean refreshing, final int index) {
			if (isMainLooper()) {
				TyBaseFragment frag = getFragmentByIndex(index);
				if (frag != null) {
					frag.setRefreshing(refreshing ? 1 : 0);
				}
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						TyBaseFragment frag = getFragmentByIndex(index);
						if (frag != null) {
							frag.setRefreshing(refreshing ? 1 : 0);
						}
					}
				});
			}

		}

		// Stores the header right button for a tab. It is ignored when the map already has more
		// than 10 entries, or when btnInfo is empty, invalid or has no name. A second call for the
		// same index replaces the entry. Only the visible tab's header is redrawn now; other tabs
		// pick up their entry when setTabSelection calls modifyRightBtn.
		@Override
		public void updateHeaderBtn(final int index, String btnInfo) {
			if (headerBtnMap.size() > 10) {
				return;
			}
			if (TextUtils.isEmpty(btnInfo)) {
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(btnInfo);
				if (TextUtils.isEmpty(jsonObject.optString("name"))) {
					return;
				}
				headerBtnMap.put(index, jsonObject);
				if (index == tabIndex) {
					if (isMainLooper()) {
						modifyRightBtn();
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								modifyRightBtn();
							}
						});
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	public TyBaseFragment.H5InterfaceDelegate getH5Delegate() {
		return h5Delegate;
	}

	/**
	 * Shows the loading text and runs a forced version check. Success with result 0, meaning no
	 * update, shows the "already latest" warning after 1.5 s. A failure shows the error at once.
	 * Any other successful result only closes the progress bar.
	 */
	private void checkVersionFunc(String loadingStr) {
		showProgressBar(loadingStr);
		MarketUtil.checkVersion(true, false, new MarketUtil.OnCallbackListener() {
			@Override
			public void onCallback(boolean success, int result) {
				if (success && result == 0) {
					mHandler.sendEmptyMessageDelayed(301, 1500);
				} else if (!success) {
					mHandler.sendEmptyMessage(302);
				} else {
					mHandler.sendEmptyMessage(11);
				}
			}
		});
	}

	/**
	 * Draws the header's right button from the current tab's entry. It is hidden when there is no
	 * entry or no name. The colour defaults to font_all_black, and an unparsable colour keeps the
	 * button's previous text colour.
	 */
	private void modifyRightBtn() {
		JSONObject btnInfo = headerBtnMap.get(tabIndex);
		String btnName = "";
		String ftColor = "";
		if (btnInfo != null) {
			btnName = btnInfo.optString("name");
			ftColor = btnInfo.optString("color");
		}

		if (TextUtils.isEmpty(btnName)) {
			btn_right.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(ftColor)) {
				btn_right.setTextColor(resources.getColor(R.color.font_all_black));
			} else {
				try {
					btn_right.setTextColor(Color.parseColor(ftColor));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			btn_right.setText(btnName);
			btn_right.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts a login tagged with this activity's toString; the receiver compares the tag so that
	 * only its own result is accepted. A return of 1 means it started and schedules message 17
	 * after 1 s. Any other value reports errCode to the page as a string, and 0 also warns that
	 * the app may not be installed. A second call while a login is in progress is ignored.
	 */
	@Override
	public void doMyWxLogin(boolean showWindow, String mch_id) {
		super.doMyWxLogin(showWindow, mch_id);

		if (isWxLogining) {
			return;
		}
		isWxLogining = true;
		int ret = WeixinMuliApi.getInstance().login(mch_id, toString());

		if (ret != 1) {
			isWxLogining = false;
			if (mH5View != null) {
				JSONObject para = new JSONObject();
				try {
					para.put("errCode", ret);
					mH5View.loadJavascript("syncPageContent('wxLoginResult','" + para.toString() + "')");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (ret == 0) {
				showWarningInfo("请检查是否安装微信", 1);
			}
		} else {
			mHandler.sendEmptyMessageDelayed(17, 1000);
		}

	}

	/**
	 * Builds syncPageContent('name', param). With transMode true, paramStr is inserted as raw
	 * JavaScript, or null when empty; with false it is wrapped in single quotes as a string.
	 * Example: for name a and param {"x":1}, the call is syncPageContent('a',{"x":1}) or
	 * syncPageContent('a','{"x":1}'). Nothing runs without a view or a name.
	 */
	private void doCallPageFunc(String funcName, String paramStr, boolean transMode) {
		if (mH5View != null && !StringUtil.isEmpty(funcName)) {
			if (StringUtil.isEmpty(paramStr)) {
				paramStr = "";
			}
			if (transMode) {
				if (TextUtils.isEmpty(paramStr)) {
					mH5View.loadJavascript("syncPageContent('" + funcName + "',null)");
				} else {
					mH5View.loadJavascript("syncPageContent('" + funcName + "'," + paramStr + ")");
				}
			} else {
				mH5View.loadJavascript("syncPageContent('" + funcName + "','" + paramStr + "')");
			}
		}
	}

	@Override
	public void callPageFunc(final String funcName, final String paramStr, final boolean transMode) {
		super.callPageFunc(funcName, paramStr, transMode);

		if (isMainLooper()) {
			doCallPageFunc(funcName, paramStr, transMode);
		} else {
			runOnUiThread(() -> doCallPageFunc(funcName, paramStr, transMode));
		}
	}

	/**
	 * Only one check runs at a time: isMenuChecking is tested and set under this activity's lock.
	 * The worker GETs the menu config. A parsable reply stores showPrivacy, the menus (only when
	 * status is true, otherwise empty), their end time and the privacy flag, then posts 1002 and
	 * starts the welcome image download. An empty reply or an exception posts 1003.
	 */
	private void checkFooterMenus() {
		synchronized (this) {
			if (isMenuChecking) {
				return;
			}
			isMenuChecking = true;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				// The query sends the version code, channel, package, the device parameters from
				// UserTagUtil and the SDK level. The encoded user id is added only when someone is
				// logged in.
				String url = ServerResoure.getBaseUrl() + "iploc/checkMenus?vncode=" + TycApplication.versionCode + "&channel=" + TycApplication.channelId + "&pkg="
						+ TycApplication.packageName + UserTagUtil.getDeviceParams() + "&sdkint=" + Build.VERSION.SDK_INT;

				if (!TextUtils.isEmpty(TycApplication.loginUserId)) {
					url += "&prv_sign=" + StringUtil.encodeUrl(TycApplication.loginUserId);
				}
				String strOut = SocketHttpRequester.get(url);
				if (!TextUtils.isEmpty(strOut)) {
					try {
						JSONObject jsonOut = new JSONObject(strOut);

						showPrivacy = jsonOut.optBoolean("showPrivacy", false);

						JSONArray jsonArray = null;
						if (jsonOut.optBoolean("status")) {
							jsonArray = jsonOut.optJSONArray("menus");
						}
						JSONArray tempMenuItems = jsonArray;
						menuItems = tempMenuItems;
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("menuItems", tempMenuItems == null ? "" : tempMenuItems.toString());
						editor.putLong("menuEndTime", jsonOut.optLong("endTime", 0L));
						// Stored as "<channel>:YES" or "<channel>:NO", so the value records which
						// channel the flag came from.
						editor.putString("showPrivacy", TycApplication.channelId + ":" + (showPrivacy ? "YES" : "NO"));
						editor.commit();

						newWelUrl = jsonOut.optString("welImgUrl");

						mHandler.sendEmptyMessage(1002);

						loadNewWel();
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(1003);
					}
				} else {
					mHandler.sendEmptyMessage(1003);
				}

			}
		}).start();
	}

	/**
	 * Shared by prepareMenuInfo and its icon download thread. It starts true and is set false when
	 * an item lacks an icon or a download fails. Nothing here sets it back to true, so later
	 * preparations in this activity fall back to the defaults.
	 */
	private boolean isPrepareOk = true;

	/**
	 * optString returns an empty string for missing keys, so absent icons become empty strings
	 * that prepareMenuInfo rejects. A missing flag becomes 0, and the title copies the name.
	 */
	private FooterMenu parseMenuInfo(JSONObject menuItem) {
		FooterMenu footerMenu = new FooterMenu();
		footerMenu.setCode(menuItem.optString("code"));
		footerMenu.setName(menuItem.optString("name"));
		footerMenu.setUrl(menuItem.optString("url"));
		footerMenu.setIconSel(menuItem.optString("icon"));
		footerMenu.setIconUnsel(menuItem.optString("iconUnsel"));
		footerMenu.setTitle(footerMenu.getName());
		footerMenu.setFlag(menuItem.optInt("flag"));
		return footerMenu;
	}

	/**
	 * With bChecked false, the cached menus are used only if present and not expired. menuEndTime
	 * is in seconds, and 0 means no expiry: with end 1000, now 999 uses the cache and now 1000
	 * does not. At least two items are required. Items with flag bit 1 need both remote icons.
	 * Items without it use bundled drawables when their code is index, message, friends or my, and
	 * otherwise switch to remote icons.
	 */
	private void prepareMenuInfo(JSONArray jsonArray, boolean bChecked) {
		if (!bChecked) {
			String menuItemsStr = preferences.getString("menuItems", "");
			long menuEndTime = preferences.getLong("menuEndTime", 0L);
			long nowTime = System.currentTimeMillis() / 1000;
			if (!TextUtils.isEmpty(menuItemsStr) && (menuEndTime == 0 || nowTime < menuEndTime)) {
				try {
					jsonArray = new JSONArray(menuItemsStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		final List<String> imgUrlList = new ArrayList<>();
		final List<FooterMenu> menuList = new ArrayList<>();

		if (jsonArray != null && jsonArray.length() > 1) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject menuItem = null;
				try {
					menuItem = jsonArray.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (menuItem != null) {
					FooterMenu footerMenu = parseMenuInfo(menuItem);
					int flag = footerMenu.getFlag();
					if ((flag & 1) == 1) {
						if (StringUtil.isEmpty(footerMenu.getIconSel()) || StringUtil.isEmpty(footerMenu.getIconUnsel())) {
							isPrepareOk = false;
							break;
						}

						imgUrlList.add(footerMenu.getIconSel());
						imgUrlList.add(footerMenu.getIconUnsel());
					} else {
						String strCode = "," + footerMenu.getCode() + ",";

						// Wrapping the code in commas prevents partial matches: "dex" becomes
						// ",dex,", which the list does not contain.
						if (",index,message,friends,my,".contains(strCode)) {
							// 底部Tab无需处理
						} else if (StringUtil.isEmpty(footerMenu.getIconSel()) || StringUtil.isEmpty(footerMenu.getIconUnsel())) {
							isPrepareOk = false;
							break;
						} else {
							flag |= 1;
							imgUrlList.add(footerMenu.getIconSel());
							imgUrlList.add(footerMenu.getIconUnsel());
						}

					}
					footerMenu.setFlag(flag);
					menuList.add(footerMenu);
				}
			}
		}

		if (isPrepareOk) {
			if (!imgUrlList.isEmpty()) {
				// Icons are downloaded on a worker thread, and a failed download stops the loop
				// and marks the menus as unusable. Each bitmap is attached to the first item whose
				// selected URL, or failing that unselected URL, equals the downloaded URL.
				new Thread(new Runnable() {
					@Override
					public void run() {
						for (String url : imgUrlList) {
							String savePath = HttpUtil.download(url);
							if (TextUtils.isEmpty(savePath)) {
								isPrepareOk = false;
								break;
							}
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = true;
							options.inSampleSize = 1;
							options.inPreferredConfig = Bitmap.Config.RGB_565;
							options.inJustDecodeBounds = false;
							options.inInputShareable = true;
							options.inPurgeable = true;
							Bitmap bitmap = BitmapFactory.decodeFile(savePath, options);
							for (FooterMenu item : menuList) {
								if (url.equals(item.getIconSel())) {
									item.setIconSelBm(bitmap);
									break;
								} else if (url.equals(item.getIconUnsel())) {
									item.setIconUnselBm(bitmap);
									break;
								}
							}
						}

						// Skipped if another path has already built the footer in the meantime,
						// such as showHome using the defaults after the timeout.
						if (!isMenuInit) {
							initMenusInThread(menuList);
						}
					}
				}).start();
			} else {
				initMenus(menuList);
			}
		} else {
			initMenus(null);
		}
	}

	/**
	 * Reads isPrepareOk again on the main thread, after all downloads, to choose between the
	 * fetched menus and the defaults.
	 */
	private void initMenusInThread(final List<FooterMenu> menus) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isPrepareOk) {
					initMenus(menus);
				} else {
					initMenus(null);
				}
			}
		});
	}

	/**
	 * Builds the footer only once. A list of two or more menus is used as is; null or a shorter
	 * list gives the four defaults. isMenuInit is checked again under a class lock before the
	 * build.
	 */
	private void initMenus(final List<FooterMenu> menus) {
		if (isMenuInit) {
			return;
		}
		synchronized (MainActivity.class) {
			if (!isMenuInit) {
				if (menus != null && menus.size() > 1) {
					footerMenus = menus;
				} else {
					initMenusOfDef();
				}
				initMenusInfo();
				isMenuInit = true;
			}
		}
	}

	/**
	 * Four default tabs, index, message, friends and my, pointing at bundled page paths with
	 * paired drawables. The fifth footer slot stays hidden because initMenusInfo hides slots
	 * beyond the list.
	 */
	private void initMenusOfDef() {
		StringUtil.parseInt(TycApplication.channelId);
		UserUtil.isMarketChannel(TycApplication.channelId);
		footerMenus = new ArrayList<>();
		footerMenus.add(new FooterMenu(resources.getString(R.string.menu_text_home), "index", "home/index.htm",
				R.drawable.menu_index2, R.drawable.menu_index1));
		footerMenus.add(new FooterMenu(resources.getString(R.string.menu_text_message), "message", "home/message.htm",
				R.drawable.menu_message2, R.drawable.menu_message1));
		footerMenus.add(new FooterMenu(resources.getString(R.string.menu_text_friends), "friends", "home/friends.htm",
				R.drawable.menu_friends2, R.drawable.menu_friends1));
		footerMenus.add(new FooterMenu(resources.getString(R.string.menu_text_my), "my", "home/my.htm",
				R.drawable.menu_my2, R.drawable.menu_my1));
	}

	private List<FooterMenu> footerMenus;

	private ImageView[] menuImages;

	private TextView[] menuTexts;
	private TextView[] menuDots;// 底部按钮红点

	private FooterMenu getFooterMenuByTabIndex(int tabIndex) {
		if (footerMenus != null && tabIndex < footerMenus.size()) {
			return footerMenus.get(tabIndex);
		}
		return null;
	}

	/**
	 * Unknown or empty codes map to tab 0.
	 */
	private int getTabIndexByCode(String pageCode) {
		return getTabIndexByCode(pageCode, 0);
	}

	/**
	 * Returns the index of the first menu with this code, otherwise defTabIndex. Example:
	 * "message" in the default menus gives 1.
	 */
	private int getTabIndexByCode(String pageCode, int defTabIndex) {
		if (TextUtils.isEmpty(pageCode) || footerMenus == null) {
			return defTabIndex;
		}
		for (int i = 0; i < footerMenus.size(); i++) {
			FooterMenu footerMenu = footerMenus.get(i);
			if (pageCode.equals(footerMenu.getCode())) {
				return i;
			}
		}
		return defTabIndex;
	}

	private void switchMenuFunc(String pageCode, int pageSeq) {
		setTabSelection(getTabIndexByCode(pageCode), pageSeq);
	}

	/**
	 * Goes through all five footer slots: slots beyond the menu list are hidden, and the rest get
	 * a name and icons. Items without flag bit 1 look up drawables named menu_<code>1 for
	 * unselected and menu_<code>2 for selected in the app package; a name that does not exist
	 * yields id 0. Slot 0 starts selected, then the dots are sized and tab 0 opens.
	 */
	private void initMenusInfo() {
		if (footerMenus == null || footerMenus.size() <= 0) {
			return;
		}

		int footerMenuSize = footerMenus.size();
		int menuSize = menuViewItems.length;

		for (int i = 0; i < menuSize; i++) {
			boolean itemVisible = true;
			if (i < footerMenuSize) {
				FooterMenu footerMenu = footerMenus.get(i);

				int flag = footerMenu.getFlag();
				if ((flag & 1) != 1) {
					String prefix = "menu_" + footerMenu.getCode();
					int imgId1 = resources.getIdentifier(prefix + "1", "drawable", TycApplication.packageName);
					int imgId2 = resources.getIdentifier(prefix + "2", "drawable", TycApplication.packageName);

					footerMenu.setIconUnselId(imgId1);
					footerMenu.setIconSelId(imgId2);
				}

				setMenuIcon(i, i == 0);
				menuTexts[i].setText(footerMenu.getName() == null ? "" : footerMenu.getName());
				itemVisible = true;
			} else {
				itemVisible = false;
			}

			menuViewItems[i].setVisibility(itemVisible ? View.VISIBLE : View.GONE);
		}

		initMenuDots();
		setTabSelection(0, 0);
	}

	/**
	 * Items with flag bit 1 show downloaded bitmaps, the others resource ids. An index past the
	 * list is ignored.
	 */
	private void setMenuIcon(int index, boolean isSelected) {

		if (index < footerMenus.size()) {
			FooterMenu footerMenu = footerMenus.get(index);
			if ((footerMenu.getFlag() & 1) == 1) {
				menuImages[index].setImageBitmap(isSelected ? footerMenu.getIconSelBm() : footerMenu.getIconUnselBm());
			} else {
				menuImages[index].setImageResource(isSelected ? footerMenu.getIconSelId() : footerMenu.getIconUnselId());
			}
		}

	}

	private TextView menuHomeText;
	private TextView menuFifthText;
	private TextView menuFourthText;
	private TextView menuSecondText;
	private TextView menuThirdText;
	private ImageView menuHomeImageView;
	private ImageView menuFifthImageView;
	private ImageView menuFourthImageView;
	private ImageView menuSecondImageView;
	private ImageView menuThirdImageView;
	private Resources resources;

	/**
	 * Whether the privacy dialog is required. Set from the menu check reply, and forced on for
	 * market channels in checkUserPrivacy.
	 */
	private boolean showPrivacy;

	private void resetMenuIcon() {
		if (footerMenus == null || footerMenus.size() <= 0) {
			return;
		}

		int footerMenuSize = footerMenus.size();

		for (int i = 0; i < menuImages.length; i++) {
			if (i < footerMenuSize) {
				setMenuIcon(i, false);
			}
		}
	}

	/**
	 * Resets all five labels to the unselected colour, all icons to unselected and hides the right
	 * button; setTabSelection then marks the new tab and redraws the button.
	 */
	private void clearCurrSelection() {
		int selDefColor = resources.getColor(R.color.menu_tab_unselected);
		menuHomeText.setTextColor(selDefColor);
		menuSecondText.setTextColor(selDefColor);
		menuThirdText.setTextColor(selDefColor);
		menuFourthText.setTextColor(selDefColor);
		menuFifthText.setTextColor(selDefColor);
		resetMenuIcon();
		btn_right.setVisibility(View.GONE);
	}

	/**
	 * Hides every visible tab fragment in the transaction. When the current tab is chosen again,
	 * nothing is hidden, so it stays on screen.
	 */
	private void hideFragments(FragmentTransaction transaction, boolean isRepeat) {
		if (isRepeat) {
			return;
		}
		if (homeFragment != null && !homeFragment.isHidden()) {
			transaction.hide(homeFragment);
		}
		if (secondFragment != null && !secondFragment.isHidden()) {
			transaction.hide(secondFragment);
		}
		if (thirdFragment != null && !thirdFragment.isHidden()) {
			transaction.hide(thirdFragment);
		}
		if (fourthFragment != null && !fourthFragment.isHidden()) {
			transaction.hide(fourthFragment);
		}
		if (fifthFragment != null && !fifthFragment.isHidden()) {
			transaction.hide(fifthFragment);
		}
	}

	private TextView btn_right;
	private TextView headerTitleText;

	/**
	 * An index without a menu, or a menu coded farm, returns false and changes nothing. Otherwise
	 * the other fragments are hidden and the tab is marked. Then either a new fragment loading the
	 * menu URL is added, or the existing one is shown, its cache checked and its page told about
	 * the tap. mH5View changes only on the show path. isRepeat is true when the tab is already
	 * current.
	 */
	private boolean setTabSelection(int tabIndex, int pageSeq) {
		FooterMenu footerMenu = getFooterMenuByTabIndex(tabIndex);
		if (footerMenu == null || "farm".equals(footerMenu.getCode())) {
			return false;
		}
		clearCurrSelection();

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		boolean isRepeat = this.tabIndex == tabIndex;
		hideFragments(transaction, isRepeat);

		this.tabIndex = tabIndex;
		String targetUrl = footerMenu.getUrl();
		setMenuIcon(tabIndex, true);

		switch (tabIndex) {
			case 0: {
				menuHomeText.setTextColor(resources.getColor(R.color.menu_tab_selected));
				if (homeFragment == null) {
					homeFragment = new HomeFragment();
					cbc.ali.util.MySensorManager.getInstance().setHomeFragment(homeFragment);
					homeFragment.setSiteUrl(targetUrl);
					transaction.add(R.id.content, homeFragment);
				} else {
					transaction.show(homeFragment);
					homeFragment.checkPageCache(isRepeat);
					mH5View = homeFragment.getH5View();
					onTabClickFunc(isRepeat, pageSeq);
				}
				mCurrentFragment = homeFragment;
			}
			break;
			case 1: {
				menuSecondText.setTextColor(resources.getColor(R.color.menu_tab_selected));
				if (secondFragment == null) {
					secondFragment = new SecondFragment();
					secondFragment.setSiteUrl(targetUrl);
					transaction.add(R.id.content, secondFragment);
				} else {
					transaction.show(secondFragment);
					secondFragment.checkPageCache(isRepeat);
					mH5View = secondFragment.getH5View();
					onTabClickFunc(isRepeat, pageSeq);
				}
				mCurrentFragment = secondFragment;
			}
			break;
			case 2: {
				menuThirdText.setTextColor(resources.getColor(R.color.menu_tab_selected));
				if (thirdFragment == null) {
					thirdFragment = new ThirdFragment();
					thirdFragment.setSiteUrl(targetUrl);
					transaction.add(R.id.content, thirdFragment);
				} else {
					transaction.show(thirdFragment);
					thirdFragment.checkPageCache(isRepeat);
					mH5View = thirdFragment.getH5View();
					onTabClickFunc(isRepeat, pageSeq);
				}
				mCurrentFragment = thirdFragment;
			}

			break;
			case 3: {
				menuFourthText.setTextColor(resources.getColor(R.color.menu_tab_selected));
				if (fourthFragment == null) {
					fourthFragment = new FourthFragment();
					fourthFragment.setSiteUrl(targetUrl);
					transaction.add(R.id.content, fourthFragment);
				} else {
					transaction.show(fourthFragment);
					// Tabs 3 and 4 pass true to checkPageCache, while tabs 0 to 2 pass isRepeat.
					fourthFragment.checkPageCache(true);
					mH5View = fourthFragment.getH5View();
					onTabClickFunc(isRepeat, pageSeq);
				}
				mCurrentFragment = fourthFragment;
			}
			break;
			case 4: {
				menuFifthText.setTextColor(resources.getColor(R.color.menu_tab_selected));
				if (fifthFragment == null) {
					fifthFragment = new FifthFragment();
					fifthFragment.setSiteUrl(targetUrl);
					transaction.add(R.id.content, fifthFragment);
				} else {
					transaction.show(fifthFragment);
					fifthFragment.checkPageCache(true);
					mH5View = fifthFragment.getH5View();
					onTabClickFunc(isRepeat, pageSeq);
				}
				mCurrentFragment = fifthFragment;
			}
			break;
		}

		modifyRightBtn();

		// commitAllowingStateLoss lets the switch happen even after the activity state is saved,
		// although such a change can be lost if the activity is later restored.
		transaction.commitAllowingStateLoss();

		if (footerMenu.getCode().equals("message")) {

		} else if (footerMenu.getCode().equals("index")) {

		} else if (footerMenu.getCode().equals("my")) {

		}

		return true;
	}

	/**
	 * Exits at once with code 99 when the application has not finished its own start, before any
	 * layout is set. Otherwise it sets the layout, reads the preferences and views, fixes the dot
	 * sizes at 7 and 6 dp, sizes the views, registers the receiver and starts the launch with
	 * welcome.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		ExitAppUtils.mainActivity = this;
		ExitAppUtils.onResume(this);
		if (!TycApplication.started) {
			ExitAppUtils.getInstance().exit(99);
			return;
		}
		setContentView(R.layout.main_activity);

		fullScreenMyPage(true, true, true);

		getStatusBarHeight();
		if (isFullScreen) {
			assistActivity(this);
		}

		// 获取共享参数
		preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		isFirstIn = preferences.getBoolean("isFirstIn", true);

		fragmentManager = getFragmentManager();
		resources = getResources();
		img_welcome_background = findViewById(R.id.img_welcome_background);
		img_welcome = findViewById(R.id.img_welcome);
		img_welcome_logo = findViewById(R.id.img_welcome_logo);
		img_welcome_new = findViewById(R.id.img_welcome_new);
		headerBtnMap = new HashMap<>();

		// 获取第一引导页
		isGuide = preferences.getBoolean("isGuide", false);

		mGuideView = findViewById(R.id.my_guide);

		// 初始化ViewPager
		pager = findViewById(R.id.guideViewPager);

		group = findViewById(R.id.guidePointGroup);

		dm = getResources().getDisplayMetrics();

		dotSelectedSize = dip2px(7);

		dotSize = dip2px(6);

		initViews();

		initReceiverAndTips();

		welcome();

		getWindow().setBackgroundDrawable(null);
	}

	private View main_menu_home;

	private View main_menu_second;

	private View main_menu_third;

	private View main_menu_fourth;

	private View main_menu_fifth;

	/**
	 * Footer-height overlay shown and hidden by showMask and hideMask when the page sets or clears
	 * a dialog key-back function.
	 */
	private View menu_mask;

	/**
	 * All sizes scale with TycApplication.screenWidth against a base of 375. Example with 750: a
	 * round dot is 19 px with top margin 8 and left margin −2. The wider "funbag" badge is 34 px
	 * high, 6 from the top, −7 to the left, with 25 px text and 10 px side padding. size divides
	 * in integers before BigDecimal, so its fraction is already gone. Negative margins truncate
	 * toward zero: with 300, margin2 is 0.
	 */
	private void initMenuDots() {
		int radio1 = BigDecimal.valueOf(TycApplication.screenWidth * 9.5d / 375d).intValue();
		int margin1 = TycApplication.screenWidth * 4 / 375;
		int margin2 = TycApplication.screenWidth * -1 / 375;

		int size = BigDecimal.valueOf(TycApplication.screenWidth * 17 / 375).intValue();
		int padding = TycApplication.screenWidth * 3 / 375;
		int margin3 = TycApplication.screenWidth * -7 / 750;
		int dotSize = BigDecimal.valueOf(TycApplication.screenWidth * 12.5d / 375d).intValue();
		int padding2 = TycApplication.screenWidth * 5 / 375;

		GradientDrawable bg2 = new GradientDrawable(); //创建drawable
		bg2.setShape(GradientDrawable.RECTANGLE);
		bg2.setCornerRadius(radio1);
		bg2.setColor(resources.getColor(R.color.ld_tabbar_dot));

		int footerSize = 0;
		if (null != footerMenus) {
			footerSize = footerMenus.size();
		}

		int index = 0;
		// Loops over all five dots; a dot whose slot has no menu gets the round style.
		for (TextView dot : menuDots) {
			boolean isLong = false;
			if (index < footerSize) {
				FooterMenu menu = footerMenus.get(index);
				isLong = "funbag".equals(menu.getCode());
			}

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dot.getLayoutParams();
			params.width = isLong ? ViewGroup.LayoutParams.WRAP_CONTENT : radio1;
			params.height = isLong ? size : radio1;
			params.topMargin = isLong ? padding : margin1;
			params.leftMargin = isLong ? margin3 : margin2;
			if (isLong) {
				dot.setPadding(padding2, 0, padding2, 0);
				dot.setMinWidth(size);
				dot.setTextSize(TypedValue.COMPLEX_UNIT_PX, dotSize);
				dot.setBackground(bg2);
			} else {
				dot.setBackgroundResource(R.drawable.ld_tabbar_dot);
			}
			dot.setLayoutParams(params);
			index++;
		}
	}

	/**
	 * Sizes the header, footer, mask, icons and text against a base of 375 for screenWidth.
	 * Example with 750: header and footer 96 px; right button at least 96 and at most 250 wide,
	 * with 30 px padding and 32 px text; title 36 px; icons 44 px with a 10 px bottom margin; tab
	 * labels 20 px.
	 */
	private void initViews() {
		int headerSize = TycApplication.screenWidth * 48 / 375;

		View mainHeader = findViewById(R.id.main_header);
		ViewGroup.LayoutParams headerParams = mainHeader.getLayoutParams();
		headerParams.height = headerSize;
		mainHeader.setLayoutParams(headerParams);

		int padding = TycApplication.screenWidth * 15 / 375;

		btn_right = mainHeader.findViewById(R.id.btn_right);
		btn_right.setMinWidth(headerSize);
		btn_right.setMaxWidth(TycApplication.screenWidth / 3);
		btn_right.setPadding(padding, 0, padding, 0);
		btn_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, TycApplication.screenWidth * 16 / 375);

		View main_footer = findViewById(R.id.main_footer);
		ViewGroup.LayoutParams mainFootParams = main_footer.getLayoutParams();
		mainFootParams.height = headerSize;
		main_footer.setLayoutParams(mainFootParams);

		menu_mask = findViewById(R.id.menu_mask);
		ViewGroup.LayoutParams menuMaskParams = menu_mask.getLayoutParams();
		menuMaskParams.height = headerSize;
		menu_mask.setLayoutParams(menuMaskParams);

		headerTitleText = findViewById(R.id.main_header_title);

		headerTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TycApplication.screenWidth * 18 / 375);

		main_menu_home = findViewById(R.id.main_menu_home);
		main_menu_second = findViewById(R.id.main_menu_second);
		main_menu_third = findViewById(R.id.main_menu_third);
		main_menu_fourth = findViewById(R.id.main_menu_fourth);
		main_menu_fifth = findViewById(R.id.main_menu_fifth);
		menuViewItems = new View[]{main_menu_home, main_menu_second, main_menu_third, main_menu_fourth,
				main_menu_fifth};
		menuHomeImageView = findViewById(R.id.menu_image_home);
		menuSecondImageView = findViewById(R.id.menu_image_second);
		menuThirdImageView = findViewById(R.id.menu_image_third);
		menuFourthImageView = findViewById(R.id.menu_image_fourth);
		menuFifthImageView = findViewById(R.id.menu_image_fifth);
		menuHomeText = findViewById(R.id.menu_text_home);
		menuSecondText = findViewById(R.id.menu_text_second);
		menuThirdText = findViewById(R.id.menu_text_third);
		menuFourthText = findViewById(R.id.menu_text_fourth);
		menuFifthText = findViewById(R.id.menu_text_fifth);

		int menuIcoMargin = TycApplication.screenWidth * 5 / 375;
		int menuIcoSize = TycApplication.screenWidth * 22 / 375;

		menuImages = new ImageView[]{menuHomeImageView, menuSecondImageView, menuThirdImageView, menuFourthImageView,
				menuFifthImageView};

		for (ImageView iv : menuImages) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
			layoutParams.width = menuIcoSize;
			layoutParams.height = menuIcoSize;
			layoutParams.bottomMargin = menuIcoMargin;
			iv.setLayoutParams(layoutParams);
		}

		int menuTextSize = TycApplication.screenWidth * 10 / 375;
		menuTexts = new TextView[]{menuHomeText, menuSecondText, menuThirdText, menuFourthText, menuFifthText};
		for (TextView textview : menuTexts) {
			textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textview.getLayoutParams();
			layoutParams.bottomMargin = menuIcoMargin;
			textview.setLayoutParams(layoutParams);
		}

		// Same order as menuViewItems, so the dot at a tab index belongs to that tab.
		menuDots = new TextView[]{
				(TextView) findViewById(R.id.menu_dot_home),
				(TextView) findViewById(R.id.menu_dot_second),
				(TextView) findViewById(R.id.menu_dot_third),
				(TextView) findViewById(R.id.menu_dot_fourth),
				(TextView) findViewById(R.id.menu_dot_fifth)
		};
	}

	/**
	 * Creates the exit prompt if needed and registers mReceiver with the app-wide
	 * LocalBroadcastManager for five actions: page close, WeChat login, third-party pay, WeChat
	 * share and tab dot sync. onDestroy unregisters it.
	 */
	private void initReceiverAndTips() {
		if (exitWarn == null) {
			exitWarn = new TyTipWarning(this, 1);
		}

		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(Constant.ACTION_PAGECLOSE_RESULT);
		myIntentFilter.addAction(Constant.ACTION_WEIXIN_LOGIN);
		myIntentFilter.addAction(Constant.ACTION_THIRD_PAY_RESULT);
		myIntentFilter.addAction(Constant.ACTION_WEIXIN_SHARE);
		myIntentFilter.addAction(Constant.ACTION_SYNC_TABBARDOT);
		// 注册广播.
		LocalBroadcastManager.getInstance(TycApplication.getInstance()).registerReceiver(mReceiver, myIntentFilter);
	}

	private TyTipWarning exitWarn;

	/**
	 * Order on back: ignored until showHome; during the guide it ends the guide. Next, the current
	 * fragment's dialog script runs once and is cleared, unless it starts with "noback.", which
	 * swallows the key. Next, the page's keybackFunc runs once. Otherwise the app exits if the
	 * exit prompt is showing; if it is not, the task moves to the background and the activity
	 * stays alive.
	 */
	private void toKeyEventBack() {

		if (!isInitFinished) {
			return;
		}
		if (isGuide) {
			goHome();
			return;
		}

		if (mCurrentFragment != null) {
			String keybackDlFunc = mCurrentFragment.getKeybackDlFunc();
			if (!TextUtils.isEmpty(keybackDlFunc)) {
				if (keybackDlFunc.startsWith("noback.")) {
					return;
				}
				mCurrentFragment.clearKeybackDlFunc();
				mCurrentFragment.loadJavascript(keybackDlFunc);
				return;
			}

			if (!TextUtils.isEmpty(keybackFunc)) {
				mCurrentFragment.loadJavascript(keybackFunc);
				keybackFunc = null;
				return;
			}
		}

		if (exitWarn == null) {
			return;
		}

		if (exitWarn.isShow()) {
			{
				exitWarn.cancelExitAppTimer();
				ExitAppUtils.getInstance().exit(0);
			}

		} else {
			moveTaskToBack(false);
		}
	}


	/**
	 * The back key is always consumed, so the system never finishes this activity on back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			toKeyEventBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs from message 1000 on the main thread. It clears the loading flag, then shows the
	 * downloaded image unless home or an image is already showing. The image stays until 3500 ms
	 * after welStartTime, but at least 2000 ms: shown at 800 ms it stays 2700 ms, shown at 2000 ms
	 * it stays 2000 ms. Message 3 then opens home.
	 */
	private void updateWelImg() {
		isInLoadWelImg = false;
		if (isIntoHome) {
			return;
		}
		if (isShowWelcome) {
			return;
		}
		if (newBitmap != null && img_welcome != null) {
			long keepTime = 3500;
			long nowTime = System.currentTimeMillis();
			long keepTime1 = keepTime - (nowTime - welStartTime);
			if (keepTime1 < 2000) {
				keepTime1 = 2000;
			}
			isShowWelcome = true;
			mHandler.sendEmptyMessageDelayed(3, keepTime1);
			try {
				setWelcomeImgBitmap(newBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Scales the image to cover screenWidth × screenHeight, centred horizontally and aligned to the
	 * bottom. Example: a 1080×1920 image into 720×1600 has ratio 0.5625 > 0.45, so scale =
	 * 1600/1920 ≈ 0.833. That gives 900×1600, moveX = (720−900)/2 = −90 and moveY = 0. A taller
	 * image keeps its bottom edge and loses its top.
	 */
	private void setWelcomeImgBitmap(Bitmap bitmap) {
		int imgWidth = bitmap.getWidth();
		int imgHeight = bitmap.getHeight();
		float scale;

		if (((imgWidth * 1.0f) / (imgHeight * 1.0f)) > ((TycApplication.screenWidth * 1.0f) / TycApplication.screenHeight)) {
			scale = TycApplication.screenHeight / (imgHeight * 1.0f);
		} else {
			scale = TycApplication.screenWidth / (imgWidth * 1.0f);
		}
		int newWidth = Math.round(imgWidth * scale);
		int newHeight = Math.round(imgHeight * scale);
		int moveX;
		if (newWidth > TycApplication.screenWidth) {
			moveX = (TycApplication.screenWidth - newWidth) / 2;
		} else {
			moveX = 0;
		}
		int moveY;
		if (newHeight > TycApplication.screenHeight) {
			moveY = TycApplication.screenHeight - newHeight;
		} else {
			moveY = 0;
		}
		Matrix matrix = new Matrix();
		matrix.preScale(scale, scale);
		matrix.postTranslate(moveX, moveY);
		img_welcome_new.setScaleType(ImageView.ScaleType.MATRIX);
		img_welcome_new.setImageMatrix(matrix);
		img_welcome_new.setImageBitmap(bitmap);
		img_welcome_background.setVisibility(View.GONE);
		img_welcome.setVisibility(View.GONE);
		img_welcome_logo.setVisibility(View.GONE);
	}

	/**
	 * Called from the menu thread once newWelUrl is known. The image is downloaded and decoded on
	 * its own thread unless home or an image is already showing. Message 1000 is then sent so that
	 * the image appears no earlier than 500 ms after welStartTime; a wait under 100 ms is sent at
	 * once. Example: decoded at 300 ms waits 200 ms, at 450 ms posts immediately. Paths that send
	 * no message clear isInLoadWelImg.
	 */
	private void loadNewWel() {
		if (!TextUtils.isEmpty(newWelUrl)) {
			isInLoadWelImg = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					String saveFile = HttpUtil.download(newWelUrl);

					if (!TextUtils.isEmpty(saveFile) && !isShowHome && !isShowWelcome) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						options.inSampleSize = 1;
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						options.inJustDecodeBounds = false;
						options.inInputShareable = true;
						options.inPurgeable = true;
						newBitmap = BitmapFactory.decodeFile(saveFile, options);

						if (!isIntoHome) {
							long intervalTime = System.currentTimeMillis() - welStartTime;
							long waitTime = 500 - intervalTime;
							if (waitTime < 100) {
								mHandler.sendEmptyMessage(1000);
							} else {
								mHandler.sendEmptyMessageDelayed(1000, waitTime);
							}
						} else {
							isInLoadWelImg = false;
						}
					} else {
						isInLoadWelImg = false;
					}
				}
			}).start();
		}
	}

	/**
	 * Posts the files as multipart form data to mUploadImgInfo's URL on a worker thread, each as
	 * img[] with type image/jpeg. With deleteFile true, each file is first replaced by a
	 * PictureUtil thumbnail and skipped if none is made. The page gets the parsed JSON on the main
	 * thread, and the sent files are then deleted. An empty or non-JSON reply sends ''. No files
	 * or no URL sends '' at once.
	 */
	private void upload(List<UploadFile> uploadFiles, boolean deleteFile) {
		if (uploadFiles == null || uploadFiles.size() == 0) {
			mH5View.loadJavascript("syncPageContent('callback.uploadPic','')");
			return;
		}

		if (mUploadImgInfo == null || StringUtil.isEmpty(mUploadImgInfo.getUrl())) {
			mH5View.loadJavascript("syncPageContent('callback.uploadPic','')");
			return;
		}
		final String uploadUrl = mUploadImgInfo.getUrl();
		showProgressBar("上传中...", true);

		new Thread(new Runnable() {
			@Override
			public void run() {
				List<FormFile> files = new Vector<>();

				for (UploadFile uploadFile : uploadFiles) {
					if (deleteFile) {
						uploadFile = PictureUtil.getThumImgPath(uploadFile.getFilePath());
						if (uploadFile == null) {
							continue;
						}
					}

					FormFile file = new FormFile(new File(uploadFile.getFilePath()), "img[]", "image/jpeg");
					files.add(file);
				}

				String strOut = "";
				try {
					strOut = SocketHttpRequester.post(uploadUrl, null, files);
				} catch (Exception e) {
					e.printStackTrace();
				}

				final String finalRes = strOut;

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						closeProgressBar();
						if (isFinished || mH5View == null) {
							return;
						}
						String res = "''";
						if (!TextUtils.isEmpty(finalRes)) {
							try {
								JSONObject jsonObject = new JSONObject(finalRes);
								res = jsonObject.toString();
								for (FormFile formFile : files) {
									formFile.getFile().delete();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						mH5View.loadJavascript("syncPageContent('callback.uploadPic'," + res + ")");
					}
				});
			}
		}).start();
	}

	@Override
	public void netStateChanged() {
		super.netStateChanged();
		if (mH5View != null) {
			mH5View.netStateChanged();
		}

	}

	/**
	 * On the last guide page, the guide ends when the pager settles (state 0) after a drag with
	 * distanceX below -200 and smaller than distanceY. Example: distanceX -250 with distanceY 10
	 * goes home, while -150 does not.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		currentPageScrollState = arg0;

		if (currentIndex == maxIndex && arg0 == 0) {
			if (pager.distanceX < -200 && (pager.distanceX < pager.distanceY)) {
				goHome();
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * The distances are reset on reaching the last page, so only a drag made on that page can end
	 * the guide.
	 */
	@Override
	public void onPageSelected(int arg0) {
		setCurrentDot(arg0);
		// 最后一页
		if (arg0 == maxIndex) {
			pager.distanceX = 0;
			pager.distanceY = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** A notification's page waits for the home page (showHomePage). */
	@Override
	protected void openPushPage() {
		if (isShowHome) {
			super.openPushPage();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * The cast truncates: 7 dp at density 2.625 is 18.375, which becomes 18 px.
	 */
	private int dip2px(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
	}

	/**
	 * Index of the selected tab. It starts at 0, so the first setTabSelection(0, 0) counts as a
	 * repeat and hides nothing, which is harmless because no fragment exists yet.
	 */
	private int tabIndex;

	/**
	 * Click handler for the footer items; the view id picks the tab. The third slot animates only
	 * if setTabSelection accepts it, while the other slots animate in every case.
	 */
	public void doFooterMenuClick(View view) {

		if (isFinishing()) {
			return;
		}

		int clickIndex = -1;
		switch (view.getId()) {
			case R.id.main_menu_home:
				setTabSelection(0, 0);
				clickIndex = 0;
				break;
			case R.id.main_menu_second:
				setTabSelection(1, 0);
				clickIndex = 1;
				break;
			case R.id.main_menu_third: {
				if (setTabSelection(2, 0)) {
					clickIndex = 2;
				}
				break;
			}
			case R.id.main_menu_fourth: {
				setTabSelection(3, 0);
				clickIndex = 3;
				break;
			}
			case R.id.main_menu_fifth:
				setTabSelection(4, 0);
				clickIndex = 4;
				break;
			default:
				break;
		}

		doFooterMenuClickAnim(clickIndex);

		LogUtil.checkDevice();
	}

	/**
	 * Shrinks the tapped item to 0.8 and back to 1.0 on both axes over 200 ms with deceleration.
	 * -1 means no animation.
	 */
	private void doFooterMenuClickAnim(int index) {
		if (index > -1) {
			AnimatorSet animatorSet = new AnimatorSet();

			ObjectAnimator anim0 = ObjectAnimator.ofFloat(menuViewItems[index], "scaleX", 1.0F, 0.8F, 1.0F);
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(menuViewItems[index], "scaleY", 1.0F, 0.8F, 1.0F);
			animatorSet.setDuration(200);
			animatorSet.setInterpolator(new DecelerateInterpolator());
			animatorSet.play(anim0).with(anim1);
			animatorSet.start();
		}
	}

	private String mFailingUrl;

	/**
	 * Forwards a tap on the header right button to the page as onRightBtnTap.
	 */
	public void doMyRightClick(View view) {

		if (mH5View != null) {
			mH5View.loadJavascript("syncPageContent('onRightBtnTap')");
		}
	}

	/** The page's message count (imNums) shows or hides the message tab's dot, as messageNum does. */
	public void updateUserNotice(MsgInfo msgInfo) {
		final String params = "{\"messageNum\":" + msgInfo.getImNums() + "}";
		runOnUiThread(() -> onDealSyncTabbarDot(params));
	}

	/**
	 * Returns the picked files to the page as {"items":[...]} through callback.selectPic. With
	 * deleteFile true, thumbnails are made on a worker thread, the original is kept wherever none
	 * is made, and the reply is posted to the main thread; otherwise the reply is built at once.
	 * Nothing is sent once the activity is finished or has no view. An empty list sends ''.
	 */
	private void callbackPicPathInfo(final List<UploadFile> uploadFiles, boolean deleteFile) {
		if (uploadFiles == null || uploadFiles.size() == 0) {
			mH5View.loadJavascript("syncPageContent('callback.selectPic','')");
			return;
		}

		if (deleteFile) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONArray arr = new JSONArray();
					UploadFile thumFile;
					for (UploadFile uploadFile : uploadFiles) {
						thumFile = PictureUtil.getThumImgPath(uploadFile.getFilePath());
						if (thumFile != null) {
							uploadFile = thumFile;
						}

						JSONObject jsonObject = uploadFile.toJson();
						arr.put(jsonObject);
					}

					runOnUiThread(() -> {
						JSONObject para = new JSONObject();
						try {
							para.put("items", arr);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						String strPara = para.toString();
						if (isFinished || mH5View == null) {
							return;
						}
						mH5View.loadJavascript("syncPageContent('callback.selectPic'," + strPara + ")");
					});
				}
			}).start();
		} else {
			JSONArray arr = new JSONArray();

			for (UploadFile uploadFile : uploadFiles) {
				JSONObject jsonObject = uploadFile.toJson();
				arr.put(jsonObject);
			}
			JSONObject para = new JSONObject();
			try {
				para.put("items", arr);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String strPara = para.toString();
			if (isFinished || mH5View == null) {
				return;
			}

			mH5View.loadJavascript("syncPageContent('callback.selectPic'," + strPara + ")");

		}
	}

	/**
	 * Asks for permission request 351. On grant it opens JhAlbumActivity with the current options
	 * and request code, whose result returns through onActivityResult; a denial does nothing.
	 */
	private void openAlbumFunc(final int req) {
		checkPermissionGranted(351, new PermissionListener() {
			@Override
			public void onSucceed() {
				Intent intent = new Intent(MainActivity.this, JhAlbumActivity.class);
				intent.putExtra("uploadImgInfo", mUploadImgInfo);
				intent.putExtra("requestCode", req);
				startActivityForResult(intent, req);
			}

			@Override
			public void onFiled() {

			}
		});

	}

	/**
	 * Builds mUploadImgInfo from the JSON, with num defaulting to 1 and forced to 1 when cropping,
	 * and opens the album. type 1 lists only videos, 2 images and videos, anything else images;
	 * non-video lists get a fixed camera entry. With cropping, the first picked item goes to the
	 * crop screen as request 103 and the rest are ignored. Otherwise each uri becomes an
	 * UploadFile, copied when needCopy is set and the original was chosen.
	 */
	private void openMyAlbumFunc(final JSONObject json) {
		checkPermissionGranted(351, new PermissionListener() {
			@Override
			public void onSucceed() {
				int type = json.optInt("type");
				int num = json.optInt("num", 1);
				String doneStr = json.optString("doneStr", "确认");
				int upMode = json.optInt("upMode");
				String url = json.optString("url");
				final boolean needCopy = json.optBoolean("needCopy");
				boolean isCut = json.optBoolean("isCut");
				if (isCut) {
					num = 1;
				}
				mUploadImgInfo = new UploadImgInfo();
				mUploadImgInfo.setUpMode(upMode);
				mUploadImgInfo.setNum(num);
				mUploadImgInfo.setUrl(url);
				mUploadImgInfo.setCut(isCut);
				mUploadImgInfo.setCutWidth(json.optInt("cutWidth"));
				mUploadImgInfo.setCutHeight(json.optInt("cutHeight"));

				String typeName;
				if (type == 1) {
					typeName = "所有视频";
				} else if (type == 2) {
					typeName = "图片和视频";
				} else {
					typeName = "所有图片";
				}

				Album.config().setImageLoader(new DoodleImageLoader()).apply();
				// 非纯视频选择时提供拍照入口
				if (!typeName.equals("所有视频")) {
					AlbumItem cameraItem = new AlbumItem(1, "打开相机");
					Album.config().addFixedItem(cameraItem);
				}

				Album.from(MainActivity.this).setAllLabel(typeName).enableOriginal().setMaxCount(num).enablePreview()
						.setDoneText(doneStr).start(result -> {
							List<UploadFile> uploadFiles = new ArrayList<>();
							for (AlbumItem item : result.items) {
								if (mUploadImgInfo.isCut()) {
									MyUrlHelper.cropPictureZoom(MainActivity.this, 103, String.valueOf(item.uri),
											mUploadImgInfo);
									return;
								}
								UploadFile file = new UploadFile();
								file.setFileId(String.valueOf(item.uri));
								file.setFilePath(String.valueOf(item.uri));
								file.setHeight(item.getHeight());
								file.setWidth(item.getWidth());
								if (needCopy && result.original) {
									UploadFile copyFile = PictureUtil.copyMyPhoto(file.getFilePath());
									if (copyFile != null) {
										file = copyFile;
									}
								}
								uploadFiles.add(file);
							}

							// deleteFile is the inverse of the original flag, so only non-original
							// picks are replaced by thumbnails.
							if (mUploadImgInfo.getUpMode() == 1) {
								callbackPicPathInfo(uploadFiles, !result.original);
							} else {
								upload(uploadFiles, !result.original);
							}
						});
			}

			@Override
			public void onFiled() {

			}
		});
	}

	/**
	 * Asks for permission request 352, then opens the capture screen with req. If the launch
	 * throws, a toast reports that the camera cannot be opened; a denial does nothing.
	 */
	private void openCameraFunc(final int req) {
		checkPermissionGranted(352, new PermissionListener() {
			@Override
			public void onSucceed() {
				try {
					MyUrlHelper.showImgFromCapture(MainActivity.this, req);
				} catch (Exception e) {
					MyUrlHelper.ToastMessage(getApplicationContext(), "相机无法调用");
				}
			}

			@Override
			public void onFiled() {

			}
		});
	}

	/**
	 * Does nothing when the mask is already visible. With animation, visibility is set before the
	 * animation is attached so it plays on a visible view, and the end listener sets it again.
	 */
	public void showMask(boolean isAnim) {
		if (menu_mask.getVisibility() == View.VISIBLE) {
			return;
		}

		menu_mask.clearAnimation();

		if (isAnim) {
			Animation openAnimation = AnimationUtils.loadAnimation(this, R.anim.sharein_0);
			openAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					menu_mask.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});

			menu_mask.setVisibility(View.VISIBLE);
			menu_mask.setAnimation(openAnimation);
		} else {
			menu_mask.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing when the mask is already gone. With animation, the mask stays visible until the
	 * animation ends and then becomes GONE; without animation it is hidden at once.
	 */
	public void hideMask(boolean isAnim) {
		if (menu_mask.getVisibility() == View.GONE) {
			return;
		}

		menu_mask.clearAnimation();

		if (isAnim) {
			Animation openAnimation = AnimationUtils.loadAnimation(this, R.anim.shareout_0);
			openAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					menu_mask.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});

			menu_mask.setAnimation(openAnimation);
		} else {
			menu_mask.setVisibility(View.GONE);
		}
	}

	/**
	 * Unregisters the receiver, logging any failure, and then exits the whole app.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mReceiver != null) {
			try {
				LocalBroadcastManager.getInstance(TycApplication.getInstance()).unregisterReceiver(mReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ExitAppUtils.getInstance().exit(0);
	}

	/**
	 * onShow reaches the page only when home is visible and the page has reported a successful
	 * load.
	 */
	private void notifyPageShowFunc() {
		if (isShowHome && isMainPageOk) {
			callPageFunc("onShow", "", false);
		}
	}

	/**
	 * Empty params hide every dot. Otherwise each of messageNum, friendsNum and myNum present in
	 * the JSON shows the dot of the tab with that code when the count is above 0, and hides it
	 * otherwise; the text is cleared so only a plain dot shows. messageNum also adds
	 * MyConversationManager's unread total, so {"messageNum":0} with 2 unread still shows the dot.
	 * Codes missing from the menu are skipped.
	 */
	private void onDealSyncTabbarDot(final String params) {

		if (this.menuDots == null) {
			return;
		}

		if (TextUtils.isEmpty(params)) {
			for (TextView dot : this.menuDots) {
				dot.setVisibility(View.GONE);
			}

			return;
		}

		try {
			final JSONObject jsonObject = new JSONObject(params);
			if (jsonObject.has("messageNum")) {
				int messageNum = (int) (jsonObject.optInt("messageNum") + MyConversationManager.getInstance().getTotalUnread());
				final int msgTabIndex = getTabIndexByCode("message", -1);
				if (msgTabIndex > -1) {
					String dotText = "";
					menuDots[msgTabIndex].setText(dotText);
					menuDots[msgTabIndex].setVisibility(messageNum > 0 ? View.VISIBLE : View.GONE);
				}
			}

			if (jsonObject.has("friendsNum")) {
				int friendsNum = jsonObject.optInt("friendsNum");
				final int friendsTabIndex = getTabIndexByCode("friends", -1);
				if (friendsTabIndex > -1) {
					String dotText = "";
					menuDots[friendsTabIndex].setText(dotText);
					menuDots[friendsTabIndex].setVisibility(friendsNum > 0 ? View.VISIBLE : View.GONE);
				}
			}

			if (jsonObject.has("myNum")) {
				int myNum = jsonObject.optInt("myNum");
				final int myTabIndex = getTabIndexByCode("my", -1);
				if (myTabIndex > -1) {
					String dotText = "";
					menuDots[myTabIndex].setText(dotText);
					menuDots[myTabIndex].setVisibility(myNum > 0 ? View.VISIBLE : View.GONE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: a repeated tap on a tab with sequence 0 runs syncPageContent('onTabClick',true,0).
	 */
	private void onTabClickFunc(boolean isRepeat, int pageSeq) {
		if (mH5View != null) {
			String callStr = "syncPageContent('" + "onTabClick" + "'," + (isRepeat ? "true" : "false") + "," + pageSeq + ")";
			mH5View.loadJavascript(callStr);
		}
	}

	/**
	 * Handles the local broadcasts registered in initReceiverAndTips. Results are matched to this
	 * activity by comparing its toString with a flag carried in the intent or kept by
	 * WeixinMuliApi or TycApplication, so results meant for another instance are ignored.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			final String receFlag = intent.getStringExtra("receFlag");
			final boolean fromTabbar = intent.getBooleanExtra("fromTabbar", false);

			if (action.equalsIgnoreCase(Constant.ACTION_PAGECLOSE_RESULT)) {
				if (MainActivity.this.toString().equals(receFlag)) {
					try {
						String methodStr = intent.getStringExtra("method");
						// Runs the given script on the page, except a script containing
						// loginSuccessed that comes from the tab bar.
						if (!TextUtils.isEmpty(methodStr) && (!fromTabbar || !methodStr.contains("loginSuccessed"))) {
							// 关闭页面消息
							if (mH5View != null) {
								mH5View.loadJavascript(methodStr);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (action.equals(Constant.ACTION_WEIXIN_LOGIN)) {
				if (MainActivity.this.toString().equals(WeixinMuliApi.getInstance().getReceFlag())) {

					isWxLogining = false;
					int errCode = intent.getIntExtra("errCode", 0);
					String wxCode = intent.getStringExtra("code");
					String appId = intent.getStringExtra("appid");
					// Login type 2 exchanges the code natively, and only when errCode is 1. Other
					// login types pass errCode, code and appid to the page as a JSON object rather
					// than a quoted string.
					if (MainActivity.this.mLoginType == 2) {
						if (errCode == 1) {
							getWxloginResultWithCode(wxCode, appId);
						}
					} else {
						JSONObject para = new JSONObject();
						try {
							para.put("errCode", errCode);
							para.put("code", !TextUtils.isEmpty(wxCode) ? wxCode : "");
							if (!TextUtils.isEmpty(appId)) {
								para.put("appid", appId);
							}
							if (mH5View != null) {
								mH5View.loadJavascript("syncPageContent('wxLoginResult'," + para.toString() + ")");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else if (action.equals(Constant.ACTION_THIRD_PAY_RESULT)) {
				// weixin results check WeixinMuliApi's flag; sand results check
				// TycApplication.sandPayReceFlag, which is cleared after use. Result 0 reports success
				// and −1 reports cancel; other values only close the progress bar. A missing
				// result extra counts as −1.
				thirdBackFlag = 0;
				// thirdBackFlag is reset for every pay result, including results that match
				// neither branch below.
				String payType = intent.getStringExtra("payType");

				if ("weixin".equals(payType) && MainActivity.this.toString().equals(WeixinMuliApi.getInstance().getReceFlag())) {
					isWxPaying = false;
					closeProgressBar();

					int errCode = intent.getIntExtra("result", -1);
					if (errCode == 0) {
						JSONObject para = new JSONObject();
						try {
							para.put("result", errCode);
							if (mH5View != null) {
								mH5View.loadJavascript("syncPageContent('wxPayResult','" + para.toString() + "')");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							if (errCode == -1) {
								// 用户取消支付
								if (mH5View != null) {
									mH5View.loadJavascript("syncPageContent('onCancelPay')");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					TycApplication.sandPayReceFlag = "";
				} else if ("sand".equals(payType) && MainActivity.this.toString().equals(TycApplication.sandPayReceFlag)) {
					isWxPaying = false;
					closeProgressBar();

					int result = intent.getIntExtra("result", -1);
					if (result == 0) {
						JSONObject para = new JSONObject();
						try {
							para.put("result", result);
							if (mH5View != null) {
								mH5View.loadJavascript("syncPageContent('thirdPayResult','" + para.toString() + "')");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							if (result == -1) {
								// 用户取消支付
								if (mH5View != null) {
									mH5View.loadJavascript("syncPageContent('onCancelPay')");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					TycApplication.sandPayReceFlag = "";
				}
			} else if (action.equals(Constant.ACTION_WEIXIN_SHARE)) {

				if (MainActivity.this.toString().equals(WeixinMuliApi.getInstance().getReceFlag())) {
					int errCode = intent.getIntExtra("errCode", 0);
					String wxCode = intent.getStringExtra("code");

					JSONObject para = new JSONObject();
					try {
						para.put("errCode", errCode);
						para.put("code", !TextUtils.isEmpty(wxCode) ? wxCode : "");
						if (mH5View != null) {
							mH5View.loadJavascript("syncPageContent('wxShareResult','" + para.toString() + "')");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (action.equals(Constant.ACTION_SYNC_TABBARDOT)) {
				onDealSyncTabbarDot(intent.getStringExtra("param"));
			}
		}
	};

	private void openLocalPage(String args) {
		if (TextUtils.isEmpty(args)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(args);
			String url = jsonObject.optString("url");
			if (!url.startsWith("http")) {
				url = ServerResoure.getUrl(url);
			}

			if (mH5View != null) {
				mH5View.loadUrl(url, jsonObject.optBoolean("pullDownEnabled", false));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		keybackFunc = null;
	}

	/**
	 * Maps tab indexes 0 to 4 to their fragments; other indexes, or a tab not yet created, give
	 * null.
	 */
	private TyBaseFragment getFragmentByIndex(int tabIndex) {
		switch (tabIndex) {
			case 0:
				return homeFragment;
			case 1:
				return secondFragment;
			case 2:
				return thirdFragment;
			case 3:
				return fourthFragment;
			case 4:
				return fifthFragment;
			default:
				return null;
		}
	}


	private Bitmap getViewBitmap(int drawableId) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inJustDecodeBounds = false;
		options.inInputShareable = true;
		options.inPurgeable = true;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId, options);
		return bitmap;
	}

	public void setH5View(H5View mH5View) {
		this.mH5View = mH5View;
	}

	private int dotSelectedSizeUnusedGuard;

	/**
	 * Shows a full-screen progress bar if none is up. payV2 waits for the payment to finish, so it
	 * runs on a new thread, and its result map returns through mHandler as SDK_PAY_FLAG.
	 */
	private void doMyAlipay(String ailpayParam) {
		thirdBackFlag = 0;
		isWxPaying = false;

		if (!isProgressBarVisible) {
			showProgressBar("", true);
		}

		final String orderInfo = ailpayParam;   // 订单信息

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(MainActivity.this);
				// 调用支付接口，获取支付结果
				Map<String, String> result = alipay.payV2(orderInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	// 获取状态栏高度
	private void getStatusBarHeight() {
		// Uses the platform status_bar_height dimension, falling back to the top of the visible
		// frame when that is missing or 0. In full screen, statusBarHeightDp is that height divided by
		// density: 72 px at 1.5 gives 48.
		int result = 0;
		//获取状态栏高度的资源id
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			//根据资源ID获取响应的尺寸值
			result = getResources().getDimensionPixelSize(resourceId);
		}

		if (result == 0) {
			Rect rectangle = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
			result = rectangle.top;
			TycApplication.statusBarHeight = result;
		} else {
			TycApplication.statusBarHeight = result;
		}

		if (isFullScreen) {
			// The cast truncates: 73 px at density 1.5 is 48.67, which is stored as 48.
			TycApplication.statusBarHeightDp = (int) (TycApplication.statusBarHeight / TycApplication.density);
		}
	}
}
