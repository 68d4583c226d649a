package io.github.tellerel;

import android.net.Uri;

/**
 * One picture or video of the album, read from a MediaStore row, or a fixed entry such as the
 * camera (AlbumConfig.addFixedItem) that has no uri.
 */
public class AlbumItem {
    public final long id;
    public final String name;
    public final Uri uri;
    public final String mimeType;
    public final boolean isVideo;
    /**
     * The folder (MediaStore bucket) the item lies in.
     */
    public final String folder;
    public final long size;
    private final int width;
    private final int height;

    public AlbumItem(long id, String name) {
        this(id, name, null, null, false, "", 0, 0, 0);
    }

    AlbumItem(long id, String name, Uri uri, String mimeType, boolean isVideo, String folder,
              long size, int width, int height) {
        this.id = id;
        this.name = name;
        this.uri = uri;
        this.mimeType = mimeType;
        this.isVideo = isVideo;
        this.folder = folder;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
