package k.api;

import io.github.tellerel.AlbumItem;

/**
 * Decides which MediaStore items the album shows.
 */
public interface AlbumFilter {
    String getName();

    boolean accept(AlbumItem item);
}
