/*
 * Shows one image full screen from the file path in the "src_pic" extra, or a placeholder drawable
 * when no path is given. initViewData decodes the image twice: first only its bounds, to pick a
 * sample factor from the width, then the sampled pixels. It rotates the result by the EXIF degree
 * and scales it so its on-screen width matches TycApplication.screenWidth. The final bitmap is
 * kept in viewBitmap so that finish can detach it from the ImageView and recycle it. Tapping the
 * image closes the screen, and a failed decode closes it as well.
 */
package zgzj.tykj.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cbc.ali.util.PictureUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import java.io.FileNotFoundException;
import java.io.IOException;

public class BigPictureActivity extends BaseActivity {
    /**
     * The bitmap currently on screen; it stays null when no path was given or the decode failed,
     * and finish recycles it only when it is non-null.
     */
    private Bitmap viewBitmap;
    private void initViewData(){

        Intent intent = getIntent();
        String imgPath = intent.getStringExtra("src_pic");
        ImageView viewImgChatPhoto = findViewById(R.id.big_pic);
        if(imgPath!=null){
                try{
                    // 得到图像的宽，高
                    BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
                    // Only outWidth is read from this pass, so a tall, narrow image gets its
                    // sample factor from its width alone.
                    bitmapOpts.inJustDecodeBounds = true;
                    PictureUtil.decodeFile(imgPath, bitmapOpts); // 此时返回bm为空
                    int w = bitmapOpts.outWidth;
                    // The sample factor is the image width divided by TycApplication.screenWidth,
                    // truncated. A 4000 px wide image with screenWidth 1080 gives 3 (3.7
                    // truncated), and the decoder may round that down to a power of two.
                    bitmapOpts.inSampleSize = (int)(w/((float) TycApplication.screenWidth));

                    // An image narrower than screenWidth gives 0, which is raised to 1 so the
                    // image is decoded at full size.
                    if(bitmapOpts.inSampleSize<1.0f){
                        bitmapOpts.inSampleSize = 1;
                    }

                    // This must be reset, or the second decode would also return no pixels and the
                    // null check below would close the screen.
                    bitmapOpts.inJustDecodeBounds = false;
                    Bitmap bitmap = PictureUtil.decodeFile(imgPath, bitmapOpts);
                    // A file that cannot be decoded closes the screen; viewBitmap is still null
                    // here, so finish recycles nothing.
                    if (bitmap == null) {
                        finish();
                        return;
                    }

                    Matrix m = new Matrix();
                    int degree = PictureUtil.readPictureDegree(imgPath);
                    m.postRotate(degree);

                    int width = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    float param;
                    // For 90 and 270 degrees the bitmap's height becomes its on-screen width. A
                    // sampled 1500x2000 bitmap rotated 90 degrees with screenWidth 1080 gets
                    // 1080/2000 = 0.54.
                    if(degree!=90 && degree!=270){
                        param = TycApplication.screenWidth/(float) width;
                    }else {
                        param = TycApplication.screenWidth/(float) h;
                    }

                    // The scale is zero or negative only when screenWidth is not positive; in that
                    // case the image is drawn unscaled.
                    if(param<=0){
                        param = 1;
                    }
                    // 设置图片缩放在手机屏幕的宽和高
                    m.postScale(param, param);
                    // Rotation is applied first, then scaling. A sampled width of 1000 with
                    // screenWidth 1080 gives a scale of 1.08.
                    viewBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, h,
                            m, true);
                    viewImgChatPhoto.setImageBitmap(viewBitmap);
                    // Bitmap.createBitmap can hand back the source itself when the matrix changes
                    // nothing, so the source is recycled only when a new bitmap was made;
                    // otherwise the shown bitmap would be recycled.
                    if (bitmap != viewBitmap) {
                        bitmap.recycle();
                    }

                }catch (FileNotFoundException e){
                   finish();
                }

        }else{
            viewImgChatPhoto.setImageResource(R.drawable.pictures_no);
        }

        viewImgChatPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. A missing tag defaults to 1 (normal),
     * which gives 0. The four listed values give 0, 90, 180 or 270, and every other value, such as
     * a mirrored orientation, as well as a read failure, leaves 0.
     */
    public static  int readPicDegree(String filePath) {
        // 判断旋转角度
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    @Override
    public void finish(){
        super.finish();
        if(this.viewBitmap!=null){
            ((ImageView) findViewById(R.id.big_pic)).setImageDrawable(null);
            this.viewBitmap.recycle();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before initViewData looks up R.id.big_pic.
        setContentView(R.layout.wm_detail_photo);
        fullScreenMyPage(true,true,false);
        initViewData();
    }
}
