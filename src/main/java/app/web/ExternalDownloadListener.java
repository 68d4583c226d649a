package app.web;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

/**
 * 下载监听
 */
class ExternalDownloadListener implements DownloadListener {

    //宿主容器
    final WebPayLayout host;

    /**
     * 注入宿主，通过宿主的Activity启动Intent
     * @param host
     */
    ExternalDownloadListener(WebPayLayout host) {
        this.host = host;
    }

    /**
     * 下载操作交给外部应用处理
     * @param url
     * @param userAgent
     * @param contentDisposition
     * @param mimetype
     * @param contentLength
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Any failure, such as a null or malformed URL or no app able to view it, is logged and
        // the download is dropped.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);//从外部应用打开
            // setFlags replaces all flags on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.activity.startActivity(intent);
        }catch(Throwable t) {
            Log.w("ExternalDownloadListener", "Unable to open download url: " + url, t);
        }
    }
}
