package io.github.tellerel;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import club.zaltenor.beemed.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The album that AlbumBuilder.start opens: MediaStore pictures and videos that pass the builder's
 * filter, by folder, the fixed entries (camera) first. A tap selects, or opens the preview when
 * enabled; confirm hands AlbumBuilder.Result to the start() listener.
 */
public class AlbumActivity extends Activity implements PreviewController.PreviewListener {
    private static final int REQUEST_CAMERA = 1;
    private final List<AlbumFolder> folders = new ArrayList<>();
    private AlbumFolder currentFolder;
    private GridAdapter gridAdapter;
    private PreviewController previewController;
    private TextView confirmView;
    private TextView folderView;
    private ListView folderList;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtils.init(this);
        if (AlbumManager.builder == null) {
            finish();
            return;
        }
        setContentView(R.layout.album_activity);
        ((TextView) findViewById(R.id.album_title)).setText(AlbumManager.builder.getTitle());
        confirmView = findViewById(R.id.album_confirm);
        folderView = findViewById(R.id.album_folder);
        folderList = findViewById(R.id.album_folders);
        previewController = new PreviewController(findViewById(R.id.album_preview_container), this);
        findViewById(R.id.album_back).setOnClickListener(v -> onBackPressed());
        confirmView.setOnClickListener(v -> onConfirm());
        folderView.setOnClickListener(v -> folderList.setVisibility(
                folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        folderList.setOnItemClickListener((parent, view, position, id) -> showFolder(folders.get(position)));
        gridAdapter = new GridAdapter();
        ((GridView) findViewById(R.id.album_grid)).setAdapter(gridAdapter);
        updateConfirm();
        new Thread(() -> {
            List<AlbumFolder> loaded = loadFolders();
            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                folders.addAll(loaded);
                List<String> names = new ArrayList<>();
                for (AlbumFolder folder : folders) {
                    names.add(folder.path + " (" + folder.items.size() + ")");
                }
                folderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
                showFolder(folders.get(0));
            });
        }).start();
    }

    /**
     * The "all" folder first, then one folder per MediaStore bucket, in the builder's order.
     */
    private List<AlbumFolder> loadFolders() {
        AlbumBuilder builder = AlbumManager.builder;
        List<AlbumItem> all = new ArrayList<>();
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.WIDTH, MediaStore.Files.FileColumns.HEIGHT};
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? or " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                selection, args, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String mime = cursor.getString(2);
                boolean video = cursor.getInt(3) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                if (!builder.showGif && "image/gif".equals(mime)) {
                    continue;
                }
                Uri uri = ContentUris.withAppendedId(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                String bucket = cursor.getString(4);
                AlbumItem item = new AlbumItem(id, cursor.getString(1), uri, mime, video, bucket == null ? "" : bucket,
                        cursor.getLong(5), cursor.getInt(6), cursor.getInt(7));
                if (builder.filter == null || builder.filter.accept(item)) {
                    all.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (builder.sorter != null) {
            builder.sorter.sort(all);
        }
        Map<String, List<AlbumItem>> buckets = new LinkedHashMap<>();
        for (AlbumItem item : all) {
            List<AlbumItem> bucket = buckets.get(item.folder);
            if (bucket == null) {
                bucket = new ArrayList<>();
                buckets.put(item.folder, bucket);
            }
            bucket.add(item);
        }
        List<AlbumFolder> result = new ArrayList<>();
        for (Map.Entry<String, List<AlbumItem>> entry : buckets.entrySet()) {
            result.add(new AlbumFolder(entry.getKey(), entry.getValue()));
        }
        if (builder.sortComparator != null) {
            result.sort(builder.sortComparator);
        }
        result.add(0, new AlbumFolder(builder.getAllName(), all));
        return result;
    }

    private void showFolder(AlbumFolder folder) {
        currentFolder = folder;
        folderView.setText(folder.path);
        folderList.setVisibility(View.GONE);
        gridAdapter.notifyDataSetChanged();
    }

    private void updateConfirm() {
        confirmView.setEnabled(!AlbumManager.selection.selectedItems.isEmpty());
        confirmView.setText(AlbumManager.getConfirmText());
    }

    private void onItemClick(AlbumItem item) {
        if (item.uri == null) {
            openCamera();
        } else if (AlbumManager.builder.preview) {
            EventTracker.log("Album", "preview " + item.id);
            previewController.open(currentFolder.items, item, AlbumManager.selection.selectedItems.contains(item));
        } else {
            toggle(item);
        }
    }

    private void toggle(AlbumItem item) {
        if (!AlbumManager.toggleSelection(item)) {
            Toast.makeText(this, "你最多只能选择" + AlbumManager.builder.limit + "个", Toast.LENGTH_SHORT).show();
        }
        gridAdapter.notifyDataSetChanged();
        updateConfirm();
    }

    /**
     * The shot goes into a new MediaStore row, which a cancelled shot deletes again.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            if (captureUri != null) {
                getContentResolver().delete(captureUri, null, null);
                captureUri = null;
            }
            Toast.makeText(this, "相机无法调用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || captureUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            getContentResolver().delete(captureUri, null, null);
            return;
        }
        List<AlbumItem> shot = new ArrayList<>();
        shot.add(new AlbumItem(ContentUris.parseId(captureUri), captureUri.getLastPathSegment(), captureUri,
                "image/jpeg", false, "", 0, 0, 0));
        deliver(new AlbumBuilder.Result(shot, AlbumManager.selection.original));
    }

    @Override
    public void onConfirm() {
        if (!AlbumManager.selection.selectedItems.isEmpty()) {
            deliver(new AlbumBuilder.Result(new ArrayList<>(AlbumManager.selection.selectedItems),
                    AlbumManager.selection.original));
        }
    }

    private void deliver(AlbumBuilder.Result result) {
        AlbumBuilder.OnResultListener listener = AlbumManager.builder.resultListener;
        AlbumManager.builder.clear();
        finish();
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void onClose() {
        gridAdapter.notifyDataSetChanged();
        updateConfirm();
    }

    @Override
    public void onBackPressed() {
        if (previewController.isShowing()) {
            previewController.close();
        } else {
            super.onBackPressed();
        }
    }

    private final class GridAdapter extends BaseAdapter {
        private final List<AlbumItem> fixed = AlbumManager.builder.showCamera ? AlbumManager.fixedItems : new ArrayList<>();

        @Override
        public int getCount() {
            return currentFolder == null ? 0 : fixed.size() + currentFolder.items.size();
        }

        @Override
        public AlbumItem getItem(int position) {
            return position < fixed.size() ? fixed.get(position) : currentFolder.items.get(position - fixed.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.album_grid_item, parent, false);
            AlbumItem item = getItem(position);
            ImageView image = view.findViewById(R.id.album_item_image);
            ImageView check = view.findViewById(R.id.album_item_check);
            TextView label = view.findViewById(R.id.album_item_label);
            if (item.uri == null) {
                image.setImageDrawable(null);
                label.setText(item.name);
                label.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);
            } else {
                AlbumManager.imageLoader.load(image, item, 300);
                label.setText(R.string.album_video);
                label.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
                check.setVisibility(View.VISIBLE);
                check.setImageResource(AlbumManager.selection.selectedItems.contains(item)
                        ? DrawableIds.selected : DrawableIds.unselected);
                check.setOnClickListener(v -> toggle(item));
            }
            image.setOnClickListener(v -> onItemClick(item));
            return view;
        }
    }
}
