package cbc.ali.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import io.github.tellerel.AlbumItem;

import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k.api.ImageLoader;

/**
 * The pictures' loader: decodes a file or content Uri off the main thread, sampled down to the
 * view's size, into a memory cache of its own. The album (Album.config().setImageLoader) and the
 * older picker's adapters use it.
 */
public class DoodleImageLoader implements ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * The last request of each view, so a recycled view shows only its newest picture.
     */
    private final Map<ImageView, String> requests = new WeakHashMap<>();

    @Override
    public void load(ImageView view, AlbumItem item, int maxSize) {
        load(view, item.uri, item.isVideo, maxSize);
    }

    public void load(final ImageView view, final Uri uri, final boolean video, final int maxSize) {
        final String key = uri + "@" + maxSize;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            requests.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(null);
        requests.put(view, key);
        final Context context = view.getContext().getApplicationContext();
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = video ? decodeVideo(context, uri) : decode(context, uri, maxSize);
            MAIN.post(() -> {
                if (bitmap != null) {
                    cache.put(key, bitmap);
                }
                if (key.equals(requests.get(view))) {
                    requests.remove(view);
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    public void clearCache() {
        requests.clear();
        cache.evictAll();
    }

    private static Bitmap decode(Context context, Uri uri, int maxSize) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            opts.inSampleSize = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / (opts.inSampleSize * 2) >= maxSize) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decodeVideo(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
