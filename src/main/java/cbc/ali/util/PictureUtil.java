/*
 * Decodes, downsamples, rotates and saves images for upload, and manages the cache directories
 * they are written to. An image source is a string that may be a media-store id, a "content:" Uri
 * or a file path. decodeFile and readPictureDegree send the first two through
 * getParcelFileDescriptorByUri and the ContentResolver, and the last through the file system.
 * getThumImgPath and copyMyPhoto decode through decodeFile and pass the bitmap to saveMyBitmap,
 * which writes a timestamped JPEG into the picture cache, recycles the bitmap and returns an
 * UploadFile. addBitmapToAlbum publishes a bitmap through MediaStore instead.
 */
package cbc.ali.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import cbc.ali.entity.UploadFile;

import club.zaltenor.beemed.TycApplication;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureUtil {

    /**
     * Returns the smaller of the two rounded ratios, so the decoded image stays roughly at or
     * above the requested size in one dimension. A 4000 by 3000 image asked for 1000 by 1000 gives
     * ratios 4 and 3 and a sample size of 3. An image already within bounds keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * 清除下载缓存图片
     */
    public static void clearDownloadCache() {
        try {
            // The threshold is in bytes, 20 MiB, and is compared against the summed size of every
            // file below the download directory; below it nothing is removed.
            final long MAX_CACHETIME = 20 * 1024 * 1024;
            String cacheDir = UtilTools.getCacheDir(Constant.DIR_DOWNLOAD);
            File baseCacheDir = new File(cacheDir);
            if (baseCacheDir.exists() && PictureUtil.getFileSize(baseCacheDir) > MAX_CACHETIME) {
                deleteFile(baseCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除图片的缓存
     */
    public static void clearPictureCache() {
        try {
            String cacheDir = UtilTools.getCacheDir(Constant.DIR_PIC_CACHE);
            File baseCacheDir = new File(cacheDir);
            // Removal is unconditional, so it also takes files written here by saveMyBitmap and
            // the crop output of cropPictureZoom.
            if (baseCacheDir.exists()) {
                deleteFile(baseCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static UploadFile copyMyPhoto(String mPath) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // No sampling is set, so the photo is decoded at full size and re-saved at JPEG quality
        // 100. A decode failure leaves the result null.
        opts.inJustDecodeBounds = false;
        Bitmap bmp = null;
        UploadFile uploadFile = null;
        try {
            bmp = decodeFile(mPath, opts);
            uploadFile = PictureUtil.saveMyBitmap(bmp, 100, Constant.DIR_PIC_CACHE);
        } catch (FileNotFoundException e) {

        }
        return uploadFile;
    }

    public static Bitmap decodeFile(String src, BitmapFactory.Options opts) throws FileNotFoundException {
        Bitmap bitmap = null;
        boolean flag = true;
        // The album (io.github.tellerel) hands content Uri strings, read like media ids.
        if (StringUtil.isNumber(src) || (src != null && src.startsWith("content:"))) {
            ParcelFileDescriptor parcelFileDescriptor = getParcelFileDescriptorByUri(src);
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                try {
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
                } catch (Exception e) {
                    flag = false;
                } finally {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e2) {
                    }
                }
            } else {
                flag = false;
            }
        } else if (!TextUtils.isEmpty(src)) {
            try {
                bitmap = BitmapFactory.decodeFile(src, opts);
            } catch (Exception e) {
                flag = false;
            }
        } else {
            flag = false;
        }
        // BitmapFactory sets outWidth and outHeight to -1 when it cannot decode. This catches
        // failures in bounds-only passes too, where the returned bitmap is null anyway, and every
        // failure surfaces as FileNotFoundException.
        if (opts.outWidth == -1 || opts.outHeight == -1)
        {
            flag = false;
        }
        if (flag == false)
            throw new FileNotFoundException();
        return bitmap;
    }

    /**
     * 删除指定的文件或文件夹
     */
    private static void deleteFile(File file) {
        // Only files are deleted; directories, including the one passed in, are left in place,
        // empty.
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                deleteFile(childFiles[i]);
            }
        }
    }

    /**
     * 获取文件的大小
     */
    private static long getFileSize(File file) {
        // Sums file lengths recursively. A directory for which listFiles returns null counts as
        // zero.
        long size = 0;
        if (file.isFile()) {
            size = file.length();
        } else if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles != null && childFiles.length > 0) {
                for (int i = 0; i < childFiles.length; i++) {
                    size += getFileSize(childFiles[i]);
                }
            }
        }
        return size;
    }

    public static Uri getFileUriByMediaID(String strMedia) {
        long mediaID = StringUtil.parseLong(strMedia);
        Uri uri = null;
        // An id that parses to zero or less gives null.
        if (mediaID > 0) {
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaID);
        }
        return uri;
    }

    public static Uri getFileUriByPathOrMediaID(String pathOrMediaID) {
        Uri uri;
        if (StringUtil.isNumber(pathOrMediaID)) {
            uri = getFileUriByMediaID(pathOrMediaID);
        } else {
            uri = Uri.fromFile(new File(pathOrMediaID));
        }
        return uri;
    }

    private static Bitmap getImageThumb(String path) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the bounds; decodeFile throws if the source cannot be
        // decoded.
        decodeFile(path, options);

        int height = options.outHeight;
        int width = options.outWidth;

        if (width == 0 || height == 0) return null;

        //最大只支持 750宽 或者 1334高 的图片
        boolean inWidth = true;
        int sample = 1;
        // The longer side picks the limit: a landscape or square image is held to 750 wide, a
        // portrait one to 1334 high. The truncated ratio becomes the sample size, so 2400 by 1200
        // gives 3.
        if (width >= height && width > 750) {
            sample = (int) (width / 750f);
        } else if (width < height && height > 1334) {
            sample = (int) (height / 1334f);
            inWidth = false;
        }

        if (sample < 1) sample = 1;
        options.inSampleSize = sample;

        options.inJustDecodeBounds = false;
        Bitmap bitmap = decodeFile(path, options);

        //计算缩放比例
        float scale = 1;
        // The scale uses the decoded bitmap rather than the original size because BitmapFactory
        // may round the sample size down to a power of two. For example, 2400 wide sampled by 2
        // decodes at 1200, and 750 / 1200 = 0.625 brings it back to 750.
        if (width >= height ? width > 750 : height > 1334) {
            if (inWidth) {
                scale = 750f / bitmap.getWidth();
            } else {
                scale = 1334f / bitmap.getHeight();
            }
        }

        //按图片方向旋转并缩放
        Matrix matrix = new Matrix();
        // The size limits were judged on the stored, unrotated dimensions. The EXIF rotation is
        // applied here together with the scale in one createBitmap call.
        matrix.postRotate(readPictureDegree(path));
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    private InputStream getInputStreamByUri(String strMedia) throws FileNotFoundException {
        long mediaID = StringUtil.parseLong(strMedia);
        if (mediaID <= 0) throw new FileNotFoundException();

        Uri targetUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaID);
        return TycApplication.getInstance().getContentResolver().openInputStream(targetUri);
    }

    private static ParcelFileDescriptor getParcelFileDescriptorByUri(String strMedia) throws FileNotFoundException {
        long mediaID = StringUtil.parseLong(strMedia);
        // If StringUtil.parseLong yields a positive id, it becomes a MediaStore image Uri.
        // Otherwise only a "content:" string is accepted and parsed as is, and anything else, or a
        // null descriptor, throws FileNotFoundException.
        if (mediaID > 0 || strMedia.startsWith("content:")) {
            Uri targetUri = mediaID > 0 ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaID) : Uri.parse(strMedia);
            ParcelFileDescriptor pfd = TycApplication.getInstance().getContentResolver().openFileDescriptor(targetUri, "r");
            if (pfd != null) {
                return pfd;
            }
        }
        throw new FileNotFoundException();
    }

    /**
     * 计算返回的图片大小,提高了指定比例的压缩 <br>
     */
    public static Bitmap getSmallBitmap(String filePath, int width, int height) {
        // 获取bitmap大小：必须设置 inJustDecodeBounds 为true
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置只读取Bitmap参数，并不生成Bitmap
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 设置Bitmap 压缩比
        options.inSampleSize = calculateInSampleSize(options, width, height);
        // 设置为false,生成质量压缩后的Bitmap
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 对图片进行压缩并保存到缓存目录
     */
    public static UploadFile getThumImgPath(final String path) {
        UploadFile uploadFile = null;
        try {
            Bitmap mBitmap = getImageThumb(path);
            // Thumbnails are saved at JPEG quality 70. Any exception, including a failed decode,
            // is printed and gives null.
            uploadFile = PictureUtil.saveMyBitmap(mBitmap, 70, Constant.DIR_PIC_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadFile;
    }

    /**
     * 读取照片exif信息中的旋转角度
     *
     * @param path 照片路径
     * @return角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        InputStream in = null;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息; a media id or content Uri (API 29+) is read
            // through the ContentResolver
            ExifInterface exifInterface;
            // The descriptor is wrapped in AutoCloseInputStream, so closing in below also closes
            // the descriptor.
            if (StringUtil.isNumber(path) || path.startsWith("content:")) {
                in = new ParcelFileDescriptor.AutoCloseInputStream(getParcelFileDescriptorByUri(path));
                exifInterface = new ExifInterface(in);
            } else {
                exifInterface = new ExifInterface(path);
            }
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to degrees. Normal, flipped and transposed
            // orientations, and any IOException, give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return degree;
    }

    /**
     * 保存自己的bitmap，返回文件信息
     */
    public static UploadFile saveMyBitmap(Bitmap bitmap, int compression, String dirPath) {

        if (bitmap == null) return null;

        UploadFile uploadFile = null;
        try {
            String cacheDir = UtilTools.getCacheDir(dirPath);
            File baseDir = new File(cacheDir);
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }
            // Files are named by the current time to the millisecond plus .jpg, and that name
            // becomes the UploadFile id.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String pictureName = dateFormat.format(new Date());
            pictureName += ".jpg";
            File desFile = new File(cacheDir, pictureName);
            FileOutputStream fos = new FileOutputStream(desFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, compression, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            String filePath = cacheDir + "/" + pictureName;
            uploadFile = new UploadFile();
            uploadFile.setFileId(pictureName);
            uploadFile.setFilePath(filePath);

            //多了保存宽高
            uploadFile.setWidth(bitmap.getWidth());
            uploadFile.setHeight(bitmap.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not the save succeeded, so callers must not use it
            // afterwards. Its width and height are read above, before this runs.
            bitmap.recycle();
        }
        return uploadFile;
    }

    public static Uri addBitmapToAlbum(Bitmap bitmap, String fileName, final String mimeType, final Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // From Android 10 the entry is placed by relative path under Pictures, in a folder named
        // by TycApplication.appName. Earlier versions get an absolute DCIM path in the DATA
        // column.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + TycApplication.appName);
        } else {
            values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/" + fileName);
        }

        ContentResolver contentResolver = TycApplication.getInstance().getContentResolver();
        Uri galleryTar = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (galleryTar == null) {
            return null;
        }
        OutputStream gallery = null;
        try {
            gallery = contentResolver.openOutputStream(galleryTar);
            if (gallery != null) {
                boolean result = bitmap.compress(format, 100, gallery);
                if (result) {
                    return galleryTar;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (gallery != null) {
                try {
                    gallery.close();
                    gallery = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This line is reached when the stream cannot be opened or compress reports failure. The
        // row inserted above is deleted so no empty album entry remains.
        contentResolver.delete(galleryTar, null, null);
        return null;
    }
}
