/*
 * Lets the user pick images from a grid of paths and returns them as a JSON array string under the
 * "uploadFiles" result extra. Paths come from the "data" extra, and a required UploadImgInfo sets
 * the pick limit and whether cropping is used. Without cropping, checkbox taps (choosePic) fill
 * mSelectList and the finish button calls doMyCheck, which builds thumbnails off the UI thread.
 * With cropping, tapping an image starts a crop with request 103, and onActivityResult wraps the
 * cropped file into the same "uploadFiles" shape.
 */
package zgzj.tykj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cbc.ali.entity.UploadFile;
import cbc.ali.entity.UploadImgInfo;
import cbc.ali.img.ChildAdapter;
import cbc.ali.util.MyUrlHelper;
import cbc.ali.util.PictureUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import cn.elveza.view.SquareLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class JhPictureActivity extends BaseActivity {
	GridView mGridView;
	private List<String> list;
	/**
	 * Indexes into list of the picked images, in tap order; the same list instance is handed to
	 * ChildAdapter in onCreate, and doMyCheck's worker thread reads it.
	 */
	private List<Integer> mSelectList = new ArrayList<Integer>();
	private boolean useUri;
	private ChildAdapter adapter;
	/**
	 * Upper bound on picks; defaults to 1 and is replaced by UploadImgInfo.getNum() in onCreate.
	 */
	private int imgNum = 1;
	private UploadImgInfo uploadImgInfo;
	/**
	 * Set on the first accepted submission in doMyCheck and not cleared, so later taps return at
	 * once while thumbnails are built.
	 */
	private boolean isFinished;
	private boolean showChoose;
	/**
	 * Request code for the BigPictureActivity launch, read from the "requestCode" extra with 101
	 * as default.
	 */
	private int requestCode = 101;

	/**
	 * Builds the result from the single bigImgUrl, or, when it is null or empty, from every
	 * selected index; entries for which getThumImgPath returns null are dropped, so the array can
	 * be shorter than the selection, even empty.
	 */
	private synchronized void doMyCheck(String bigImgUrl) {
		if (isFinished) {
			return;
		}
		if(TextUtils.isEmpty(bigImgUrl) && mSelectList.size() == 0){
			Toast.makeText(this, "请选择要上传的图片", Toast.LENGTH_SHORT).show();
			return;
		}
		isFinished = true;
		showProgressBar("图片处理中");
		// Thumbnail work runs off the UI thread behind a progress bar; closing the bar, setting
		// the result and finishing happen back on the UI thread.
		new Thread(() -> {
            Intent intent = new Intent();
			if(TextUtils.isEmpty(bigImgUrl)){
				JSONArray jar = new JSONArray();
				if(mSelectList.size() > 0){
					String tpath = null;
					for(int i = 0; i < mSelectList.size(); i++){
						tpath = list.get(mSelectList.get(i));
						UploadFile upf = PictureUtil.getThumImgPath(tpath);
						if(upf != null){
							jar.put(upf.toJson());
						}
					}
				}
				intent.putExtra("uploadFiles", jar.toString());
			} else {
				UploadFile upf = PictureUtil.getThumImgPath(bigImgUrl);
				JSONArray jar = new JSONArray();
				if(upf != null){
					jar.put(upf.toJson());
				}
				intent.putExtra("uploadFiles", jar.toString());
			}
			runOnUiThread(() -> {
                closeProgressBar();
                doMyReturn(intent);
            });
        }).start();
	}

	private void doMyReturn(Intent intent){
		if(intent != null){
			setResult(RESULT_OK, intent);
			finish();
		}
	}


	private void initViews() {
		View headView = findViewById(R.id.top_photo);
		TextView contentView = headView.findViewById(R.id.second_title);
		TextView rightView = headView.findViewById(R.id.btn_right);

		ImageView backView = findViewById(R.id.back_white);

		// sizes are scaled against a 375-unit wide design
		int hd = TycApplication.screenWidth * 44 / 375;
		// With screenWidth 1080 the height is 1080 * 44 / 375 = 126; integer division drops the
		// .72.
		ViewGroup.LayoutParams p = headView.getLayoutParams();
		p.height = hd;
		headView.setLayoutParams(p);

		// Side padding; at width 1080 it is 1080 * 15 / 375 = 43 px.
		int pp = TycApplication.screenWidth * 15 / 375;
		ViewGroup backParent = (ViewGroup) backView.getParent();
		backParent.setPadding(pp, 0, pp, 0);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) backView.getLayoutParams();

		// Back icon width; at width 1080 it is 28 px after integer division.
		lp.width = TycApplication.screenWidth * 10 / 375;
		backView.setLayoutParams(lp);

		contentView.setMaxWidth(TycApplication.screenWidth / 2);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TycApplication.screenWidth * 18 / 375);

		rightView.setMinWidth(hd);
		rightView.setMaxWidth(TycApplication.screenWidth / 3);
		rightView.setPadding(pp, 0, pp, 0);
		rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TycApplication.screenWidth * 16 / 375);
	}

	/**
	 * Toggles the tapped cell, whose position comes from the ViewHolder tagged on the parent
	 * SquareLayout. A new pick beyond imgNum shows a warning and leaves the icon unchanged; with
	 * imgNum 1 and one pick, a second cell is refused.
	 */
	public void choosePic(View view) {
		SquareLayout squareLayout = (SquareLayout) view.getParent();
		ChildAdapter.ViewHolder vh = (ChildAdapter.ViewHolder) squareLayout.getTag();
		if (vh == null) {
			return;
		}
		int position = vh.position;
		boolean isChecked = false;
		for (Integer pos : mSelectList) {
			// The Integer is unboxed here, so values are compared, not references.
			if (pos == position) {
				isChecked = true;
			}
		}
		isChecked = !isChecked;
		if (isChecked) {
			if (mSelectList.size() >= imgNum) {
				showWarningInfo("你最多只能选择" + imgNum + "张图片", 0);
				return;
			} else {
				mSelectList.add(position);
			}
		} else {
			for (int i = 0; i < mSelectList.size(); i++) {
				if (mSelectList.get(i) == position) {
					mSelectList.remove(i);
				}
			}
		}
		if (isChecked) {
			vh.mCheckBox.setImageResource(R.drawable.photo_sel);
		} else {
			vh.mCheckBox.setImageResource(R.drawable.photo_unsel);
		}
	}

	public void doMyBack(View view) {
		finish();
	}

	public void doMyFinish(View v){
		doMyCheck(null);
	}

	/**
	 * Clears the adapter's cache on every exit path, including the early finish in onCreate where
	 * adapter is still null.
	 */
	@Override
	public void finish() {
		if (adapter != null) {
			adapter.clearCache();
		}

		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the crop result (request 103) is handled; its single "uploadFile" JSON is wrapped
		// into a one-element array so the caller reads the same "uploadFiles" shape.
		if (resultCode == RESULT_OK && requestCode == 103) {
			String uploadFile = data.getStringExtra("uploadFile");
			JSONArray jar = new JSONArray();
			if(!TextUtils.isEmpty(uploadFile)) {
				UploadFile upf = UploadFile.parseJsonStr(uploadFile);
				if (upf != null) {
					jar.put(upf.toJson());
				}
			}
			Intent intent = new Intent();
			intent.putExtra("uploadFiles", jar.toString());
			setResult(resultCode, intent);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setContentView(R.layout.wm_list_photos);
		fullScreenMyPage(false, true, false);
		initViews();
		mGridView = findViewById(R.id.photoGird);
		
		list = intent.getStringArrayListExtra("data");
		useUri = intent.getBooleanExtra("useUri", false);

		requestCode = intent.getIntExtra("requestCode", 101);

		Serializable s = intent.getSerializableExtra("uploadImgInfo");
		if (s != null) {
			uploadImgInfo = (UploadImgInfo) s;
			imgNum = uploadImgInfo.getNum();
		} else {
			imgNum = 1;
		}
		// Without UploadImgInfo the activity closes before any adapter is built.
		if (uploadImgInfo == null) {
			finish();
			return;
		}
		// Selection mode (checkboxes and the right button) is on only when cropping is off.
		if(!uploadImgInfo.isCut()){
			showChoose = true;
		}
		adapter = new ChildAdapter(this, list, mSelectList, showChoose, useUri);
		mGridView.setAdapter(adapter);
		
		View btn_right = findViewById(R.id.btn_right);
		if(btn_right != null){
			btn_right.setVisibility(showChoose ? View.VISIBLE : View.GONE);
		}
	}
	

	/**
	 * With selection on, a tap previews the image in BigPictureActivity; otherwise it starts
	 * cropping with request 103, whose result onActivityResult turns into the return value.
	 */
	public void showBigPic(View view) {
		SquareLayout squareLayout = (SquareLayout) view.getParent();
		ChildAdapter.ViewHolder vh = (ChildAdapter.ViewHolder) squareLayout.getTag();
		if (vh == null) {
			return;
		}
		int position = vh.position;
		if (showChoose) {
			Intent intent = new Intent(this, BigPictureActivity.class);
			intent.putExtra("src_pic", list.get(position));
			startActivityForResult(intent, requestCode);
		} else {
			if(uploadImgInfo != null && uploadImgInfo.isCut()) {
				MyUrlHelper.cropPictureZoom(this, 103, list.get(position), uploadImgInfo);
			} else {
				doMyCheck(list.get(position));
			}
		}
		
	}
}
