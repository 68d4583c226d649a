package com.tencent.qcloud.tuikit.timcommon.util;

import com.tencent.qcloud.tuicore.TUIConfig;

/** Stand-in for TIMCommon's ImageUtil: where a downloaded image of a uuid and kind is kept. */
public class ImageUtil {
    public static String generateImagePath(String uuid, int imageType) {
        return TUIConfig.getImageDownloadDir() + uuid + "_" + imageType;
    }
}
