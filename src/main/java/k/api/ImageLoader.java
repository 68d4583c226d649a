package k.api;

import android.widget.ImageView;

import io.github.tellerel.AlbumItem;

/**
 * Shows an album item's picture in a view, decoded to at most maxSize pixels on its longer side.
 */
public interface ImageLoader {
    void load(ImageView view, AlbumItem item, int maxSize);
}
