package com.tencent.qcloud.tuikit.timcommon.component.impl;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.ServiceInitializer;

import java.util.concurrent.ExecutionException;

/** Stand-in for TIMCommon's GlideEngine: loads a bitmap of a given size through Glide; off the main thread. */
public class GlideEngine {
    public static Bitmap loadBitmap(Object imageUrl, int targetImageSize) throws InterruptedException, ExecutionException {
        if (imageUrl == null) return null;
        return Glide.with(ServiceInitializer.getAppContext()).asBitmap().load(imageUrl)
                .submit(targetImageSize, targetImageSize).get();
    }
}
