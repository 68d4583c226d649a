package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.File;

/** Stand-in for TUIChat's SoundMessageBean: the duration in seconds, the local path and the download. */
public class SoundMessageBean extends TUIMessageBean {
    private String dataPath;

    public SoundMessageBean(V2TIMMessage message) {
        super(message);
        String path = message.getSoundElem().getPath();
        if (path != null && new File(path).isFile()) dataPath = path;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getUUID() {
        return getV2TIMMessage().getSoundElem().getUUID();
    }

    public int getDuration() {
        return getV2TIMMessage().getSoundElem().getDuration();
    }

    @Override
    public String onGetDisplayString() {
        return "[语音]";
    }

    public void downloadSound(String path, SoundDownloadCallback callback) {
        V2TIMSoundElem elem = getV2TIMMessage().getSoundElem();
        elem.downloadSound(path, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public interface SoundDownloadCallback {
        void onProgress(long currentSize, long totalSize);

        void onSuccess();

        void onError(int code, String desc);
    }
}
