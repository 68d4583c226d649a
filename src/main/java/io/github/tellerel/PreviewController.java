/*
 * Shows a full-screen preview of album items inside a host container, with paging, selection
 * toggling, an original-size bar and a thumbnail strip of the current selection. open() stores the
 * data and calls show(), which inflates the layout and then sets up the pager, the bar state and
 * the thumbnails, in that order. close() tears all of it down and notifies the PreviewListener.
 * Selection state is not held here: every update reads and writes AlbumManager.selection and
 * checks AlbumManager.builder for limit and multiSelect. Taps on a page slide the top and bottom
 * bars out of view or back in, using two animators that are built lazily on first use.
 */
package io.github.tellerel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.github.tellerel.ui.ItemClickListener;
import io.github.tellerel.ui.PreviewViewPager;

import java.util.List;

final class PreviewController {
    /**
     * Converted once when the class loads: 5dp of horizontal spacing on each side of a thumbnail,
     * and 13.5dp above it.
     */
    private static final int itemSpacing = DisplayUtils.dpToPx(5f);
    private static final int spacingTop = DisplayUtils.dpToPx(13.5f);
    final ViewGroup container;
    final PreviewListener callback;
    final View.OnClickListener onToggleClick;
    /**
     * The list being paged; set by show() and nulled by close(), so most methods assume an open
     * preview.
     */
    List<AlbumItem> items;
    private View rootView;
    private ThumbnailAdapter thumbnailAdapter;
    private PreviewViews views;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    /**
     * Index into items of the visible page. Readers guard with currentIndex < items.size() before
     * using it.
     */
    private int currentIndex = 0;
    // Track the status of preview toolbar. Only set to false when clicking to hide the toolbars.
    private boolean shouldShow = true;
    /**
     * Remembers the checked flag from open(); refreshSelection passes it to
     * ThumbnailAdapter.toggleItem.
     */
    private boolean initialChecked = false;

    PreviewController(ViewGroup container, PreviewListener callback) {
        this.container = container;
        this.callback = callback;
        // Bound once, so every page gets the same listener, and a tap anywhere on a page toggles
        // the bars.
        this.onToggleClick = view -> onToggleClick(view);
    }

    private PagerAdapter createPagerAdapter() {
        return new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Clears the tag as well as removing the view, so onPageSelected cannot match a
                // page that has already been destroyed.
                if (object instanceof PreviewItem) {
                    PreviewItem item = (PreviewItem) object;
                    container.removeView(item.itemView);
                    item.itemView.setTag(null);
                }
            }

