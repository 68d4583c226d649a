package io.github.tellerel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import club.zaltenor.beemed.R;

import k.api.ImageLoader;

/**
 * Settings shared by every album launch: Album.config().setImageLoader(loader).apply(), then
 * addFixedItem() for entries shown before the pictures of the next launch (the camera).
 */
public final class AlbumConfig {
    public static final AlbumConfig instance = new AlbumConfig();
    /**
     * Orders the folders after the "all" folder; null leaves them in the order of their newest item.
     */
    public static Comparator<AlbumFolder> folderComparator;
    public static ImageLoader imageLoader;
    /**
     * The media filter's name and the "all" folder's default label: 图片和视频, 所有图片 or 所有视频.
     */
    public static String filterName = "图片和视频";
    public static final Style style = new Style();

    private ImageLoader pendingLoader;
    /**
     * Taken, and emptied, by the next launch.
     */
    final List<AlbumItem> fixedItems = new ArrayList<>();

    private AlbumConfig() {
    }

    public AlbumConfig setImageLoader(ImageLoader loader) {
        pendingLoader = loader;
        return this;
    }

    /**
     * Makes the loader given to setImageLoader the one every launch uses.
     */
    public AlbumConfig apply() {
        imageLoader = pendingLoader;
        return this;
    }

    public AlbumConfig addFixedItem(AlbumItem item) {
        fixedItems.add(item);
        return this;
    }

    public static final class Style {
        public int previewLayout = R.layout.album_preview;
    }
}
