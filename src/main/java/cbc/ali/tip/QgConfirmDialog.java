/*
 * Shows a non-cancelable confirmation dialog built from a UsDialog model and reports how it was
 * dismissed through OnCompleteListener. show stores the tag and model, then init creates and shows
 * the dialog, inflates the layout, and fills the title, the content and up to two buttons. It also
 * wires the back key. Each exit path calls close first and then onComplete with the stored tag and
 * a code: -1 for the left button, 1 for the right button, 2 for back.
 */
package cbc.ali.tip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cbc.ali.entity.UsDialog;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.H5View;

public class QgConfirmDialog{
	private Context context;
	private OnCompleteListener completeListener;

	private Dialog dialog = null;
	private View contentView;
	private TextView titleView;
	private TextView content_view;
	private H5View mH5View;
	private LinearLayout btns_dialog;
	private TextView btn_left;
	private TextView btn_right;

	private int selectIndex;
	private UsDialog usDialog;
	private String tag;
	private int type = 0;
	private boolean closeAfterClick = true;
	
	public QgConfirmDialog(Context context, OnCompleteListener onCompleteListener){
		this.context = context;
		completeListener = onCompleteListener;
	}

	private int dp2px(int dp){
		return TycApplication.densityDpi * dp / 160;
	}

	/**
	 * Precondition: usDialog is non-null, which show guarantees. initConfirmDialog has already
	 * shown the dialog, so the window exists when its attributes and content view are set here.
	 */
	private void init(){
		initConfirmDialog();
		if(dialog == null){
			return;
		}
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Widening to MATCH_PARENT only takes effect once the window callback is told that its
		// attributes changed.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.getCallback().onWindowAttributesChanged(lp);
		window.setContentView(contentView);

		// sizes scaled against a 375 px wide design
		int view_px_30 = TycApplication.screenWidth * 30 / 375;
		int view_px_25 = TycApplication.screenWidth * 20 / 375;
		int view_px_20 = TycApplication.screenWidth * 23 / 375;
		int view_px_15 = TycApplication.screenWidth * 16 / 375;
		// Example with screenWidth 750: this gives 750*17/375 = 34 px, which becomes the text size
		// of both buttons.
		int view_px_14 = TycApplication.screenWidth * 17 / 375;
		int view_px_13 = TycApplication.screenWidth * 19 / 375;
		int view_px_12 = TycApplication.screenWidth * 24 / 375;
		// With screenWidth 750, this is 74 px, used below as the height of the button row.
		int view_px_11 = TycApplication.screenWidth * 37 / 375;

		LinearLayout llContent = contentView.findViewById(R.id.pop_content);

		// Title and content are found by tag, so the inflated layout must tag its views "title"
		// and "content".
		titleView = contentView.findViewWithTag("title");

		content_view = contentView.findViewWithTag("content");

		mH5View = contentView.findViewById(R.id.myPopH5View);
		// For the "logout" tag, a script blanks a localStorage entry in the embedded web view.
		if("logout".equals(tag)){
			mH5View.loadData("<script>if(window.localStorage){window.localStorage.setItem('zdDyf623N_USER','');}</script>");
		}

		// Back on key-up closes the dialog and reports code 2. Returning true for every other key
		// consumes it, so the default back handling never runs.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					close();
					if(completeListener != null){
						completeListener.onComplete(tag, 2);
					}
					return true;
				}
				return true;
			}
		});
		titleView.setText(usDialog.getTitle());
		// Color.parseColor throws on a malformed string. The exception is caught so the text keeps
		// the layout's colour.
		if(!TextUtils.isEmpty(usDialog.getContentColor())){
			try {
				content_view.setTextColor(Color.parseColor(usDialog.getContentColor()));
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		content_view.setText(usDialog.getContent());
		String btn1 = usDialog.getBtnLeft();//左
		String btn2 = usDialog.getBtnRight();//右
		String btn3 = usDialog.getBtnThird();//默认不显示,文字

		String btnLeftColor = usDialog.getLeftColor();
		String btnRightColor = usDialog.getRightColor();

		btns_dialog = contentView.findViewById(R.id.btns_dialog);
		// The cast requires the button row's parent to be a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btns_dialog.getLayoutParams();
		layoutParams.height = view_px_11;
		layoutParams.topMargin = view_px_20;
		btns_dialog.setLayoutParams(layoutParams);
		if(btns_dialog != null){
			btn_left = btns_dialog.findViewWithTag("btn_left");
			btn_right = btns_dialog.findViewWithTag("btn_right");
		}
		if(btn_left != null){
			btn_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, view_px_14);
			// An empty label hides the button (GONE), but its click listener is still attached
			// below.
			if(!TextUtils.isEmpty(btn1)){
				if(!TextUtils.isEmpty(btnLeftColor)){
					try {
						btn_left.setTextColor(Color.parseColor(btnLeftColor));
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				btn_left.setText(btn1);
				btn_left.setVisibility(View.VISIBLE);
			}else{
				btn_left.setVisibility(View.GONE);
			}
			btn_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					close();
					if(completeListener != null){
						completeListener.onComplete(tag, -1);
					}
				}
			});
		}

		if(btn_right != null){
			btn_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, view_px_14);
			if(!TextUtils.isEmpty(btn2)){
				if(!TextUtils.isEmpty(btnRightColor)){
					try {
						btn_right.setTextColor(Color.parseColor(btnRightColor));
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				btn_right.setText(btn2);
				btn_right.setVisibility(View.VISIBLE);
			}else{
				btn_right.setVisibility(View.GONE);
			}
			btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					close();
					if(completeListener != null){
						completeListener.onComplete(tag, 1);
					}
				}
			});
		}

		if(btns_dialog != null){
			btns_dialog.setVisibility(View.VISIBLE);
		}
	}

	private void initConfirmDialog(){
		// The dialog is shown before the content view is set. window.setContentView in init then
		// replaces the AlertDialog's own content.
		dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.wm_check_dialog)).create();
		dialog.show();
		// Touches outside the dialog and the system cancel are both disabled, so the buttons and
		// the back key listener are the only ways out.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.wm_pop_confirm, null);
	}


	/**
	 * Must only be called after show has created the dialog. It dismisses only while the dialog is
	 * showing, so a repeated close does not dismiss twice, and it recycles the web view when one
	 * was found.
	 */
	public void close(){
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if(mH5View != null) {
			mH5View.recycle();
		}
	}

	/**
	 * A null model is ignored: no dialog appears and the listener is never called. The tag is
	 * handed back unchanged in onComplete.
	 */
	public void show(String tag, UsDialog usDialog){
		if(usDialog == null){
			return;
		}
		this.usDialog = usDialog;
		this.tag = tag;
		init();
	}

	/**
	 * code is -1 for the left button, 1 for the right button and 2 for the back key.
	 */
	public interface OnCompleteListener {
		void onComplete(String tag, int code);
    }
}