            @Override
            public int getCount() {
                // Read live from items, so the count follows whatever list show() stored.
                return items.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                AlbumItem item = items.get(position);
                PreviewItem preview = createPreviewItem(container, item);
                // The view is attached before load() runs, then gets the bar-toggle listener.
                container.addView(preview.itemView);
                preview.load();
                preview.onClickListener = onToggleClick;
                return preview;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                if (object instanceof PreviewItem) {
                    // Pages are PreviewItem wrappers, so ViewPager matches a child view against
                    // the wrapper's itemView.
                    return view == ((PreviewItem) object).itemView;
                }
                return view == object;
            }
        };
    }

    private PreviewItem createPreviewItem(ViewGroup container, AlbumItem item) {
        PreviewItem ret;
        if (item.isVideo) {
            ret = new PreviewItem.VideoItem(container, item);
        } else {
            ret = new PreviewItem.ImageItem(container, item);
        }
        return ret;
    }

    private void hideBars() {
        if (showAnimator == null) {
            // Heights are read only when the animator is first built; later runs reuse those
            // values until close() drops the animator.
            int topBarHeight = views.topBar.getHeight();
            int bottomBarHeight = views.bottomBar.getHeight();
            showAnimator = new AnimatorSet();
            // Slides the top bar up by its own height and the bottom bar down by its own height,
            // and fades the thumbnail strip out, all over 250 ms.
            showAnimator
                    .playTogether(ObjectAnimator.ofFloat(views.topBar, View.TRANSLATION_Y, 0, -topBarHeight),
                            ObjectAnimator.ofFloat(views.bottomBar, View.TRANSLATION_Y, 0, bottomBarHeight),
                            ObjectAnimator.ofFloat(views.thumbnailList, View.ALPHA, 1f, 0f));
            showAnimator.setDuration(250).start();
        } else {
            showAnimator.start();
        }
        // Set right away rather than when the animation ends; toggleBars relies on isAnimating to
        // ignore taps in between.
        shouldShow = false;
    }

    private boolean isAnimating() {
        // Only one animation is playing at one time so just check if one of them is animating
        return hideAnimator != null && hideAnimator.isStarted()
                || showAnimator != null && showAnimator.isStarted();
    }

    private void setupPager() {
        PagerAdapter adapter = createPagerAdapter();
        ViewPager pager = views.pager;
        pager.setAdapter(adapter);
        // Positioned before the listener is added, so the initial page does not run the
        // pause-and-refresh logic below.
        pager.setCurrentItem(currentIndex);
        // Keeps two pages on each side alive, so the page just left is normally still a child of
        // the pager when onPageSelected searches for it.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                if (currentIndex != position) {
                    if (currentIndex < items.size()) {
                        // Pause the video on the page that was left
                        AlbumItem prev = items.get(currentIndex);
                        int childCount = views.pager.getChildCount();
                        for (int i = 0; i < childCount; ++i) {
                            Object targetView = views.pager.getChildAt(i).getTag();
                            if (targetView instanceof PreviewItem.VideoItem) {
                                PreviewItem.VideoItem item = (PreviewItem.VideoItem) targetView;
                                // Matches by identity, so the video paused is the one built for
                                // the AlbumItem instance that was shown.
                                if (item.item == prev) {
                                    item.pause();
                                    break;
                                }
                            }
                        }
                    }
                }

                // Updated before the refreshes, because each of them reads currentIndex.
                currentIndex = position;
                views.updateSelectIcon();
                views.updateCounter();
                thumbnailAdapter.notifySelectionChanged();
                views.scrollToCurrent();
            }
        });
    }

    private void setupThumbnails() {
        thumbnailAdapter = new ThumbnailAdapter(this, AlbumManager.selection.selectedItems);
        thumbnailAdapter.setHasStableIds(true);
        RecyclerView list = this.views.thumbnailList;
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                outRect.left = itemSpacing;
                outRect.right = itemSpacing;
                outRect.top = spacingTop;
            }
        });
        list.setAdapter(thumbnailAdapter);
        // The strip is hidden when nothing is selected yet, or when only one item may be picked
        // (limit 1).
        if (AlbumManager.selection.selectedItems.isEmpty() || AlbumManager.builder.limit == 1) {
            list.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.VISIBLE);
        }

        views.scrollToCurrent();
    }

    private void refreshViews() {
        views.updateSelectBar();
        views.updateSelectIcon();
        views.updateConfirm();
        views.updateCounter();
    }

    private void show(List<AlbumItem> data, AlbumItem current) {
        this.items = data;
        // An item not found in data gives -1, which is clamped to 0, so the preview opens on the
        // first page.
        this.currentIndex = Math.max(data.indexOf(current), 0);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated with attachToRoot false and then added by hand, so rootView is the layout root
        // that close() later removes.
        rootView = inflater.inflate(AlbumConfig.style.previewLayout, container, false);
        container.setVisibility(View.VISIBLE);
        container.addView(rootView);
        this.views = new PreviewViews(rootView);
        // Giving the root a click listener makes it clickable, so taps on empty areas do not reach
        // the views underneath the preview.
        rootView.setOnClickListener(v -> EventTracker.log("Preview", "click preview"));
        setupPager();
        refreshViews();
        setupThumbnails();
        ItemClickListener.setOnClick(views.backButton, this::close);
        ItemClickListener.setOnClick(views.confirmButton, callback::onConfirm);
        // The select bar toggles the original-size flag, and the shadow view toggles selection of
        // the current item.
        ItemClickListener.setOnClick(views.selectBar, () -> onConfirmClick());
        ItemClickListener.setOnClick(views.shadowView, () -> refreshSelection());
    }

    private void onConfirmClick() {
        // Only the select bar depends on the original flag, so it is the only view refreshed.
        AlbumManager.selection.toggleOriginal();
        views.updateSelectBar();
    }

    private void refreshSelection() {
        if (currentIndex < items.size()) {
            AlbumItem item = items.get(currentIndex);
            // The thumbnail strip changes only when the toggle took effect and more than one item
            // may be picked. With limit 1, the strip stays hidden.
            if (AlbumManager.toggleSelection(item)) {
                if (AlbumManager.builder.limit > 1) {
                    if (AlbumManager.selection.selectedItems.isEmpty()) {
                        views.thumbnailList.setVisibility(View.GONE);
                    } else {
                        views.thumbnailList.setVisibility(View.VISIBLE);
                    }

                    thumbnailAdapter.toggleItem(item, initialChecked);
                }
            }
        }
        // These refreshes run even when the toggle was refused, so the icons and confirm state
        // always show the real selection.
        views.updateSelectBar();
        views.updateSelectIcon();
        views.updateConfirm();
        thumbnailAdapter.notifySelectionChanged();
    }

    private void onToggleClick(View v) {
        toggleBars();
    }

    private void showBars() {
        if (hideAnimator == null) {
            int topBarHeight = views.topBar.getHeight();
            int bottomBarHeight = views.bottomBar.getHeight();
            hideAnimator = new AnimatorSet();
            // The reverse of hideBars: the bars slide back from their own heights to 0 and the
            // strip fades in, over 250 ms.
            hideAnimator
                    .playTogether(ObjectAnimator.ofFloat(views.topBar, View.TRANSLATION_Y, -topBarHeight, 0),
                            ObjectAnimator.ofFloat(views.bottomBar, View.TRANSLATION_Y, bottomBarHeight, 0),
                            ObjectAnimator.ofFloat(views.thumbnailList, View.ALPHA, 0f, 1f));
            hideAnimator.setDuration(250).start();
        } else {
            hideAnimator.start();
        }
        shouldShow = true;
    }

    private void toggleBars() {
        // Taps during either animation are dropped, so a run is never restarted halfway and
        // shouldShow stays consistent with where the bars end up.
        if (isAnimating()) {
            return;
        }
        if (shouldShow) {
            hideBars();
        } else {
            showBars();
        }
    }

    Context getContext() {
        return container.getContext();
    }

    void close() {
        // Returns at once when nothing is showing, so a second close() does not call onClose
        // twice.
        if (rootView == null) {
            return;
        }
        container.setVisibility(View.GONE);
        container.removeView(rootView);
        rootView = null;
        views = null;
        items = null;
        thumbnailAdapter = null;
        // Dropping the animators makes the next open rebuild them with freshly measured bar
        // heights.
        showAnimator = null;
        hideAnimator = null;
        callback.onClose();
    }

    AlbumItem getCurrentItem() {
        // Returns null when the index is past the end of the list.
        return currentIndex < items.size() ? items.get(currentIndex) : null;
    }

    boolean isShowing() {
        return rootView != null;
    }

    /**
     * Ignores items not in the list. The pager is moved first, so its onPageSelected still sees
     * the page that was left and pauses its video.
     */
    void setCurrentItem(AlbumItem item) {
        int idx = items.indexOf(item);
        if (idx < 0) {
            return;
        }
        views.pager.setCurrentItem(idx);
        currentIndex = idx;
    }

    void open(List<AlbumItem> data, AlbumItem current, boolean checked) {
        // A second open while the preview is showing is ignored, including its data and checked
        // flag.
        if (rootView != null) {
            return;
        }
        initialChecked = checked;
        show(data, current);
    }

    interface PreviewListener {
        void onConfirm();

        void onClose();
    }

    /**
     * Looks up every view of the preview layout once. The check icon and size text are searched
     * only inside the select bar.
     */
    private class PreviewViews {
        final View shadowView;
        final View topBar;
        final View bottomBar;
        final View backButton;
        final TextView counterText;
        final View selectBar;
        final ImageView checkIcon;
        final TextView sizeText;
        final TextView confirmButton;
        final ImageView selectIcon;
        final RecyclerView thumbnailList;
        final PreviewViewPager pager;

        PreviewViews(View root) {
            topBar = root.findViewById(ViewIds.topBar);
            bottomBar = root.findViewById(ViewIds.bottomBar);
            backButton = root.findViewById(ViewIds.backButton);
            counterText = root.findViewById(ViewIds.counterText);
            selectBar = root.findViewById(ViewIds.selectBar);
            checkIcon = selectBar.findViewById(ViewIds.checkIcon);
            sizeText = selectBar.findViewById(ViewIds.sizeText);
            confirmButton = root.findViewById(ViewIds.confirmButton);
            shadowView = root.findViewById(ViewIds.shadowView);
            selectIcon = root.findViewById(ViewIds.selectIcon);
            thumbnailList = root.findViewById(ViewIds.thumbnailList);
            pager = root.findViewById(ViewIds.pager);
        }

        void scrollToCurrent() {
            // The index is looked up in the selected list, not in items, so the strip scrolls only
            // when the current item is selected. For example, page 4 showing the second selected
            // item scrolls the strip to position 1.
            if (currentIndex >= items.size()) {
                return;
            }
            AlbumItem item = items.get(currentIndex);
            int idx = AlbumManager.selection.selectedItems.indexOf(item);
            if (idx > -1) {
                thumbnailList.scrollToPosition(idx);
            }
        }

        void updateConfirm() {
            // Confirm is enabled only while at least one item is selected, and its text comes from
            // AlbumManager.getConfirmText.
            confirmButton.setEnabled(!AlbumManager.selection.selectedItems.isEmpty());
            confirmButton.setText(AlbumManager.getConfirmText());
        }

        void updateSelectBar() {
            // The bar exists only in multi-select mode; visibility is changed only when it
            // differs.
            if (AlbumManager.builder.multiSelect) {
                if (selectBar.getVisibility() != View.VISIBLE) {
                    selectBar.setVisibility(View.VISIBLE);
                }
                if (AlbumManager.selection.original) {
                    checkIcon.setImageResource(DrawableIds.originalChecked);
                    // The total size is shown only while original is checked and the total is
                    // non-zero. A total of 0 hides the text rather than showing an empty size.
                    long totalBytes = AlbumManager.selection.getTotalSize();
                    if (totalBytes == 0) {
                        sizeText.setVisibility(View.GONE);
                    } else {
                        sizeText.setVisibility(View.VISIBLE);
                        sizeText.setText(DisplayUtils.formatSize(totalBytes));
                    }
                } else {
                    checkIcon.setImageResource(DrawableIds.originalUnchecked);
                    sizeText.setVisibility(View.GONE);
                }
            } else {
                if (selectBar.getVisibility() != View.GONE) {
                    selectBar.setVisibility(View.GONE);
                }
            }
        }

        void updateSelectIcon() {
            if (currentIndex >= items.size()) {
                return;
            }
            AlbumItem item = items.get(currentIndex);
            if (AlbumManager.selection.selectedItems.contains(item)) {
                selectIcon.setImageResource(DrawableIds.selected);
            } else {
                selectIcon.setImageResource(DrawableIds.unselected);
            }
        }

        void updateCounter() {
            // The counter is 1-based: currentIndex 2 with 5 items reads "3/5".
            String text = (currentIndex + 1) + "/" + items.size();
            counterText.setText(text);
        }
    }
}
