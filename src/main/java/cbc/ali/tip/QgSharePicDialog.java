/*
 * Shows a full-screen dialog that previews a bitmap and offers a styled save button and a close
 * button, and writes the bitmap to the photo album on a background task. show stores the JSON
 * parameters and calls init, which sizes the image to fit the screen and styles the button from
 * those parameters. A save click runs saveSharePic, which starts MyShareTask. The isDealing flag
 * is shared by the click handlers, the back key and the task: while it is set, close requests are
 * ignored, and the task's result clears it. close recycles the bitmap, so the dialog owns it from
 * show onward.
 */
package cbc.ali.tip;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cbc.ali.util.PictureUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.RoundImageView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import zgzj.tykj.ui.BaseActivity;

/**
 * 动态分享图片Dialog
 */
public class QgSharePicDialog {
    /**
     * Created in init; close and the handlers use it without a null check, so they are reached
     * only after show has run init.
     */
    private Dialog dialog = null;
    /**
     * Set by saveSharePic and cleared in MyShareTask.onPostExecute; between those points the close
     * button and back key do nothing.
     */
    private boolean isDealing;// isDealing表示正在处理操作（分享 或者关闭）
    /**
     * close recycles this bitmap, so the bitmap passed to show must not be drawn elsewhere once
     * the dialog has closed.
     */
    private Bitmap shareBitmap;
    /**
     * Must be non-null when init runs, because init reads the button options from it without a
     * null check.
     */
    private JSONObject shareParam;
    private BaseActivity context;
    private View contentView;

    public QgSharePicDialog(BaseActivity context) {
        this.context = context;
    }

