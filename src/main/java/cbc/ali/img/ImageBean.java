package cbc.ali.img;

import java.util.List;

/**
 * One image folder (MediaStore bucket) of JhAlbumActivity: its name, cover, pictures (file paths,
 * or media ids when useUri) and count. Folders sort newest first.
 */
public class ImageBean implements Comparable<ImageBean> {
    private String folderID;
    private String folderName;
    private String topImagePath;
    private long modifyTime;
    private int imageCounts;
    private boolean useUri;
    private List<String> childImgPaths;

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public void setUseUri(boolean useUri) {
        this.useUri = useUri;
    }

    public List<String> getChildImgPaths() {
        return childImgPaths;
    }

    public void setChildImgPaths(List<String> childImgPaths) {
        this.childImgPaths = childImgPaths;
    }

    @Override
    public int compareTo(ImageBean other) {
        return Long.compare(other.modifyTime, modifyTime);
    }
}
