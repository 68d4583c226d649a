package io.github.tellerel;

/**
 * Fixed resource IDs: the strings album_title and album_done, the default title (getTitle) and
 * the default done text (getConfirmText).
 */
public final class ResourceIds {
    public static final int albumTitleRes = 2131755327;
    public static final int albumDoneRes = 2131755331;
}
