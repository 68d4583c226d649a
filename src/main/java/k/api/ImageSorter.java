package k.api;

import java.util.List;

import io.github.tellerel.AlbumItem;

/**
 * Reorders the album's items after they are read (they come newest first).
 */
public interface ImageSorter {
    void sort(List<AlbumItem> items);
}