    /**
     * Recycles before dismissing and nulls the field, so a second call skips the recycle, and
     * dismiss runs only while the dialog is showing.
     */
    private void close() {
    	if (shareBitmap != null) {
    		shareBitmap.recycle();
    		shareBitmap = null;
    	}
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Scales a size from a 375-wide design to TycApplication.screenWidth, truncating. For example,
     * with screenWidth 750, 7 becomes 14 and 200 becomes 400. Zero and negative values are
     * returned unchanged.
     */
    private int getRealPx(int px) {
        if (px > 0) {
            px = px * TycApplication.screenWidth / 375;
        }
        return px;
    }

    private void init(Bitmap bitmap) {
        context.getResources();
        // Each call to init builds a new dialog; cancelling on an outside touch works, but the key
        // listener below takes over the back key.
        dialog = new MyAlertDialog(context, R.style.wm_check_dialog, true);  
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        LayoutInflater inflater = context.getLayoutInflater();
        contentView = inflater.inflate(R.layout.ld_share_pic_dialog, null);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setContentView(contentView);
        // From here the dialog owns the bitmap; it is recycled in close.
        shareBitmap = bitmap;
        // 设置分享图片
        {
            int bitmapWidth = shareBitmap.getWidth();
            int bitmapHeight = shareBitmap.getHeight();
            // The first rightWidth value caps the image height. Height starts at 0.77 of
            // screenWidth, is scaled by the aspect ratio and capped, then width is recomputed so
            // the ratio is kept. Example: a 600x1200 bitmap with screenWidth 750 gives
            // 577*1200/600 = 1154; with a cap of 800 the size becomes 400x800. The bitmap's width
            // and height must be nonzero.
            int rightWidth = (int) ((TycApplication.screenHeight - TycApplication.statusBarHeight) * 0.66);
            int rightHeight = (int)(TycApplication.screenWidth * 0.77);
            rightHeight = rightHeight * bitmapHeight / bitmapWidth;
            if (rightHeight > rightWidth) {
                rightHeight = rightWidth;
            }
            rightWidth = bitmapWidth * rightHeight / bitmapHeight;
            RoundImageView imageView = contentView.findViewById(R.id.share_img);
            imageView.setType(1);
            // A radius of 7 design units, for example 14 px when screenWidth is 750.
            imageView.setBorderRadius(getRealPx(7));
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = rightWidth;
            layoutParams.height = rightHeight;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(shareBitmap);
        }
        // 设置按钮样式
        {
            // optString returns an empty string for a missing key, so absent options fall through
            // to the defaults below.
            String btnBgColor = shareParam.optString("btnBgColor");
            String btnFontColor = shareParam.optString("btnFontColor");
            String btnTitle = shareParam.optString("btnTitle");
            if (TextUtils.isEmpty(btnBgColor)) {
                btnBgColor = "#de3f51";
            }
            if (TextUtils.isEmpty(btnFontColor)) {
                btnFontColor = "#ffffff";
            }
            if (TextUtils.isEmpty(btnTitle)) {
                btnTitle = "保存图片";
            }
            
            // A 200x35 design-unit button, for example 400x70 px when screenWidth is 750.
            int btnWidth = getRealPx(200);
            int btnHeight = getRealPx(35);
            TextView btnShare = contentView.findViewById(R.id.btn_save);
            ViewGroup.LayoutParams layoutParams = btnShare.getLayoutParams();
            layoutParams.width = btnWidth;
            layoutParams.height = btnHeight;
            btnShare.setLayoutParams(layoutParams);
            
            btnShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, getRealPx(17));
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // so shareParam colors must be in a format it accepts.
            btnShare.setTextColor(Color.parseColor(btnFontColor));
            btnShare.setText(btnTitle);
            GradientDrawable gradientDrawable = new GradientDrawable();  
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);// 设置形状  
            // A radius as large as the button height gives fully rounded ends.
            gradientDrawable.setCornerRadius(btnHeight);// 设置圆角大小
            gradientDrawable.setColor(Color.parseColor(btnBgColor)); // 设置背景颜色
            btnShare.setBackground(gradientDrawable);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeat taps while a save is running return early inside saveSharePic.
                    saveSharePic();
                }
            });
        }
        contentView.findViewById(R.id.btn_close_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a save is in progress, so the bitmap is not recycled under the
                // running task.
                if (!isDealing) {
                    close();
                }
            }
        });
        // Returns true for every key, so the dialog's own back-key cancel never runs; back closes
        // only on key release and only when no save is running.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!isDealing) {
                        close();
                    }
                }
                return true;
            }
        });
    }
    
    /**
     * 保存图片到相册
     */
    private synchronized void saveSharePic() {
        // The synchronized check-and-set makes every tap after the first a no-op until
        // onPostExecute clears the flag.
        if (isDealing) {
            return;
        }
        isDealing = true;// isDealing表示正在处理操作（分享 或者关闭）
        // shareBitmap is null only after close has recycled it; in that case the dialog is closed
        // instead of saving.
        if (shareBitmap != null) {
            //创建异步任务Task，执行异步任务
            MyShareTask mTask = new MyShareTask(context, shareBitmap);
            mTask.execute();
        } else {
            close();
        }
    }

    /**
     * 显示分享图片Dialog
     * 
     * @param bitmap   分享的图片
     */
    public void show(Bitmap bitmap, JSONObject objParam) {
        // With a null bitmap nothing is stored, built or shown.
        if (bitmap == null) {
            return;
        }
        shareParam = objParam;
        // init already shows the dialog.
        init(bitmap);
        dialog.show();
    }
	
	/*
	 * AsyncTask的作用是提供写入相册中的异步操作，
	 * 并且收集图片写入相册操作的结果，outUri。
	 * 在这个操作中，不需要进行传入参数，
	 * 因此就不需要Params，
	 * AsyncTask的第一个泛型参数用Void即可。
	 * 当添加图片到相册后，我需要获取结果，
	 * 因此需要有个结果反馈，
	 * 那么这个反馈的类型是Uri类型，
	 * 因此AsyncTask的第三个泛型参数用Uri。
	 */
    class MyShareTask extends AsyncTask<Void, Void, Uri> {

        /**
         * The same object as shareBitmap; it stays unrecycled while doInBackground runs because
         * close is blocked until onPostExecute.
         */
        private Bitmap bitmap;
        /**
         * Held weakly so the task does not keep the activity alive; when it has been collected,
         * onPostExecute makes no UI calls.
         */
        private WeakReference<BaseActivity> baseActivity;

        public MyShareTask(BaseActivity activity, Bitmap bitmapImage) {
        	baseActivity = new WeakReference<BaseActivity>(activity);
            bitmap = bitmapImage;
        }

        /**
         * Runs on the UI thread before doInBackground and shows the progress bar.
         */
        protected void onPreExecute() {
        	BaseActivity activity = baseActivity.get();
        	if (activity != null) {
        		activity.showProgressBar("", true);
        	}
        }

		@Override
		protected Uri doInBackground(Void... params) {
			// The name is the current time in milliseconds, so two saves in the same millisecond
			// get the same name.
			String filename = System.currentTimeMillis() + ".jpg";
			String mimeType = "image/jpeg";
			Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
			// A null result is treated as a failed save in onPostExecute.
			Uri outUri = PictureUtil.addBitmapToAlbum(bitmap, filename, mimeType, format);
			return outUri;
		}
        
        @Override
        protected void onPostExecute(Uri outUri) {
            BaseActivity activity = baseActivity.get();
            if (activity != null) {
                activity.closeProgressBar();
            	// On success the dialog closes, which recycles the bitmap; on failure it stays
            	// open and the flag is cleared so the user can try again.
            	if (outUri != null) {
            		activity.showWarningInfo("图片保存成功", 0);
            		close();
            		isDealing = false;
            	} else {
            		activity.showWarningInfo("图片保存失败", 0);
            		isDealing = false;
            	}
            }
        }
    }
}
