package com.tencent.qcloud.tuicore;

import java.io.File;

/** Stand-in for TUICore's TUIConfig: the download folders under the app's files folder. */
public class TUIConfig {
    private static String dir(String name) {
        File dir = new File(ServiceInitializer.getAppContext().getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getRecordDownloadDir() {
        return dir("record/download");
    }

    public static String getImageDownloadDir() {
        return dir("image/download");
    }
}
