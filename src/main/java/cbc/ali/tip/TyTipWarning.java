/*
 * Shows a custom Toast in one of two modes fixed at construction: type 0 is centered with its
 * image, and any other type hides the image and sits near the bottom. setWarningInfo sets the text
 * and duration, then shows it. For type 1 it also starts a 2-second timer, and isShow reports true
 * until that timer fires or is replaced. The flag is volatile because the timer thread clears it
 * while the UI thread reads it.
 */
package cbc.ali.tip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cbc.ali.util.StringUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import java.util.Timer;
import java.util.TimerTask;

public class TyTipWarning extends Toast {
    private Context context;
    
    private View contentView;
    
    // 0 普通Toast 1 终止应用Toast
    private int type = 0;
    // 退出应用定时器
    private Timer exitTimer = null;
    // 退出应用显示
    private volatile boolean isShow = false;
    
    private TextView textView;

    /**
     * type 0 gives the centered layout, and only type 1 starts the timer in setWarningInfo.
     */
    public TyTipWarning(Context paramContext, int type) {
        super(paramContext);
        this.context = paramContext;
        this.type = type;
        init();
    }
    
    private void init() {
		LayoutInflater localLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = localLayoutInflater.inflate(R.layout.ymb_warning, null);
		textView = contentView.findViewWithTag("text");
		if (type == 0) {
			setGravity(Gravity.CENTER, 0, 0);
		} else {
			View image = contentView.findViewWithTag("img");
			image.setVisibility(View.GONE);
			// The 72 dp bottom offset goes through dp2px.
			setGravity(Gravity.BOTTOM, 0, dp2px(72));
		}
		setDuration(Toast.LENGTH_SHORT);
		setView(contentView);
    }
    
	/**
	 * 创建关闭客户端定时器
	 */
	private synchronized void createExitAppTimer() {
		// Replaces any earlier timer, so only the latest request's 2-second window counts.
		try {
			if (exitTimer != null) {
				exitTimer.cancel();
				exitTimer.purge();
				exitTimer = null;
            }
            final Timer timer = new Timer();
            exitTimer = timer;
            isShow = true;
			TimerTask exitTimerTask = new TimerTask() {
				@Override
				public void run() {
					synchronized (TyTipWarning.this) {
						// Comparing against the captured timer under the same lock stops a
						// replaced timer from clearing isShow for the newer one.
						if (exitTimer == timer) {
							isShow = false;
							exitTimer = null;
						}
					}
					try {
						timer.cancel();
						timer.purge();
                    } catch (Exception e) {
						e.printStackTrace();
                    }
                }
            };
            // Fires once, 2000 ms after this call.
            exitTimer.schedule(exitTimerTask, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	private int dp2px(int dpValue) {
		// Example: with densityDpi 320, dp2px(72) = 72*320/160 = 144.
		return  TycApplication.densityDpi * dpValue / 160;
    }
	
	/**
	 * Stops the timer but leaves isShow as it is, so isShow stays true after a cancel.
	 */
	public synchronized void cancelExitAppTimer() {
    	 try {
             if (exitTimer != null) {
                 exitTimer.cancel();
                 exitTimer.purge();
                 exitTimer = null;
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
    }
	
	public boolean isShow() {
		return isShow;
	}
	
	/**
	 * 显示提示信息，同时判断是否为终止应用的Toast，是的话开启定时器
	 * @param show    显示信息
	 * @param isKill  显示时长，1为长时间，其他为短时间
	 */
	public void setWarningInfo(String show, int isKill) {
    	// With null or empty text nothing is shown and no timer starts.
    	if (textView == null || StringUtil.isEmpty(show)) {
    		return;
    	}
    	// Only 1 selects the long duration; 0 and every other value give the short one.
    	switch (isKill) {
		case 0:
			setDuration(Toast.LENGTH_SHORT);
			break;
		case 1:
			setDuration(Toast.LENGTH_LONG);
			break;
		default:
			setDuration(Toast.LENGTH_SHORT);
			break;
		}
    	textView.setText(show);
    	show();
    	// Depends on the constructor's type, not on the isKill argument.
    	if (type == 1) {
    		isShow = true;
    		createExitAppTimer();
    	}
    }
}
