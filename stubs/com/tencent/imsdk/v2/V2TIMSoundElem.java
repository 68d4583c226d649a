package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Stand-in for the Tencent IM SDK's sound element: the sender's local path (null on the receiving
 * side), the uuid under which ImCloud keeps the uploaded file, and the duration in seconds.
 */
public class V2TIMSoundElem implements Serializable {
    String path;
    final String uuid;
    final int duration;

    V2TIMSoundElem(String path, String uuid, int duration) {
        this.path = path;
        this.uuid = uuid;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDuration() {
        return duration;
    }

    /** Copies the uploaded sound to path. */
    public void downloadSound(String path, V2TIMCallback callback) {
        ImCloud.download(uuid, path, callback);
    }
}
