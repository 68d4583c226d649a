/*
 * Lets the user pick a photo from device images grouped by album folder, or take one with the
 * camera, and returns the choice to its caller as a JSON array in the "uploadFiles" extra.
 * onCreate reads the request settings and a required UploadImgInfo from the intent, then, once
 * permission 351 is granted, calls getImages. getImages queries MediaStore on a background thread,
 * groups JPEG and PNG rows into ImageBean folders and hands the sorted list to a GroupAdapter on
 * the UI thread. Tapping a folder opens JhPictureActivity, and onActivityResult passes results on,
 * starts a crop, or wraps a single captured file. The flags isLoading and isPageClose are shared
 * by the loader thread and the UI.
 */
package zgzj.tykj.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cbc.ali.entity.UploadFile;
import cbc.ali.entity.UploadImgInfo;
import cbc.ali.img.GroupAdapter;
import cbc.ali.img.ImageBean;
import cbc.ali.util.MyUrlHelper;
import cbc.ali.util.PictureUtil;
import cbc.ali.util.StringUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class JhAlbumActivity extends BaseActivity {
    /**
     * Folder entries, filled by the loader thread before the adapter is created; a row position in
     * the ListView indexes this list directly.
     */
    private List<ImageBean> list=new ArrayList<>();
    private GroupAdapter adapter;
    private ListView listView;
    /**
     * isLoading blocks a second getImages while one is running. isPageClose is set in finish, and
     * it makes the loader stop reading rows and skip showPageData.
     */
    private boolean isLoading,isPageClose;
    private static final int SCAN_OK = 1;
    private String imgName="";
    /**
     * Defaults to 101 and is replaced from the intent. It is sent to JhPictureActivity both as an
     * extra and as that activity's request code, so its result arrives in the final else branch of
     * onActivityResult.
     */
    private int requestCode=101;
    /**
     * Required; onCreate closes the screen without it. Its isCut flag decides whether a camera
     * photo is cropped before it is returned.
     */
    private UploadImgInfo uploadImgInfo;
    /**
     * Set on Android Q and later. The loader then reads the _id column instead of _data, so stored
     * "paths" are row ids, and the flag is passed to each ImageBean and to JhPictureActivity so
     * they can read them.
     */
    private boolean useUri;

    private void queryImageColumns(){
        String IMAGE_PROJECTION[] = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[4] + " DESC");

        String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
        int id = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
        String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
        String bucketDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            final String IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    .buildUpon()
                    .appendPath(String.valueOf(id)).build().toString();
        }

    }

    private void getImages(){
        // Returns at once if the page is closing or a load is running; the progress bar shown next
        // is closed in showPageData or finish.
        if(this.isPageClose || this.isLoading ) return;
        this.isLoading = true;
        showProgressBar("正在加载...",true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver cr = getContentResolver();
                if(cr!=null){
                    Cursor cursor=null;

                    try{
                        String bucketTitle= "_data";
                        // On Android Q and later the first projected column is _id, so the value
                        // stored as each image path is the row id, not a file path.
                        if(useUri){
                            bucketTitle = "_id";
                        }
                        String projImage[]={bucketTitle,"mime_type","bucket_id","bucket_display_name","_display_name","date_modified"};
                        String selectionImage = "mime_type=? or mime_type=?";
                        cursor = cr.query(mImageUri, projImage, selectionImage,
                                new String[]{"image/jpeg", "image/png"},
                                "bucket_id DESC,date_modified DESC");
                        if(cursor!=null){
                            String lastBucket = "";
                            //获取文件的地址列
                            int thumbnailColumnName = cursor.getColumnIndex(projImage[0]);
                            int mimeTypeColumnName = cursor.getColumnIndex(projImage[1]);
                            int bucketIDColumnName = cursor.getColumnIndex(projImage[2]);
                            int bucketNameColumnName = cursor.getColumnIndex(projImage[3]);
                            int displayNameColumnName =  cursor.getColumnIndex(projImage[4]);
                            int dateModifyColumnName =  cursor.getColumnIndex(projImage[5]);
                            Log.i("zgy","----------<<<<>");
                            ImageBean imageBean = null;
                            while(cursor.moveToNext()){
                                Log.i("zgy","---------->");
                                // a failing row is skipped, the scan goes on
                                try{
                                    if(isPageClose){
                                        break;
                                    }
                                    String imgPath = cursor.getString(thumbnailColumnName);
                                    String bucketIDName = cursor.getString(bucketIDColumnName);
                                    String bucketDisplayName = cursor.getString(bucketNameColumnName);
                                    String mimeType = cursor.getString(mimeTypeColumnName);
                                    String lastModifyTime= cursor.getString(dateModifyColumnName);
                                    // Rows without a bucket id or path are skipped and not
                                    // counted.
                                    if(bucketIDName==null || imgPath==null) continue;
                                    // A new bucket id closes the previous folder and starts a new
                                    // one; the newest row sets the folder's top image and modify
                                    // time.
                                    if(!bucketIDName.equals(lastBucket)){
                                        lastBucket= bucketIDName;
                                        if(imageBean!=null){
                                            list.add(imageBean);
                                        }
                                        imageBean=new ImageBean();
                                        imageBean.setUseUri(useUri);
                                        imageBean.setFolderID(lastBucket);
                                        imageBean.setFolderName(bucketDisplayName);
                                        imageBean.setTopImagePath(imgPath);
                                        imageBean.setModifyTime(StringUtil.parseLong(lastModifyTime));
                                        imageBean.setChildImgPaths(new ArrayList<String>());
                                    }
                                    imageBean.getChildImgPaths().add(imgPath);
                                    imageBean.setImageCounts(imageBean.getImageCounts()+1);
                                }catch (Exception rowEx){
                                    rowEx.printStackTrace();
                                }
                            }
                            // The loop only adds a folder when the bucket changes, so the last
                            // folder is added here.
                            if(imageBean!=null){
                                list.add(imageBean);
                            }
                            // Folder order comes from ImageBean's own compareTo, not from the
                            // query's sort.
                            Collections.sort(list);
                        }

                    }catch (Exception ex){
                        ex.printStackTrace();
                        Log.i("zgy", ex.getMessage());
                    }finally {
                        if(cursor!=null){
                            cursor.close();
                        }
                    }


                }

                // isLoading is cleared even after a failure, so a later call can load again.
                isLoading = false;
                if(isPageClose) return;
                showPageData();
            }
        }).start();
    }


    private void initViews(){

        View viewTop = findViewById(R.id.top_album);
        TextView textTitle = viewTop.findViewById(R.id.second_title);
        ImageView viewLeft = findViewById(R.id.back_white);
        ImageView viewRight = findViewById(R.id.my_goto_capture);

        // Sizes scale against a 375-unit design width, using integer math. With screenWidth 1080
        // the bar height is 1080*44/375 = 126 and the padding is 43.
        int iconHeight = TycApplication.screenWidth*44/375;

        ViewGroup.LayoutParams params=viewTop.getLayoutParams();
        params.height=iconHeight;
        viewTop.setLayoutParams(params);
        int leftPadding = TycApplication.screenWidth*15/375;
        LinearLayout parent0 = (LinearLayout)viewLeft.getParent();
        LinearLayout parent1 = (LinearLayout)viewRight.getParent();
        parent0.setPadding(leftPadding,0,leftPadding,0);
        parent1.setPadding(leftPadding,0,leftPadding,0);
        LinearLayout.LayoutParams leftParams=(LinearLayout.LayoutParams) viewLeft.getLayoutParams();
        leftParams.width= TycApplication.screenWidth*10/375;
        viewLeft.setLayoutParams(leftParams);
        LinearLayout.LayoutParams rightParams=(LinearLayout.LayoutParams) viewRight.getLayoutParams();
        rightParams.width= TycApplication.screenWidth*25/375;
        viewRight.setLayoutParams(rightParams);
        // The title is capped at half the screen width, and its pixel text size is 1080*18/375 =
        // 51 for a 1080 screen.
        textTitle.setMaxWidth(TycApplication.screenWidth/2);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TycApplication.screenWidth*18/375);

    }

    /**
     * Tests whether a content URI string can be opened for reading. A null context, a null
     * descriptor or FileNotFoundException gives false; any other Throwable is rethrown.
     */
    private boolean isAndroidQFileExists(Context context, String filePath) {
        if (context == null) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        AssetFileDescriptor afd = null;
        try {
            afd = cr.openAssetFileDescriptor(Uri.parse(filePath), "r");
            if (afd == null) {
                return false;
            } else {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            return false;
        } catch (Throwable e) {
            throw e;
        }
        return true;
    }

    private void openCameraFunc(){
        // Once permission 352 is granted, the camera opens with request code 102. If the launch
        // throws, a toast appears; a refusal does nothing.
        checkPermissionGranted(352, new BaseActivity.PermissionListener() {
            @Override
            public void onSucceed() {
                try {
                    MyUrlHelper.showImgFromCapture(JhAlbumActivity.this, 102);
                } catch (Exception e) {
                    MyUrlHelper.ToastMessage(getApplicationContext(), "相机无法调用");
                }
            }
            @Override
            public void onFiled() { }
        });

    }

    private void showPageData() {
        // Called from the loader thread, so the adapter is built and attached on the UI thread;
        // each call wraps the same list in a new GroupAdapter.
        runOnUiThread(()->{
            closeProgressBar();
            adapter = new GroupAdapter(JhAlbumActivity.this, list);
            listView.setAdapter(adapter);
        });
    }

    public void doMyBack(View view){
        finish();
    }
    public void toCapture(View view){
        openCameraFunc();
    }

    @Override
    public void finish(){
        // isPageClose lets a running loader thread stop, and the adapter's image cache is cleared
        // so cached images are released.
        super.finish();
        this.isPageClose = true;
        closeProgressBar();
        if(this.adapter!=null){this.adapter.clearImageLoadCache(); }

    }

    public OutputStream getDCIMFileOutputStreamAboveQ(String directoryName, String fileName) {
        // Images collection under DCIM; the Documents and Downloads variants below use the generic
        // external Files collection, and Pictures uses the Images collection again.
        return getPublicFileOutputStreamAboveQ(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_DCIM,
                directoryName,
                fileName
        );
    }

    public OutputStream getDocumentFileOutputStreamAboveQ(String directoryName, String fileName) {
        return getPublicFileOutputStreamAboveQ(MediaStore.Files.getContentUri("external"),
                Environment.DIRECTORY_DOCUMENTS,
                directoryName,
                fileName
        );
    }

    public OutputStream getDownLoadFileOutputStreamAboveQ(String directoryName, String fileName) {
        return getPublicFileOutputStreamAboveQ(
                MediaStore.Files.getContentUri("external"),
                Environment.DIRECTORY_DOWNLOADS,
                directoryName,
                fileName
        );
    }


    public OutputStream getPictureFileOutputStreamAboveQ(String directoryName, String fileName) {
        return getPublicFileOutputStreamAboveQ(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_PICTURES,
                directoryName,
                fileName
        );
    }

    public OutputStream getPublicFileOutputStreamAboveQ(
            Uri contentUri, String environmentType,
            String directoryName, String fileName) {
        // The MediaStore relative path is the public directory plus the subfolder; for example
        // Environment.DIRECTORY_DCIM and "album" give "DCIM/album".
        directoryName = environmentType + File.separator + directoryName;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, directoryName);
        ContentResolver cr = getContentResolver();
        // Inserting the row creates the file entry. If the insert or the open fails, the exception
        // is printed and null is returned, so callers must check for null and close the stream.
        Uri uri = cr.insert(contentUri, values);

        OutputStream outputStream = null;
        try {
            outputStream = cr.openOutputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputStream;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled result leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                // Request 102 is the camera capture started in openCameraFunc; the photo is at the
                // path MyUrlHelper recorded for it.
                String galleryTempPath = MyUrlHelper.getCaptureFilePath();
                if(this.uploadImgInfo.isCut()){
                    // The crop result returns as request 103, and this screen stays open until
                    // then.
                    MyUrlHelper.cropPictureZoom(JhAlbumActivity.this, 103, galleryTempPath, this.uploadImgInfo);
                }else{
                    JSONArray jsonArrayFiles = new JSONArray();
                    UploadFile uploadFile = PictureUtil.getThumImgPath(galleryTempPath);
                    // If no UploadFile is produced, the caller still receives an empty array "[]".
                    if(uploadFile!=null){
                        jsonArrayFiles.put(uploadFile.toJson());
                    }
                    Intent resultData = new Intent();
                    resultData.putExtra("uploadFiles", jsonArrayFiles.toString());
                    setResult(resultCode, resultData);
                    finish();
                }

            } else if (requestCode == 103) {
                // The crop screen returns one UploadFile as JSON; it is parsed and re-wrapped as a
                // one-element array to match the camera path.
                String uploadFileJson = data.getStringExtra("uploadFile");
                JSONArray jsonArrayFiles = new JSONArray();
                if(!TextUtils.isEmpty(uploadFileJson)){
                    UploadFile uploadFile = UploadFile.parseJsonStr(uploadFileJson);
                    if(uploadFile!=null){
                        jsonArrayFiles.put(uploadFile.toJson());
                    }
                }
                Intent resultData = new Intent();
                resultData.putExtra("uploadFiles", jsonArrayFiles.toString());
                setResult(resultCode, resultData);
                finish();
            } else {
                // Any other request code, such as the one used for JhPictureActivity, forwards
                // that screen's data unchanged; a null Intent is replaced so the caller never
                // receives null data.
                if(data==null){ data = new Intent(); }
                setResult(resultCode, data);
                finish();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_album);
        fullScreenMyPage(false,true,false);
        initViews();
        // useUri must be set before getImages runs, since the loader's projection depends on it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            this.useUri = true;
        }
        listView = findViewById(R.id.listview_album);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ImageBean folderBean = list.get(i);
                List<String> paths = folderBean.getChildImgPaths();
                Intent toPage = new Intent(JhAlbumActivity.this,JhPictureActivity.class);
                // The cast holds because the loader always stores childImgPaths as an ArrayList.
                toPage.putStringArrayListExtra("data", (ArrayList<String>) paths);
                toPage.putExtra("useUri",useUri);
                toPage.putExtra("requestCode",requestCode);
                toPage.putExtra("uploadImgInfo",uploadImgInfo);
                startActivityForResult(toPage, requestCode);
            }
        });

        Intent intent = getIntent();
        if(intent!=null){
            String tempName = intent.getStringExtra("imgName");
            if(!TextUtils.isEmpty(tempName)){
                this.imgName = tempName;
            }else{
                // With no "imgName" extra, the name falls back to TycApplication.avatarFileName.
                this.imgName = TycApplication.avatarFileName;
            }
            this.requestCode = intent.getIntExtra("requestCode",101);
            Serializable serializable = intent.getSerializableExtra("uploadImgInfo");
            if(serializable!=null){
                this.uploadImgInfo = (UploadImgInfo)serializable;
            }
        }

        // The camera result and JhPictureActivity both depend on uploadImgInfo, so the screen
        // closes early without it.
        if(this.uploadImgInfo ==null){
            finish();
            return;
        }

        // Images load only after permission 351 is granted; a refusal shows a warning and leaves
        // the list empty.
        checkPermissionGranted(351, new BaseActivity.PermissionListener() {
            @Override
            public void onFiled() {
                showWarningInfo("暂无访问权限",0);
            }
            @Override
            public void onSucceed() {
                getImages();
            }
        });
    }
}
