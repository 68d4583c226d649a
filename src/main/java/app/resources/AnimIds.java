/*
 * Three int constants named anim_, copied into any class that reads them.
 */
package app.resources;

public final class AnimIds {
    public static final int anim_7f0a0002 = 2131361794;
    public static final int anim_7f0a001f = 2131361823;
    public static final int anim_7f0a002b = 2131361835;
}
