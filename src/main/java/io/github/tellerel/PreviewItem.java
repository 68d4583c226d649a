package io.github.tellerel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * One page of the preview pager. Its view's tag is the PreviewItem, which PreviewController uses
 * to find the video page that was left.
 */
abstract class PreviewItem {
    final AlbumItem item;
    final View itemView;
    /**
     * A tap on the page; the controller shows or hides its bars.
     */
    View.OnClickListener onClickListener;

    PreviewItem(View itemView, AlbumItem item) {
        this.itemView = itemView;
        this.item = item;
        itemView.setTag(this);
    }

    abstract void load();

    static final class ImageItem extends PreviewItem {
        ImageItem(ViewGroup container, AlbumItem item) {
            super(new ImageView(container.getContext()), item);
            ((ImageView) itemView).setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemView.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            });
        }

        @Override
        void load() {
            AlbumManager.imageLoader.load((ImageView) itemView, item, 1080);
        }
    }

    /**
     * A tap plays or pauses the video, and toggles the bars too.
     */
    static final class VideoItem extends PreviewItem {
        private final VideoView videoView;

        VideoItem(ViewGroup container, AlbumItem item) {
            super(new FrameLayout(container.getContext()), item);
            videoView = new VideoView(container.getContext());
            ((FrameLayout) itemView).addView(videoView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            itemView.setOnClickListener(v -> {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            });
        }

        @Override
        void load() {
            videoView.setVideoURI(item.uri);
        }

        void pause() {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }
}
