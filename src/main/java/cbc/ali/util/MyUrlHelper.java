/*
 * Static helpers for capturing, cropping and locating images and for inspecting URLs.
 * showImgFromCapture gives the camera an output file in the shared camera cache directory.
 * getCaptureFilePath rebuilds a path in that same directory from TycApplication.avatarFileName, so
 * the two agree only when that field names the file given to the camera. cropPictureZoom writes
 * its result into the picture cache, and getMimeTypeFromUrl passes the result of
 * getFileExtensionFromUrl to MimeTypeMap.
 */
package cbc.ali.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cbc.ali.entity.UploadImgInfo;

import club.zaltenor.beemed.TycApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import lib.crop.CropRequest;

import zgzj.tykj.ui.JhCropActivity;

public class MyUrlHelper {
    /**
     * 提示框
     */
    public static void ToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 裁剪图片
     */
    public static void cropPictureZoom(Activity mActivity, int requestCode, String path, UploadImgInfo uploadImgInfo) {
        // The source is chosen three ways: a value StringUtil.isNumber accepts becomes a
        // MediaStore image Uri with that id, a "content:" string is parsed as is, and anything
        // else is treated as a file path.
        Uri sourceUri;
        if (StringUtil.isNumber(path)) {
            long mediaID = StringUtil.parseLong(path);
            sourceUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaID);
        } else if (path.startsWith("content:")) {
            sourceUri = Uri.parse(path);
        } else {
            sourceUri = Uri.fromFile(new File(path));
        }

        // The output is named by the current time to the millisecond plus .jpg and lands in the
        // picture cache that PictureUtil.clearPictureCache empties.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String pictureName = dateFormat.format(new Date());
        pictureName += ".jpg";

        File tempDir = new File(UtilTools.getCacheDir(Constant.DIR_PIC_CACHE));
        if (!tempDir.exists()) tempDir.mkdirs();
        Uri desFileUri = Uri.fromFile(new File(tempDir, pictureName));
        // Aspect ratio and maximum size both come from the cut dimensions, so a cut of 300 by 200
        // asks for a 3:2 crop no larger than 300 by 200 pixels; the request is started from
        // mActivity with requestCode.
        CropRequest.of(
                sourceUri, desFileUri)
                .withTargetActivity(JhCropActivity.class)
                .withAspectRatio(uploadImgInfo.getCutWidth(), uploadImgInfo.getCutHeight())
                .withMaxResultSize(uploadImgInfo.getCutWidth(), uploadImgInfo.getCutHeight())
                .start(mActivity, requestCode);
    }

    public static String getCaptureFilePath() {
        String captureDir = UtilTools.getShareCacheDir(Constant.DIR_CAMERA);
        return captureDir + File.separator + TycApplication.avatarFileName;
    }

    /**
     * 获取链接中的文件扩展名
     *
     * @param url
     * @return
     */
    public static String getFileExtensionFromUrl(String url) {
        // The URL is lowercased, then the fragment, the query and everything up to the last slash
        // are dropped, and the text after the last dot is returned. "/a/Photo.JPG?v=2#top" gives
        // "jpg", "x.tar.gz" gives "gz", and a last segment with no dot gives the empty string.
        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {
            int i = url.lastIndexOf('#');
            if (i > 0) {
                url = url.substring(0, i);
            }
            i = url.lastIndexOf('?');
            if (i > 0) {
                url = url.substring(0, i);
            }
            i = url.lastIndexOf('/');
            if (i >= 0) {
                url = url.substring(i + 1);
            }
            if (!url.isEmpty()) {
                i = url.lastIndexOf('.');
                if (i >= 0) {
                    return url.substring(i + 1);
                }
            }
        }
        return "";
    }


    public static String getMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromUrl(String url) {
        String extension = getFileExtensionFromUrl(url);
        // An unknown or empty extension can leave the result null.
        return getMimeTypeFromExtension(extension);
    }

    public static boolean isAllowUrl(String url) {
        return url.startsWith("http://")
                || url.startsWith("https://")
                || url.startsWith("file://")
                || url.startsWith("about:blank")
                || url.startsWith("about:start");
    }

    /**
     * 调用相机拍照，照片保存到共享缓存目录
     */
    public static void showImgFromCapture(Activity mActivity, int requestCode) {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String cacheDir = UtilTools.getShareCacheDir(Constant.DIR_CAMERA);
            File captureDir = new File(cacheDir);
            if (!captureDir.exists()) {
                captureDir.mkdirs();
            }
            String avatarFileName = TycApplication.generateAvatarFileName();
            File avatarFile = new File(captureDir, avatarFileName);

            Uri uri = null;
            //android7.0 以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mActivity, TycApplication.packageName + ".fileprovider", avatarFile);
            } else {
                uri = Uri.fromFile(avatarFile);
            }

            if (uri == null) {
                return;
            }
            // The camera app writes the full photo to this Uri, and the result reaches the caller
            // under requestCode.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            mActivity.startActivityForResult(cameraIntent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            ToastMessage(mActivity, "无法打开相机");
        }
    }
}
