package zgzj.tykj.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cbc.ali.entity.UploadFile;

import club.zaltenor.beemed.R;

import java.io.InputStream;
import java.io.OutputStream;

import lib.crop.CropRequest;

/**
 * The crop screen that MyUrlHelper.cropPictureZoom opens through lib.crop.CropRequest. It shows
 * the centre of the picture cut to the asked aspect ratio and no larger than the asked size; done
 * writes it as a JPEG to the request's output Uri and returns RESULT_OK with the extra
 * "uploadFile" (an UploadFile as JSON). Back or cancel returns RESULT_CANCELED.
 */
public class JhCropActivity extends BaseActivity {
    private Bitmap cropped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_crop);
        fullScreenMyPage(true, false, false);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropRequest.EXTRA_INPUT_URI);
        try {
            cropped = crop(source, intent.getFloatExtra(CropRequest.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(CropRequest.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(CropRequest.EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(CropRequest.EXTRA_MAX_SIZE_Y, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cropped == null) {
            showWarningInfo("图片无法读取", 0);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(cropped);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(this::doMyCrop);
    }

    private Bitmap crop(Uri source, float ratioX, float ratioY, int maxWidth, int maxHeight) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, opts);
        }
        int sample = 1;
        // Decode at no less than twice the largest result, so the cut keeps its detail.
        while (maxWidth > 0 && maxHeight > 0 && opts.outWidth / (sample * 2) >= maxWidth * 2
                && opts.outHeight / (sample * 2) >= maxHeight * 2) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) {
                w = Math.round(h * ratioX / ratioY);
            } else {
                h = Math.round(w * ratioY / ratioX);
            }
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        if (maxWidth > 0 && maxHeight > 0 && (w > maxWidth || h > maxHeight)) {
            float scale = Math.min(maxWidth / (float) w, maxHeight / (float) h);
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
        }
        return result;
    }

    public void doMyCrop(View view) {
        Uri output = getIntent().getParcelableExtra(CropRequest.EXTRA_OUTPUT_URI);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            showWarningInfo("图片保存失败", 0);
            return;
        }
        UploadFile uploadFile = new UploadFile(output.getPath());
        uploadFile.setWidth(cropped.getWidth());
        uploadFile.setHeight(cropped.getHeight());
        Intent data = new Intent();
        data.putExtra("uploadFile", uploadFile.toJson().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
