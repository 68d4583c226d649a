package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.File;

/** What the image and sound beans share: the local file path and the download callback. */
abstract class MediaMessageBean extends TUIMessageBean {
    private String dataPath;

    MediaMessageBean(V2TIMMessage message, String path) {
        super(message);
        if (path != null && new File(path).isFile()) dataPath = path;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    /** Passes the element's download result on to the page's callback. */
    static V2TIMCallback forward(DownloadCallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }

    interface DownloadCallback {
        void onProgress(long currentSize, long totalSize);

        void onSuccess();

        void onError(int code, String desc);
    }
}
