package io.github.tellerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import cbc.ali.img.MediaRows;

import club.zaltenor.beemed.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.Shell;

/**
 * The album (AlbumActivity) as the page opens it: JS chooseFromAlbum on the home tab, pictures only,
 * at most num, the original-size flag from the preview, the choice handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {

    private static View cell(GridView grid, int position, int id) {
        return grid.getAdapter().getView(position, null, grid).findViewById(id);
    }

    private static void addVideo(long modified) {
        ContentValues video = new ContentValues();
        video.put("_display_name", "clip.mp4");
        video.put("mime_type", "video/mp4");
        video.put("date_modified", modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
    }

    @Test
    public void pageGetsUpToNumPicturesAsOriginalsWithTheCameraFirstAndNoVideos() throws Exception {
        MediaRows.install();
        long newest = MediaRows.addImage("Camera", 800, 600, 0xFF2060C0, 30);
        MediaRows.addImage("Camera", 640, 480, 0xFF20A040, 20);
        long third = MediaRows.addImage("Shots", 400, 400, 0xFFC04020, 10);
        addVideo(40);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = Shell.launch();

        Shell.js(Shell.webView(main.homeFragment), "chooseFromAlbum",
                "{\"num\":2,\"type\":0,\"doneStr\":\"发送\",\"needCopy\":true}");
        AlbumActivity album = Shell.next(main, AlbumActivity.class);
        GridView grid = album.findViewById(R.id.album_grid);
        Shell.waitFor(() -> grid.getAdapter().getCount() == 4);
        assertEquals("打开相机", ((TextView) cell(grid, 0, R.id.album_item_label)).getText().toString());

        cell(grid, 1, R.id.album_item_image).performClick();
        album.findViewById(R.id.album_preview_select).performClick();
        album.findViewById(R.id.album_preview_original).performClick();
        album.findViewById(R.id.album_preview_back).performClick();
        cell(grid, 2, R.id.album_item_check).performClick();
        cell(grid, 3, R.id.album_item_check).performClick();
        assertEquals("你最多只能选择2个", ShadowToast.getTextOfLatestToast());
        TextView confirm = album.findViewById(R.id.album_confirm);
        assertEquals("发送(2/2)", confirm.getText().toString());
        confirm.performClick();

        assertTrue(album.isFinishing());
        String js = Shell.lastJs(Shell.webView(main.homeFragment));
        JSONArray items = new JSONObject(js.substring(js.indexOf('{'), js.length() - 1)).getJSONArray("items");
        assertEquals(2, items.length());
        assertEquals(800, items.getJSONObject(0).getInt("width"));
        assertTrue(items.getJSONObject(0).getString("filePath").contains("/photocache/"));
        assertFalse(js.contains("content://media/external/images/media/" + third));
        assertFalse(js.contains("content://media/external/images/media/" + newest));
    }

    @Test
    public void videoLeftForAThumbnailStopsPlaying() throws Exception {
        MediaRows.install();
        MediaRows.addImage("Camera", 320, 240, 0xFF2060C0, 30);
        addVideo(40);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = Shell.launch();

        Shell.js(Shell.webView(main.homeFragment), "chooseFromAlbum", "{\"num\":2,\"type\":2}");
        AlbumActivity album = Shell.next(main, AlbumActivity.class);
        GridView grid = album.findViewById(R.id.album_grid);
        Shell.waitFor(() -> grid.getAdapter().getCount() == 3);
        cell(grid, 1, R.id.album_item_check).performClick();
        cell(grid, 2, R.id.album_item_check).performClick();
        cell(grid, 1, R.id.album_item_image).performClick();
        Shell.idle(10);
        ViewGroup pager = album.findViewById(R.id.album_preview_pager);
        View videoPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getTag() instanceof PreviewItem.VideoItem) {
                videoPage = pager.getChildAt(i);
            }
        }
        videoPage.performClick();
        VideoView video = (VideoView) ((ViewGroup) videoPage).getChildAt(0);
        assertTrue(video.isPlaying());

        ((RecyclerView) album.findViewById(R.id.album_preview_thumbnails)).getChildAt(1).performClick();
        Shell.idle(10);

        assertFalse(video.isPlaying());
        assertEquals("2/2", ((TextView) album.findViewById(R.id.album_preview_counter)).getText().toString());
    }
}
