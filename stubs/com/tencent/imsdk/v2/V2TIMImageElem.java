package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Stand-in for the Tencent IM SDK's image element: the sender's local path (null on the
 * receiving side), the uuid under which ImCloud keeps the uploaded file, and its size.
 */
public class V2TIMImageElem implements Serializable {
    String path;
    final String uuid;
    final int width;
    final int height;

    V2TIMImageElem(String path, String uuid, int width, int height) {
        this.path = path;
        this.uuid = uuid;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Copies the uploaded image to path. */
    public void downloadImage(String path, V2TIMCallback callback) {
        ImCloud.download(uuid, path, callback);
    }
}
