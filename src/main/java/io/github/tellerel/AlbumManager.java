package io.github.tellerel;

import java.util.ArrayList;
import java.util.List;

import k.api.ImageLoader;

/**
 * The state of the album launch that is open: its builder, its loader and what is selected.
 */
final class AlbumManager {
    static AlbumBuilder builder;
    static ImageLoader imageLoader;
    static final Selection selection = new Selection();
    /**
     * The fixed entries (camera) of this launch, shown before the pictures.
     */
    static final List<AlbumItem> fixedItems = new ArrayList<>();

    private AlbumManager() {
    }

    static void init(AlbumBuilder albumBuilder, ImageLoader loader, List<AlbumItem> selectedItems) {
        builder = albumBuilder;
        imageLoader = loader;
        selection.selectedItems.clear();
        if (selectedItems != null) {
            selection.selectedItems.addAll(selectedItems);
        }
        selection.original = false;
        fixedItems.clear();
        fixedItems.addAll(AlbumConfig.instance.fixedItems);
        AlbumConfig.instance.fixedItems.clear();
    }

    /**
     * Selects or unselects item. With a limit of 1 a new pick replaces the old one; at a higher
     * limit a pick past it is refused and returns false.
     */
    static boolean toggleSelection(AlbumItem item) {
        List<AlbumItem> selected = selection.selectedItems;
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() < builder.limit) {
            selected.add(item);
        } else if (builder.limit == 1) {
            selected.clear();
            selected.add(item);
        } else {
            return false;
        }
        if (builder.listener != null) {
            builder.listener.onCountChanged(selected.size());
        }
        return true;
    }

    /**
     * The done text, with the count once something is chosen: "确认(2/9)".
     */
    static String getConfirmText() {
        String text = builder.doneText != null ? builder.doneText : DisplayUtils.getString(ResourceIds.albumDoneRes);
        int count = selection.selectedItems.size();
        return count == 0 ? text : text + "(" + count + "/" + builder.limit + ")";
    }

    static final class Selection {
        final List<AlbumItem> selectedItems = new ArrayList<>();
        boolean original;

        void toggleOriginal() {
            original = !original;
        }

        long getTotalSize() {
            long total = 0;
            for (AlbumItem item : selectedItems) {
                total += item.size;
            }
            return total;
        }
    }
}
