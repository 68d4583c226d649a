package com.tencent.qcloud.tuikit.tuichat.util;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/** Stand-in for TUIChat's ChatMessageBuilder: message beans ready to send. Null when the file is missing. */
public class ChatMessageBuilder {
    public static TUIMessageBean buildTextMessage(String text) {
        return new TextMessageBean(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** A content uri is first copied into the image folder. */
    public static TUIMessageBean buildImageMessage(Uri uri) {
        String path = uri.getPath();
        if (uri.getScheme() != null && !"file".equals(uri.getScheme())) {
            path = TUIConfig.getImageDownloadDir() + UUID.randomUUID();
            try (InputStream in = ServiceInitializer.getAppContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(path)) {
                byte[] buf = new byte[8192];
                int n;
                while (in != null && (n = in.read(buf)) > 0) out.write(buf, 0, n);
            } catch (Exception e) {
                new File(path).delete();
                return null;
            }
        }
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createImageMessage(path));
    }

    /** duration in milliseconds. */
    public static TUIMessageBean buildAudioMessage(String recordPath, int duration) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration / 1000);
        return msg == null ? null : new SoundMessageBean(msg);
    }

    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        return new TUIMessageBean(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), description, extension));
    }
}
