/*
 * Builds share images: it encodes text into black-and-white QR bitmaps and composes a poster by
 * doubling a template bitmap and painting downloaded images, text runs and an optional QR code
 * onto it, following JSON layout entries. getPicture first parses every entry and sorts it by type
 * into an image list, a text list and a single QR slot, then draws in that order, so text covers
 * images and the QR code covers both. Every JSON coordinate and size except type is doubled to
 * match the doubled template. The template passed in is recycled once parsing succeeds, so callers
 * must not draw it again.
 */
package cbc.ali.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;

import cbc.ali.entity.ShareModelParam;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import barcode.encoder.MatrixEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class QRCodeUtil {

    /**
     * 二维码
     *
     * @param url       二维码内容
     * @param widthPix  宽度
     * @param heightPix 高度
     * @return 二维码图片，失败时为 null
     */
    public static Bitmap createQRCodeBitmap(String url, int widthPix, int heightPix) {
        // A null or empty url returns null before any encoding work is done.
        if (TextUtils.isEmpty(url)) return null;

        // Zero or negative sizes yield no bitmap.
        if (heightPix <= 0 || widthPix <= 0)
            return null;

        try {

            // The hints ask for UTF-8 text, the highest error-correction level and no quiet-zone
            // margin.
            Hashtable<EncodeHintType, String> hashtable = new Hashtable<>();
            hashtable.put(EncodeHintType.CHARACTER_SET, "UTF-8"); //设置字符编码
            hashtable.put(EncodeHintType.ERROR_CORRECTION, "H"); //设置容错率
            hashtable.put(EncodeHintType.MARGIN, "0");  //设置白边大小
            MatrixEncoder multiFormatWriter = new MatrixEncoder();
            // The pixel loop below reads the matrix over exactly widthPix by heightPix, so the
            // encoder is expected to return a matrix of the requested size.
            BitMatrix bitMatrix = multiFormatWriter.encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hashtable);

            // Row-major ARGB buffer: the pixel at column jj and row ii sits at ii * widthPix + jj,
            // so in a 200-pixel-wide code, x=3, y=2 lands at index 403.
            int[] pixels = new int[widthPix * heightPix];
            for (int ii = 0; ii < heightPix; ii++) {
                for (int jj = 0; jj < widthPix; jj++) {
                    if (bitMatrix.get(jj, ii)) {
                        // Set modules become opaque black and all other pixels opaque white, so
                        // the bitmap has no transparency.
                        pixels[ii * widthPix + jj] = 0xFF000000;
                    } else {
                        pixels[ii * widthPix + jj] = 0xFFFFFFFF;
                    }
                }
            }
            Bitmap bm1 = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);
            bm1.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bm1;
        } catch (WriterException e) {
            // On an encoding failure the stack trace is only logged, and the method falls through
            // to return null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将网络图片和文字绘制到指定模板的指定地方
     *
     * @param templeated 模板图片
     * @param jsonArray  绘制参数
     * @return 绘制结果，解析失败时为 null
     */
    public static Bitmap getPicture(Bitmap templeated, JSONArray jsonArray) {
        // Set to false by any exception while parsing or downloading, which makes the method
        // return null before the template is scaled or recycled.
        boolean isSuc = true;
        List<ShareModelParam> shareModelParamList_bitmap = new ArrayList<ShareModelParam>();
        List<ShareModelParam> shareModelParamList_words = new ArrayList<ShareModelParam>();
        ShareModelParam codeParam = null;
        try {
            for (int count = 0; count < jsonArray.length(); count++) {
                JSONObject jsonObject = jsonArray.getJSONObject(count);
                ShareModelParam shareModelParam = new ShareModelParam();
                shareModelParam.setContent(jsonObject.optString("content", ""));
                // Sizes are doubled to match the doubled template, so "height": 40 becomes 80
                // pixels and "left": 30 becomes 60 pixels.
                shareModelParam.setHeight(jsonObject.optInt("height", 0) * 2);
                shareModelParam.setWidth(jsonObject.optInt("width", 0) * 2);
                shareModelParam.setTop(jsonObject.optInt("top", 0) * 2);
                shareModelParam.setLeft(jsonObject.optInt("left", 0) * 2);
                shareModelParam.setType(jsonObject.optInt("type", 0));
                shareModelParam.setColor(jsonObject.optString("color", ""));
                // An entry with no shape is drawn as a circle.
                shareModelParam.setShape(jsonObject.optInt("shape", 1));
                shareModelParam.setRadius(jsonObject.optInt("radius", 0) * 2);
                shareModelParam.setSize(jsonObject.optInt("size", 0) * 2);
                // Missing boolean keys read as false, and a missing subType reads as 0.
                shareModelParam.setBlod(jsonObject.optBoolean("blod"));
                shareModelParam.setCenter(jsonObject.optBoolean("isCenter"));
                shareModelParam.setUnderline(jsonObject.optBoolean("underLine"));
                shareModelParam.setMiddleLine(jsonObject.optBoolean("middleLine"));
                shareModelParam.setSubType(jsonObject.optInt("subType"));

                // Entries with a type other than 0, 1 or 2 are parsed but never drawn.
                switch (shareModelParam.getType()) {
                    case 0://文字
                        shareModelParamList_words.add(shareModelParam);
                        break;
                    case 1://图片且需实时下载显示到模板
                        // Image entries are kept only when the download returns a non-empty path;
                        // a file that fails to decode keeps a null bitmap, and the drawing loop
                        // skips it.
                        String filePath = HttpUtil.download(shareModelParam.getContent());
                        if (!TextUtils.isEmpty(filePath)) {
                            Bitmap webBitmap = BitmapFactory.decodeFile(filePath);
                            shareModelParam.setBitmap(webBitmap);
                            shareModelParamList_bitmap.add(shareModelParam);
                        }
                        break;
                    case 2://二维码
                        // Only one QR entry is kept, so if several type-2 entries appear, the last
                        // one wins.
                        codeParam = shareModelParam;
                        break;
                }
            }

        } catch (Exception e) {
            isSuc = false;
        }

        if (isSuc == false) return null;

        //模板放大两倍
        Bitmap myBitmap = Bitmap.createScaledBitmap(templeated, templeated.getWidth() * 2, templeated.getHeight() * 2, true);
        // The caller's template is released here, and only the doubled copy is drawn on and
        // returned.
        templeated.recycle();
        Canvas canvas = new Canvas(myBitmap);
        canvas.save();
        // Canvas width of the doubled template, used below to centre text horizontally.
        int wTemplate = canvas.getWidth();

        //绘制图片到指定地方
        for (ShareModelParam shareModelParam : shareModelParamList_bitmap) {
            if (shareModelParam != null) {
                // Each image is wrapped in save and restore, so its translate does not shift the
                // images drawn after it.
                canvas.save();
                Paint paint = new Paint();
                Bitmap disPlayBitmap = shareModelParam.getBitmap();
                switch (shareModelParam.getShape()) {
                    case 1://circle
                        // The circle's diameter is the smaller box side: in a 100x60 box with a
                        // 300x300 bitmap, wh is 60, both scales are 0.2, and a circle of radius 30
                        // is drawn at the box's top-left corner.
                        int wh = Math.min(shareModelParam.getHeight(), shareModelParam.getWidth());
                        if (disPlayBitmap == null) break;

                        BitmapShader mBitmapShader = new BitmapShader(disPlayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        Matrix localMatrix = new Matrix();
                        float mScaleX = wh * 1.0F / shareModelParam.getBitmap().getWidth();
                        float mScaleY = wh * 1.0F / shareModelParam.getBitmap().getHeight();
                        localMatrix.setScale(mScaleX, mScaleY);
                        mBitmapShader.setLocalMatrix(localMatrix);
                        paint.setShader(mBitmapShader);

                        // The shader works in canvas coordinates, so the canvas is moved to the
                        // box corner to line the scaled bitmap up with the circle drawn at the
                        // origin.
                        canvas.translate(shareModelParam.getLeft(), shareModelParam.getTop());
                        canvas.drawCircle(wh / 2, wh / 2, wh / 2, paint);
                        break;
                    case 2://随便
                        // A width×height rectangle with corners rounded by radius; the bitmap is
                        // stretched to fill it, as the circle above is.
                        if (disPlayBitmap == null) break;
                        BitmapShader mBitmapShader1 = new BitmapShader(disPlayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        Matrix rectMatrix = new Matrix();
                        rectMatrix.setScale(shareModelParam.getWidth() * 1.0F / disPlayBitmap.getWidth(),
                                shareModelParam.getHeight() * 1.0F / disPlayBitmap.getHeight());
                        mBitmapShader1.setLocalMatrix(rectMatrix);
                        paint.setShader(mBitmapShader1);
                        canvas.translate(shareModelParam.getLeft(), shareModelParam.getTop());
                        canvas.drawRoundRect(new RectF(0, 0, shareModelParam.getWidth(), shareModelParam.getHeight()),
                                shareModelParam.getRadius(), shareModelParam.getRadius(), paint);
                        break;
                    default:
                        if (disPlayBitmap != null) {
                            // With subType 1 and a size, the bitmap is scaled to size by size and
                            // centred in the box: for left 40, width 200 and size 100, it is drawn
                            // from x = 40 + (200 - 100) / 2 = 90.
                            if (shareModelParam.getSubType() == 1 && shareModelParam.getSize() > 0) {//居中
                                disPlayBitmap = Bitmap.createScaledBitmap(disPlayBitmap, shareModelParam.getSize(), shareModelParam.getSize(), true);
                                if (disPlayBitmap != null) {
                                    int left_inner = disPlayBitmap.getWidth();
                                    int top_inner = disPlayBitmap.getHeight();

                                    int left = shareModelParam.getLeft() + (shareModelParam.getWidth() - left_inner) / 2;
                                    int top = shareModelParam.getTop() + (shareModelParam.getHeight() - top_inner) / 2;
                                    canvas.drawBitmap(disPlayBitmap, new Rect(0, 0, left_inner, top_inner), new RectF(left, top, left + left_inner, top + top_inner), paint);
                                }
                            } else {
                                // Otherwise the bitmap is drawn at its own pixel size with its
                                // top-left corner at left, top; width and height are ignored.
                                canvas.drawBitmap(disPlayBitmap, shareModelParam.getLeft(), shareModelParam.getTop(), paint);
                            }
                        }
                        break;
                }
                canvas.restore();
            }
        }

        // Right edge of the last text drawn in a subType-1 chain; later chained entries start from
        // here.
        int lastWidth = 0;
        //绘制文字到指定地方
        for (ShareModelParam shareModelParam : shareModelParamList_words) {
            Paint paint = new Paint();
            paint.setTextSize(shareModelParam.getSize());
            // An empty color falls back to white; otherwise the string is parsed by
            // Color.parseColor, for example "#RRGGBB".
            paint.setColor(shareModelParam.getColor() == null || shareModelParam.getColor().equals("") ? Color.WHITE : Color.parseColor(shareModelParam.getColor()));
            if (shareModelParam.isBlod()) {
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            }

            // Underline takes precedence, so an entry with both flags set is only underlined.
            if (shareModelParam.isUnderline()) {
                paint.setUnderlineText(true);
            } else if (shareModelParam.isMiddleLine()) {
                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            String disPlayText = shareModelParam.getContent();
            if (TextUtils.isEmpty(disPlayText)) {
                // 空文字中断后续相加
                lastWidth = 0;
                continue;
            }
            int x2 = shareModelParam.getLeft();

            Rect rect = new Rect();
            paint.getTextBounds(disPlayText, 0, disPlayText.length(), rect);

            if (shareModelParam.isCenter()) {
                // Centred text ignores left: on a 750-pixel canvas, text 150 pixels wide starts at
                // x = (750 - 150) / 2 = 300.
                x2 = (wTemplate - rect.width()) / 2;
            }

            int left;
            // In a subType-1 chain, left works as a gap after the previous text: a first entry
            // with left 20 and width 100 draws at 20, and a next one with left 10 draws at 130.
            if (shareModelParam.getSubType() == 1) {//同意类型后续相加
                left = lastWidth + x2;
                lastWidth = left + rect.width();
            } else {
                // Any non-chained entry breaks the chain, so the next subType-1 entry starts from
                // its own left again.
                lastWidth = 0;
                left = x2;
            }
            // The y value is the text baseline, so height is the distance from the box top to the
            // baseline, not the glyph height.
            canvas.drawText("" + disPlayText, left, shareModelParam.getTop() + shareModelParam.getHeight(), paint);
        }

        // 二维码
        if (codeParam != null) {
            // The QR code is encoded at the entry's doubled width and height; a zero size or empty
            // content gives null, and nothing is drawn.
            Bitmap QRbm = createQRCodeBitmap(codeParam.getContent(), codeParam.getWidth(), codeParam.getHeight());
            if (QRbm != null) {
                canvas.drawBitmap(QRbm, codeParam.getLeft(), codeParam.getTop(), new Paint());
            }
        }

        // Returns the doubled, drawn-on copy, never the template passed in.
        return myBitmap;
    }
}
