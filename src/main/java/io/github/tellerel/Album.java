/*
 * Static entry point: config() and getConfig() return the shared AlbumConfig instance, while
 * from() and createBuilder() each return a new AlbumBuilder for the given Context.
 */
package io.github.tellerel;

import android.content.Context;

public class Album {
    public static AlbumConfig getConfig() {
        return AlbumConfig.instance;
    }

    public static AlbumBuilder createBuilder(Context context) {
        return new AlbumBuilder(context);
    }

    public static AlbumConfig config() {
        return getConfig();
    }

    public static AlbumBuilder from(Context context) {
        return createBuilder(context);
    }
}
