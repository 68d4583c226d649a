package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.util.ImageUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;

import java.io.File;

/** Stand-in for TUIChat's TUIChatUtils: where the original of an image message is on this device. */
public class TUIChatUtils {
    /** The sender's own file, else an original downloaded before, else null. */
    public static String getOriginImagePath(TUIMessageBean msg) {
        if (!(msg instanceof ImageMessageBean)) return null;
        String own = msg.getV2TIMMessage().getImageElem().getPath();
        if (own != null && new File(own).isFile()) return own;
        String downloaded = ImageUtil.generateImagePath(msg.getV2TIMMessage().getImageElem().getUUID(), ImageMessageBean.IMAGE_TYPE_ORIGIN);
        return new File(downloaded).isFile() ? downloaded : null;
    }
}
