package cbc.ali.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import cbc.ali.entity.UploadFile;
import cbc.ali.img.MediaRows;

import club.zaltenor.beemed.TycApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureUtilTest {

    @Before
    public void setUp() {
        MediaRows.install();
    }

    @Test
    public void thumbnailOfAWidePictureIs750WideJpegAtQuality70() throws Exception {
        long id = MediaRows.addImage("Camera", 3000, 1500, 0xFF3366CC, 1);

        UploadFile thumb = PictureUtil.getThumImgPath(String.valueOf(id));

        File file = new File(thumb.getFilePath());
        assertEquals(file.getParent(), UtilTools.getCacheDir(Constant.DIR_PIC_CACHE));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(file.getPath(), opts);
        assertEquals("image/jpeg", opts.outMimeType);
        assertEquals(750, saved.getWidth());
        assertEquals(375, saved.getHeight());
        assertEquals(750, thumb.toJson().getInt("width"));
        // saved at 70: the same pixels at 90 make a larger file
        ByteArrayOutputStream q90 = new ByteArrayOutputStream();
        saved.compress(Bitmap.CompressFormat.JPEG, 90, q90);
        assertTrue(file.length() + " < " + q90.size(), file.length() < q90.size());
    }

    @Test
    public void tallPictureIsCutTo1334HighAndAMissingOneGivesNull() throws Exception {
        long id = MediaRows.addImage("Camera", 1000, 4002, 0xFF00AA00, 2);

        UploadFile thumb = PictureUtil.getThumImgPath(String.valueOf(id));

        assertEquals(1334, thumb.toJson().getInt("height"));
        assertEquals(null, PictureUtil.getThumImgPath("/no/such/picture.jpg"));
    }

    /** Just over the limit (a sample of 1) and square pictures are scaled down as well. */
    @Test
    public void pictureJustOverTheLimitAndASquareOneAreCutTo750Wide() throws Exception {
        long wide = MediaRows.addImage("Camera", 1000, 500, 0xFF3366CC, 3);
        long square = MediaRows.addImage("Camera", 1000, 1000, 0xFF3366CC, 4);

        assertEquals(750, PictureUtil.getThumImgPath(String.valueOf(wide)).toJson().getInt("width"));
        assertEquals(750, PictureUtil.getThumImgPath(String.valueOf(square)).toJson().getInt("height"));
    }

    @Test
    public void bitmapSavedToTheGalleryIsAPicturesRowWithItsBytes() throws Exception {
        TycApplication.appName = "Beemed";
        Bitmap poster = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);

        Uri uri = PictureUtil.addBitmapToAlbum(poster, "poster.png", "image/png", Bitmap.CompressFormat.PNG);

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.RELATIVE_PATH,
                MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Pictures/Beemed", c.getString(0));
            assertEquals("image/png", c.getString(1));
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertNotNull(stored);
            assertEquals(120, stored.getWidth());
        }
    }
}
