package app.compat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.WeakHashMap;

import app.content.ColorStateListInflater;

/**
 * Resolves color state lists and drawables by resource id. Before API 23, color state
 * lists inflated from XML are cached per context and configuration.
 */
@SuppressLint("RestrictedAPI")
public final class AppCompatResources {
    /**
     * Keys are weak, so a context that is otherwise unreachable can be collected along with its
     * cached entries. Every read and write goes through cacheLock, because neither WeakHashMap nor
     * SparseArray is synchronized.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListEntry>>
            colorStateListCache = new WeakHashMap<>(0);
    private static final Object cacheLock = new Object();

    /**
     * Each thread reuses its own TypedValue in isColorResourceType, so concurrent callers never
     * overwrite each other's lookup.
     */
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Returns the {@link ColorStateList} for the given resource id.
     *
     * @param context The Context.
     * @param resId   The resource id of the color state list.
     * @return The ColorStateList.
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        // From API 23 the platform call resolves themed color state lists itself, so this path
        // never touches the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        ColorStateList stateList = getCachedColorStateList(context, resId);
        if (stateList != null) {
            return stateList; // Already in the cache
        }
        stateList = loadColorStateListFromXml(context, resId);

        // If we reach here then the ColorStateList isn't cached...

        if (stateList != null) {
            // The ColorStateList has been loaded, so we can cache
            addColorStateListToCache(context, resId, stateList);
            return stateList;
        }
        // Reached for plain color values or when inflation failed. This result is not cached.
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     * Returns the {@link Drawable} for the given resource id.
     *
     * @param context The Context.
     * @param resId   The resource id of the drawable
     * @return The Drawable.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    private static void addColorStateListToCache(Context context, int resId,
                                                 ColorStateList value) {
        synchronized (cacheLock) {
            SparseArray<ColorStateListEntry> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }
            entries.append(resId, new ColorStateListEntry(value, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            final SparseArray<ColorStateListEntry> entries = colorStateListCache.get(context);
            // An entry is served only while the context's configuration equals the one stored with
            // it. Otherwise it is dropped, and the caller inflates again and re-caches.
            if (entries != null && entries.size() > 0) {
                final ColorStateListEntry entry = entries.get(resId);
                if (entry != null) {
                    // Check the configuration the entry was cached with
                    if (entry.configuration.equals(
                            context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    } else {
                        // If the configuration doesn't match, we'll remove it from the cache
                        entries.remove(resId);
                    }
                }
            }
        }
        return null;
    }

    private static ColorStateList loadColorStateListFromXml(Context context, int resId) {
        // Plain color values return null here and are left to ContextCompat. Only other resource
        // types are parsed as XML.
        if (!isColorResourceType(context, resId)) {
            // If the resource isn't a plain color, we need to inflate it using
            // ColorStateListInflater
            final Resources resources = context.getResources();
            final XmlResourceParser parser = resources.getXml(resId);
            try {
                return ColorStateListInflater.createFromXml(
                        resources, parser, context.getTheme());
            } catch (Exception e) {
                // Any inflation error is logged and swallowed, and the null return sends the
                // caller to ContextCompat.
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                parser.close();
            }
        }
        return null;
    }

    private static TypedValue getTypedValue() {
        TypedValue tv = typedValueCache.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueCache.set(tv);
        }
        return tv;
    }

    private static boolean isColorResourceType(Context context, int resId) {
        final Resources resources = context.getResources();
        final TypedValue value = getTypedValue();
        // Check the resource type by loading it into the TypedValue
        resources.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * Pairs a list with the configuration in effect when it was cached.
     */
    private static class ColorStateListEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        ColorStateListEntry(ColorStateList stateList, Configuration configuration) {
            this.colorStateList = stateList;
            this.configuration = configuration;
        }
    }
}
