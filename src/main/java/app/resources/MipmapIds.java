/*
 * Seven int constants named mipmap_, between 2131231061 and 2131231180, in ascending order except
 * that a larger value precedes 2131231168.
 */
package app.resources;

public final class MipmapIds {
    public static final int mipmap_7f080155 = 2131231061;
    public static final int mipmap_7f0801a2 = 2131231138;
    public static final int mipmap_7f0801a4 = 2131231140;
    public static final int mipmap_7f0801bf = 2131231167;
    public static final int mipmap_7f0801c2 = 2131231170;
    public static final int mipmap_7f0801c0 = 2131231168;
    public static final int mipmap_7f0801cc = 2131231180;
}
