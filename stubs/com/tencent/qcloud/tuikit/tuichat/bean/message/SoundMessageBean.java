package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/** Stand-in for TUIChat's SoundMessageBean: the duration in seconds, the local path and the download. */
public class SoundMessageBean extends MediaMessageBean {
    public SoundMessageBean(V2TIMMessage message) {
        super(message, message.getSoundElem().getPath());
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
        getV2TIMMessage().getSoundElem().downloadSound(path, forward(callback));
    }

    public interface SoundDownloadCallback extends DownloadCallback {
    }
}
