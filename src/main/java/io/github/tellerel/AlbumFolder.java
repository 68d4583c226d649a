package io.github.tellerel;

import java.util.List;

/**
 * 相册的文件夹。
 */
public final class AlbumFolder {

    /**
     * 文件夹路径
     */
    public final String path;
    /**
     * 文件夹中的项目列表
     */
    public final List<AlbumItem> items;

    /**
     * 封面图片/视频的 ID
     */
    public final long coverId;

    /**
     * The cover is the first item, and an empty list gives coverId 0. The list is stored as
     * passed, so later changes to it change equals().
     */
    public AlbumFolder(String path, List<AlbumItem> items) {
        this.path = path;
        this.items = items;
        coverId = items.isEmpty() ? 0 : items.get(0).id;
    }

    /**
     * This method is not implemented efficiently, only equals if and only if two folders have same path and cover id and
     * VERY IMPORTANT, equal items in same order.
     */
    @Override
    public boolean equals(Object o) {
        boolean equals = this == o;
        if (!equals && o != null) {
            Class<?> c = o.getClass();
            // Exact class comparison. Items compare element by element, so the same items in
            // another order are not equal.
            if (AlbumFolder.class == c) {
                AlbumFolder folder = (AlbumFolder) o;
                return coverId == folder.coverId && path.equals(folder.path)
                        && items.equals(folder.items);
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        return 31 * path.hashCode() + (int) (coverId ^ (coverId >>> 32));
    }
}
