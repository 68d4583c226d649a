/*
 * Shows the given text as a QR code in a full-screen dialog that can be cancelled. show stores the
 * text, then init builds the view and sizes a square box and the bitmap to 80% of the screen
 * width. The dialog closes when back is released or the content view is tapped.
 */
package cbc.ali.tip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cbc.ali.util.QRCodeUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

public class QgCodeDialog {

	private Dialog dialog = null;
	private Activity context;
	private View contentView;
	private String content = "";
	private ImageView codeImg;
	
	public QgCodeDialog(Activity context) {
		this.context=context;
	}

	private void close() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void init() {
		dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.wm_check_dialog)).create();
		dialog.show();
		// Unlike the other prompts, this dialog may be dismissed by cancel or by a touch outside
		// it.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		contentView = context.getLayoutInflater().inflate(R.layout.show_code_dialog, null);

		dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		dialog.getWindow().setContentView(contentView);
		
		View pop_content = contentView.findViewById(R.id.pop_content);
		// The same size is used for the box and the bitmap, 80% of TycApplication.screenWidth.
		// Example: 1080 gives 864.
		int size = (int) (TycApplication.screenWidth * 0.8);
	    android.view.ViewGroup.LayoutParams layoutParams = pop_content.getLayoutParams();
	    layoutParams.width=size;
	    layoutParams.height=size;
	    pop_content.setLayoutParams(layoutParams);
	    
	    
	    codeImg = contentView.findViewById(R.id.code_img);
	    // A null bitmap leaves the image view empty while the dialog still shows.
	    Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(content, size,size);
		if (bitmap != null) {
			codeImg.setImageBitmap(bitmap);
		}
		
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						close();
					}
				}

				return true;
			}
		});
		// A tap on the content view closes the dialog.
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				close();
			}
		});
		
	}

	public void show(String content) {
		this.content = content;
		init();
		dialog.show();
	}
}
