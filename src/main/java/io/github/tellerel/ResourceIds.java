package io.github.tellerel;

/**
 * Fixed resource IDs. getTitle() passes accentColorRes to DisplayUtils.getString as its fallback.
 */
public final class ResourceIds {
    public static final int accentColorRes = 2131755327;
    public static final int dividerColorRes = 2131755331;
}
