package cbc.ali.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeUtilTest {

    /** The text of the QR code that fills bitmap's x, y, w, h box. */
    private static String scan(Bitmap bitmap, int x, int y, int w, int h) throws Exception {
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, x, y, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void qrCodeBitmapScansBackToItsTextAndEmptyTextGivesNone() throws Exception {
        Bitmap qr = QRCodeUtil.createQRCodeBitmap("https://example.org/share?code=Ab3dE5gH9jK", 240, 240);

        assertEquals(240, qr.getWidth());
        assertEquals("https://example.org/share?code=Ab3dE5gH9jK", scan(qr, 0, 0, 240, 240));
        assertNull(QRCodeUtil.createQRCodeBitmap("", 240, 240));
    }

    @Test
    public void posterIsTheTemplateAtTwiceItsSizeWithTextAndQrCodeDrawnOnIt() throws Exception {
        Bitmap template = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        template.eraseColor(Color.WHITE);
        JSONArray items = new JSONArray("[{\"type\":0,\"content\":\"INVITE\",\"left\":10,\"top\":10,\"height\":20,"
                + "\"size\":16,\"color\":\"#FF0000\",\"blod\":true},"
                + "{\"type\":2,\"content\":\"https://example.org/i/42\",\"left\":50,\"top\":150,\"width\":100,\"height\":100}]");

        Bitmap poster = QRCodeUtil.getPicture(template, items);

        assertEquals(400, poster.getWidth());
        assertEquals(600, poster.getHeight());
        assertEquals("https://example.org/i/42", scan(poster, 100, 300, 200, 200));
        boolean red = false;
        for (int x = 20; x < 200 && !red; x++) {
            for (int y = 20; y < 60 && !red; y++) {
                red = Color.red(poster.getPixel(x, y)) > 200 && Color.green(poster.getPixel(x, y)) < 80;
            }
        }
        assertTrue("red text drawn at (20,20)..(200,60)", red);
    }

    @Test
    public void pictureOfShapeTwoFillsItsBoxAtTwiceItsSize() throws Exception {
        String url = "https://example.org/avatar/7.png";
        File cached = new File(UtilTools.getCacheDir(Constant.DIR_DOWNLOAD), MD5.getMD5(url) + ".jpg");
        cached.getParentFile().mkdirs();
        Bitmap avatar = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(cached)) {
            avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap template = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        template.eraseColor(Color.WHITE);

        Bitmap poster = QRCodeUtil.getPicture(template, new JSONArray("[{\"type\":1,\"shape\":2,\"content\":\"" + url
                + "\",\"left\":20,\"top\":20,\"width\":50,\"height\":40}]"));

        assertEquals(Color.BLUE, poster.getPixel(90, 80));
        assertEquals(Color.WHITE, poster.getPixel(150, 80));
    }
}
