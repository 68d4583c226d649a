package zgzj.tykj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cbc.ali.entity.UploadImgInfo;
import cbc.ali.img.MediaRows;
import cbc.ali.util.MyUrlHelper;
import cbc.ali.util.PictureUtil;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The older picker: JhAlbumActivity's folders, JhPictureActivity's grid, BigPictureActivity, the
 * crop screen and the camera, over MediaStore rows the test puts in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturePickerTest {
    private long newest;
    private long second;

    @Before
    public void setUp() throws Exception {
        MediaRows.install();
        newest = MediaRows.addImage("Camera", 1600, 1200, 0xFF2060C0, 30);
        second = MediaRows.addImage("Camera", 600, 800, 0xFF20A040, 20);
        MediaRows.addImage("Shots", 400, 400, 0xFFC04020, 10);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
        // the screen width, as StartActivity measures it
        TycApplication.screenWidth = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    /** JhPictureActivity as JhAlbumActivity opens it for the Camera folder. */
    private JhPictureActivity grid(UploadImgInfo info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JhPictureActivity.class);
        intent.putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(String.valueOf(newest), String.valueOf(second))));
        intent.putExtra("useUri", true);
        intent.putExtra("uploadImgInfo", info);
        return Robolectric.buildActivity(JhPictureActivity.class, intent).setup().get();
    }

    private static View cell(JhPictureActivity page, int position, int id) {
        GridView grid = page.findViewById(R.id.photoGird);
        return grid.getAdapter().getView(position, null, grid).findViewById(id);
    }

    private static UploadImgInfo info(int num, boolean cut) {
        UploadImgInfo info = new UploadImgInfo();
        info.setNum(num);
        info.setCut(cut);
        info.setCutWidth(300);
        info.setCutHeight(200);
        return info;
    }

    private static JSONArray uploadFiles(Activity page) throws Exception {
        Shell.waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        return new JSONArray(shadowOf(page).getResultIntent().getStringExtra("uploadFiles"));
    }

    @Test
    public void pageChoosesUpToNumPicturesOfAFolderAndGetsTheirThumbnails() throws Exception {
        MainActivity main = Shell.launch();
        Shell.js(Shell.webView(main.homeFragment), "chooseFromAlbum", "{\"useOld\":true,\"num\":2}");
        Intent albumIntent = shadowOf(main).getNextStartedActivity();
        JhAlbumActivity album = Robolectric.buildActivity(JhAlbumActivity.class, albumIntent).setup().get();
        ListView folders = album.findViewById(R.id.listview_album);
        Shell.waitFor(() -> folders.getAdapter() != null);
        assertEquals(2, folders.getAdapter().getCount());

        folders.performItemClick(null, 0, 0);
        Intent gridIntent = shadowOf(album).getNextStartedActivity();
        assertEquals(Arrays.asList(String.valueOf(newest), String.valueOf(second)),
                gridIntent.getStringArrayListExtra("data"));
        JhPictureActivity page = Robolectric.buildActivity(JhPictureActivity.class, gridIntent).setup().get();
        cell(page, 1, R.id.child_checkbox).performClick();
        cell(page, 0, R.id.child_checkbox).performClick();
        page.findViewById(R.id.btn_right).performClick();
        JSONArray files = uploadFiles(page);

        assertEquals(2, files.length());
        assertEquals(600, files.getJSONObject(0).getInt("width"));
        assertEquals(750, files.getJSONObject(1).getInt("width"));
        shadowOf(album).receiveResult(gridIntent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertTrue(album.isFinishing());
        shadowOf(main).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        String js = Shell.lastJs(Shell.webView(main.homeFragment));
        assertTrue(js, js.startsWith("syncPageContent('callback.selectPic',"));
        assertTrue(js, js.contains(files.getJSONObject(1).getString("fileId")));
    }

    @Test
    public void aNumOfZeroSelectsNothingAndReturnsNothing() throws Exception {
        JhPictureActivity page = grid(info(0, false));

        ImageView check = (ImageView) cell(page, 0, R.id.child_checkbox);
        check.performClick();
        page.findViewById(R.id.btn_right).performClick();

        assertEquals(R.drawable.photo_unsel, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals("请选择要上传的图片", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void bigPictureShowsThePictureTurnedByItsExifAtScreenWidthAndATapClosesIt() throws Exception {
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                PictureUtil.getFileUriByMediaID(String.valueOf(second)), new String[]{"_data"}, null, null, null)) {
            row.moveToFirst();
            // an Exif segment with one tag, orientation 6 (turned 90 degrees), after the JPEG's start
            byte[] jpeg = Files.readAllBytes(Paths.get(row.getString(0)));
            byte[] app1 = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                    0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(jpeg, 0, 2);
            out.write(app1);
            out.write(jpeg, 2, jpeg.length - 2);
            Files.write(Paths.get(row.getString(0)), out.toByteArray());
        }
        JhPictureActivity page = grid(info(2, false));

        cell(page, 1, R.id.child_image).performClick();
        BigPictureActivity big = Shell.next(page, BigPictureActivity.class);

        ImageView view = big.findViewById(R.id.big_pic);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(TycApplication.screenWidth, shown.getWidth());
        // 600 x 800, turned a quarter
        assertEquals(TycApplication.screenWidth * 600 / 800, shown.getHeight(), 1);
        view.performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void cropModeCutsThePictureToCutWidthByCutHeight() throws Exception {
        JhPictureActivity page = grid(info(1, true));

        cell(page, 0, R.id.child_image).performClick();
        Intent cropIntent = shadowOf(page).getNextStartedActivity();
        JhCropActivity crop = Robolectric.buildActivity(JhCropActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.crop_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        JSONObject file = new JSONObject(shadowOf(crop).getResultIntent().getStringExtra("uploadFile"));
        Bitmap cut = BitmapFactory.decodeFile(file.getString("filePath"));
        assertEquals(300, cut.getWidth());
        assertEquals(200, cut.getHeight());
        assertEquals(300, file.getInt("width"));
        shadowOf(page).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(file.getString("filePath"), uploadFiles(page).getJSONObject(0).getString("filePath"));
    }

    @Test
    public void cameraShotGoesThroughTheFileProviderAndComesBackAsAThumbnail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JhAlbumActivity.class);
        intent.putExtra("uploadImgInfo", info(1, false));
        JhAlbumActivity album = Robolectric.buildActivity(JhAlbumActivity.class, intent).setup().get();

        album.toCapture(album.findViewById(R.id.my_goto_capture));
        Intent camera = shadowOf(album).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("club.zaltenor.beemed.fileprovider", output.getAuthority());
        Bitmap shot = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        try (OutputStream out = album.getContentResolver().openOutputStream(output)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);

        assertTrue(MyUrlHelper.getCaptureFilePath().endsWith(output.getLastPathSegment()));
        JSONObject thumb = uploadFiles(album).getJSONObject(0);
        assertEquals(750, thumb.getInt("width"));
        assertEquals(375, thumb.getInt("height"));
    }
}
