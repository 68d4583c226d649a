package io.github.tellerel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The preview's strip of selected items. It shows the selection list itself, so it only needs
 * telling what changed; a tap shows that item in the pager, and the item in the pager is drawn
 * opaque, the others faded.
 */
final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {
    private static final int size = DisplayUtils.dpToPx(56f);
    private final PreviewController controller;
    private final List<AlbumItem> items;

    ThumbnailAdapter(PreviewController controller, List<AlbumItem> items) {
        this.controller = controller;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AlbumItem item = items.get(position);
        ImageView view = (ImageView) holder.itemView;
        AlbumManager.imageLoader.load(view, item, size);
        view.setAlpha(item == controller.getCurrentItem() ? 1f : 0.5f);
        view.setOnClickListener(v -> controller.setCurrentItem(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    /**
     * Called after item was added to or removed from the list; checked tells which.
     */
    void toggleItem(AlbumItem item, boolean checked) {
        int index = items.indexOf(item);
        if (checked && index >= 0) {
            notifyItemInserted(index);
        } else {
            notifyDataSetChanged();
        }
    }

    void notifySelectionChanged() {
        notifyDataSetChanged();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
