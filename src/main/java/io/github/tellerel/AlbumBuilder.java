/*
 * Collects picker options through chained setters, then start() hands the builder to AlbumManager
 * and launches AlbumActivity from the held Context. Some options live outside the builder:
 * setFilterName writes the static AlbumConfig.filterName, and the filter from setMediaFilter reads
 * that field on every call, so a later builder changes an earlier builder's filter too.
 * Package-private fields are read directly elsewhere; PreviewController reads limit and
 * multiSelect through AlbumManager.builder. clear() drops the callbacks and the strategy objects.
 */
package io.github.tellerel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.List;

import k.api.ImageSorter;
import k.api.AlbumFilter;
import k.api.ImageLoader;

public final class AlbumBuilder {
    /**
     * Starts from the shared default comparator in AlbumConfig; clear() sets it to null.
     */
    Comparator<AlbumFolder> sortComparator = AlbumConfig.folderComparator;
    AlbumFilter filter;
    ImageSorter sorter;
    boolean multiSelect = false;
    /**
     * Maximum number of selectable items, 9 by default; setLimit keeps it within 1 to 99.
     */
    int limit = 9;
    boolean showCamera = true;
    boolean showGif = false;
    OnCountChangedListener listener;
    List<AlbumItem> selectedItems;
    private String allName;
    private String title;
    boolean preview;
    String doneText;
    OnResultListener resultListener;

    /**
     * Weak so the builder does not keep the Context alive; start() nulls it, so only the first
     * start() can launch the screen.
     */
    private WeakReference<Context> contextRef;

    AlbumBuilder(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void start(ImageLoader loader) {
        // The check is on the global AlbumConfig.imageLoader, not on the argument, so it must be
        // set before any start call, including start(OnResultListener), which passes that same
        // loader.
        if (AlbumConfig.imageLoader == null) {
            throw new IllegalArgumentException("ImageLoader is null, forget to call AlbumConfig.setImageLoader()?");
        }
        // selectedItems is passed as it is, null if it was never assigned.
        AlbumManager.init(this, loader, selectedItems);
        if (contextRef != null) {
            final Context context = contextRef.get();
            // If the Context has already been collected, nothing is launched, but the reference is
            // still cleared below.
            if (context != null) {
                context.startActivity(new Intent(context, AlbumActivity.class));
            }

            contextRef = null;
        }
    }

    void clear() {

        filter = null;
        listener = null;
        resultListener = null;
        sortComparator = null;
        sorter = null;
    }

    /**
     * Starts the album; on confirm, listener gets the chosen items and the original-size flag.
     */
    public void start(OnResultListener listener) {
        // Assigned before delegating, so the builder handed to AlbumManager.init already carries
        // the listener.
        resultListener = listener;
        start(AlbumConfig.imageLoader);
    }

    /**
     * Names the "all" folder and filters by the same name (图片和视频, 所有图片 or 所有视频).
     */
    public AlbumBuilder setAllLabel(String label) {
        allName = label;
        // Both steps share one label: AlbumConfig.filterName becomes the label, and the new media
        // filter reads that same static field.
        return setFilterName(label).setMediaFilter();
    }

    /**
     * Shows the original-size bar in the preview, which reads it as multiSelect.
     */
    public AlbumBuilder enableOriginal() {
        return enableMultiSelect();
    }

    public AlbumBuilder setMaxCount(int count) {
        return setLimit(count);
    }

    /**
     * A tap on a picture opens the preview instead of selecting it.
     */
    public AlbumBuilder enablePreview() {
        preview = true;
        return this;
    }

    public AlbumBuilder setDoneText(String text) {
        doneText = text;
        return this;
    }

    public AlbumBuilder enableMultiSelect() {
        multiSelect = true;
        return this;
    }

    String getAllName() {
        // Falls back to the static AlbumConfig.filterName when no label was set, for example after
        // calling setFilterName alone.
        if (TextUtils.isEmpty(allName)) {
            return AlbumConfig.filterName;
        }
        return allName;
    }

    String getTitle() {
        // A null or empty title falls back to the album_title string resource.
        if (TextUtils.isEmpty(title)) {
            return DisplayUtils.getString(ResourceIds.albumTitleRes);
        }
        return title;
    }

    public AlbumBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    String getFilterName() {
        // Yields "" when no filter is set or the filter's name is null. With the media filter and
        // filterName "x", it returns "Filterx".
        String name = filter != null ? filter.getName() : "";
        return name != null ? name : "";
    }

    public AlbumBuilder setFilterName(String name) {
        AlbumConfig.filterName = name;
        return this;
    }

    public AlbumBuilder setLimit(int limit) {
        // The valid range is 1 to 99 inclusive: setLimit(0) and setLimit(100) both throw and leave
        // the previous limit unchanged.
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be positive");
        }
        if (limit > 99) {
            throw new IllegalArgumentException("Limit must less or equal than 99");
        }
        this.limit = limit;
        return this;
    }

    public AlbumBuilder setMediaFilter() {
        // The anonymous filter keeps no label of its own; both methods read AlbumConfig.filterName
        // at call time.
        this.filter = new AlbumFilter() {
            @Override
            public String getName() {
                return "Filter" + AlbumConfig.filterName;
            }

            @Override
            public boolean accept(AlbumItem item) {
                // Any name other than the three labels, including an empty one, rejects every
                // item.
                switch (AlbumConfig.filterName) {
                    case "图片和视频":
                        return true;
                    case "所有图片":
                        return !item.isVideo;
                    case "所有视频":
                        return item.isVideo;
                    default:
                        return false;
                }
            }
        };
        return this;
    }

    public interface OnCountChangedListener {
        public void onCountChanged(int count);
    }

    public interface OnResultListener {
        void onResult(Result result);
    }

    /**
     * Fields are final, but items is stored as given.
     */
    public static final class Result {
        public final List<AlbumItem> items;
        public final boolean original;

        Result(List<AlbumItem> items, boolean original) {
            this.items = items;
            this.original = original;
        }
    }
}
