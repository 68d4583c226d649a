/*
 * Drives a loading overlay inside a given content view. show reveals the loading images, starts
 * the moving animation and arms a 25-second timer that switches to the failure view. close(true)
 * hides the overlay with the shareout_0 animation, close(false) shows the failure view at once,
 * and destroy hides it without animation. The reload button calls show and then the delegate's
 * tryReload. isShow guards close, fail and hideMyView, so they do nothing unless show has run.
 */
package cbc.ali.tool;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class TyLoadingView {
	private View mContentView; // 自己内部的视图
	/**
	 * Held weakly so the overlay does not keep the delegate alive; it stays null when no delegate
	 * is given, and the reload button then does nothing.
	 */
	public WeakReference<TyLoadingDelegate> mLoadingDelegate;
	// *控件*
	private View mLoadingView;
	private ImageView mThroughImg;
	private View mFailView;
	private TextView mFailText;
	private Button mReloadBtn;
	/**
	 * 重新加载的代理
	 */
	public interface TyLoadingDelegate {
		public void tryReload();
	}
	// 是否可见
	private boolean isShow;
	// 是否已经初始化
	private boolean isInit;
	/**
	 * show cancels any earlier timer before scheduling, so at most one is pending.
	 */
	private Timer hideDelayTimer;

	public TyLoadingView(View contentView, TyLoadingDelegate delegate) {
		mContentView = contentView;
		if (delegate != null) {
			mLoadingDelegate = new WeakReference<TyLoadingDelegate>(delegate);
		}
		initView();
	}

	private void cancelDelayTimer() {
		if (hideDelayTimer != null) {
			hideDelayTimer.cancel();
			hideDelayTimer.purge();
			hideDelayTimer = null;
        }
    }

	private int dip2px(int dipValue) {
		// For example, 10 dip at a density of 2.0 gives 20 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, mContentView.getResources().getDisplayMetrics());
	}

	/**
	 * 最终失败画面
	 */
	private void fail() {
		// A timer that fires after the overlay was hidden does nothing.
		if (!isShow) {
			return;
		}
		// 停止定时器
		cancelDelayTimer();
		// isShow stays true here, so close(true) can still hide the failure view later.
		mThroughImg.clearAnimation();
		mThroughImg.setVisibility(View.GONE);
		// The message depends only on whether TycApplication.currentNetWorkType is 0.
		if (TycApplication.currentNetWorkType == 0) {
			mFailText.setText(R.string.net_exception_slow);
		} else {
			mFailText.setText(R.string.net_timeout);
		}
		mLoadingView.setVisibility(View.GONE);
		mFailView.setVisibility(View.VISIBLE);
	}

	/**
	 * 处理隐藏的定時器
	 */
	private void handleHideTimer() {
		fail();
	}

	/**
	 * isShow is cleared before the animation starts, so the end callback can tell whether show was
	 * called in the meantime.
	 */
	private void hideMyView(boolean animate) {
		if (!isShow) {
			return;
        }
		cancelDelayTimer();
		isShow = false;
		mThroughImg.clearAnimation();
		mThroughImg.setVisibility(View.GONE);
		if (animate) {
			mContentView.clearAnimation();
			Animation animation = AnimationUtils.loadAnimation(mContentView.getContext(), R.anim.shareout_0);
			animation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
                }
				
                public void onAnimationRepeat(Animation animation) {
                }
				
				public void onAnimationEnd(Animation animation) {
					// If show ran during the animation, the view stays visible.
					if (!isShow) {
						mContentView.setVisibility(View.GONE);
					}
				}
			});
			mContentView.setAnimation(animation);
		} else {
			mContentView.setVisibility(View.GONE);
		}
	}

	private void initView() {
        {
            mLoadingView = mContentView.findViewById(R.id.myLoadingView);
            // 初始化loading
            int imgWidth = 500 * TycApplication.screenWidth / 750;
            // Sizes come from a 750-wide design; for example, screenWidth 1080 gives 720x154 px.
            int imgHeight = 107 * TycApplication.screenWidth / 750;
            ViewGroup.LayoutParams loadingView = mLoadingView.getLayoutParams();
            loadingView.width = imgWidth;
            loadingView.height = imgHeight;
            mLoadingView.setLayoutParams(loadingView);
            // 初始化loading3
            ImageView image_3 = mContentView.findViewById(R.id.myLoadingImg3);
            ViewGroup.LayoutParams imageView_3 = image_3.getLayoutParams();
            imageView_3.width = imgWidth;
            imageView_3.height = imgHeight;
            image_3.setLayoutParams(imageView_3);
            // 初始化直通
            mThroughImg = mContentView.findViewById(R.id.myLoadingImg2);
            // For example, screenWidth 1080 makes this image 132 px wide, with the strip's 154 px
            // height.
            imgWidth = 92 * TycApplication.screenWidth / 750;
            ViewGroup.LayoutParams imageView = mThroughImg.getLayoutParams();
            imageView.width = imgWidth;
            imageView.height = imgHeight;
            mThroughImg.setLayoutParams(imageView);
            // 初始化loading1
            ImageView image_1 = mContentView.findViewById(R.id.myLoadingImg1);
            imgWidth = 500 * TycApplication.screenWidth / 750;
            imgHeight = 107 * TycApplication.screenWidth / 750;
            ViewGroup.LayoutParams imageView_1 = image_1.getLayoutParams();
            imageView_1.width = imgWidth;
            imageView_1.height = imgHeight;
            image_1.setLayoutParams(imageView_1);
        }
        {
            mFailView = mContentView.findViewById(R.id.myFailView);
            ImageView iv = mFailView.findViewById(R.id.myFailImg);
            // For example, screenWidth 1080 gives a 345 px square.
            int imgWidth = 240 * TycApplication.screenWidth / 750;
            int imgHeight = 240 * TycApplication.screenWidth / 750;
            ViewGroup.LayoutParams lps = iv.getLayoutParams();
            lps.width = imgWidth;
            lps.height = imgHeight;
            iv.setLayoutParams(lps);
            mFailText = mFailView.findViewById(R.id.myFailText);
            mReloadBtn = mFailView.findViewById(R.id.myReloadBtn);
            // Keeps a 120:35 ratio to the image width; 345 gives 100.
            int btnHeight = imgWidth * 35 / 120;
            lps = mReloadBtn.getLayoutParams();
            lps.width = imgWidth;
            lps.height = btnHeight;
            mReloadBtn.setLayoutParams(lps);
			mReloadBtn.setOnClickListener(new View.OnClickListener() {
				@Override
                public void onClick(View v) {
					if (mLoadingDelegate != null) {
						TyLoadingDelegate exec = mLoadingDelegate.get();
						if (exec != null) {
							// show runs first, so the new attempt's timeout is armed before the
							// delegate starts reloading.
							show();
							exec.tryReload();
                        }
                    }
                }
            });
		}
		isInit = true;
	}

	private void loadAnimation() {
		mThroughImg.clearAnimation();
		Animation animation = AnimationUtils.loadAnimation(mContentView.getContext(), R.anim.loading_move);
		mThroughImg.setAnimation(animation);
	}

	/**
	 * 关闭画面
	 * 
	 * @param success
	 */
	public void close(boolean success) {
		if (!isShow) {
			return;
		}
		// Both paths are reached only while isShow is true.
		if (success) {
			// 加载成功
			hideMyView(true);
		} else {
			// 加载失败
			fail();
		}
    }

	public void destroy() {
		hideMyView(false);
	}

	/**
	 * Makes the loading images visible like show, but starts no animation or timer and leaves
	 * isShow unchanged, so close stays a no-op if isShow was false.
	 */
	public void reset() {
		cancelDelayTimer();
		mContentView.setVisibility(View.VISIBLE);
		mFailView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		mThroughImg.setVisibility(View.VISIBLE);
	}

	public void show() {
		cancelDelayTimer();
		mContentView.setVisibility(View.VISIBLE);
		mFailView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		mThroughImg.setVisibility(View.VISIBLE);
		loadAnimation();
		// Set before the timer is armed, so an early fail still sees the overlay as shown.
		isShow = true;
		// 25秒后显示加载失败画面
		hideDelayTimer = new Timer();
		TimerTask t = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's thread; posting moves fail onto the view's UI
				// thread.
				mContentView.post(new Runnable() {
					@Override
					public void run() {
						handleHideTimer();
					}
				});
			}
		};
		// If close is not called within 25000 ms, the failure view replaces the loading images.
		hideDelayTimer.schedule(t, 25 * 1000);
	}
}
