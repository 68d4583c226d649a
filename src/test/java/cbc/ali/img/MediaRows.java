package cbc.ali.img;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the device's MediaStore for Robolectric, one table of files behind the "media"
 * authority (images/media, video/media, file), whose rows the tests insert through the
 * ContentResolver. A row's bytes live in the file named by its _data column.
 */
public class MediaRows extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers a fresh, empty MediaStore. */
    public static void install() {
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    /** A w x h JPEG in folder bucket, colour with a fine pattern over it; returns its row's media id. */
    public static long addImage(String bucket, int w, int h, int color, long modified) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dcim/" + bucket);
        dir.mkdirs();
        File file = new File(dir, "img" + modified + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = color ^ ((i % w * 7 + i / w * 13) & 0x3F);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        values.put("mime_type", "image/jpeg");
        values.put("bucket_id", String.valueOf(bucket.hashCode()));
        values.put("bucket_display_name", bucket);
        values.put("date_modified", modified);
        values.put("_size", file.length());
        values.put("width", w);
        values.put("height", h);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return ContentUris.parseId(uri);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table files (_id integer primary key autoincrement, _data text, _display_name text,"
                + " mime_type text, media_type integer, bucket_id text, bucket_display_name text,"
                + " date_modified integer, relative_path text, _size integer, width integer, height integer)");
        return true;
    }

    /** The id that uri ends in, or null. */
    private static String id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("[0-9]+") ? last : null;
    }

    /** The selection's args, after the uri's id when it has one (where's first parameter). */
    private static String[] args(Uri uri, String[] args) {
        if (id(uri) == null) {
            return args;
        }
        String[] all = new String[1 + (args == null ? 0 : args.length)];
        all[0] = id(uri);
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }

    /** The rows that uri names: its media type, its id if it ends in one, and the selection. */
    private static String where(Uri uri, String selection) {
        String segments = uri.getPath();
        StringBuilder where = new StringBuilder("1=1");
        if (segments.contains("/images/")) {
            where.append(" and media_type=1");
        } else if (segments.contains("/video/")) {
            where.append(" and media_type=3");
        }
        if (id(uri) != null) {
            where.append(" and _id=?");
        }
        if (selection != null) {
            where.append(" and (").append(selection).append(')');
        }
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args(uri, args), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("media_type", uri.getPath().contains("/video/") ? 3 : 1);
        if (!row.containsKey("_data")) {
            File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media");
            dir.mkdirs();
            row.put("_data", new File(dir, System.nanoTime() + "-" + values.getAsString("_display_name")).getPath());
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args(uri, args));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args(uri, args));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
