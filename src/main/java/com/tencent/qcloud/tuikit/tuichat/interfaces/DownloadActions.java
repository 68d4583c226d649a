/*
 * Static methods that each take a download provider, a message ID and a callback and return
 * without doing anything, giving a no-op for every download operation.
 */
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import com.tencent.qcloud.tuicore.interfaces.TUIValueCallback;

/**
 * No-op default implementations for {@link IDownloadProvider}.
 */
public final class DownloadActions {

    /**
     * Neither the provider nor the callback is touched, so a caller waiting on the callback gets
     * no result.
     */
    public static void startDownload(IDownloadProvider provider, String messageId, TUIValueCallback callback) {}

    public static void pauseDownload(IDownloadProvider provider, String messageId, TUIValueCallback callback) {}

    public static void resumeDownload(IDownloadProvider provider, String messageId, TUIValueCallback callback) {}

    public static void cancelDownload(IDownloadProvider provider, String messageId, TUIValueCallback callback) {}

    public static void queryDownload(IDownloadProvider provider, String messageId, TUIValueCallback callback) {}
}
