package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIChat's ImageMessageBean. The in-process service keeps one uploaded file per
 * image, so the original (0), thumbnail (1) and large (2) beans all download that file.
 */
public class ImageMessageBean extends MediaMessageBean {
    public static final int IMAGE_TYPE_ORIGIN = 0;
    public static final int IMAGE_TYPE_THUMB = 1;
    public static final int IMAGE_TYPE_LARGE = 2;

    private final List<ImageBean> imageBeanList = new ArrayList<>();

    public ImageMessageBean(V2TIMMessage message) {
        super(message, message.getImageElem().getPath());
        V2TIMImageElem elem = message.getImageElem();
        for (int type = IMAGE_TYPE_ORIGIN; type <= IMAGE_TYPE_LARGE; type++) imageBeanList.add(new ImageBean(elem, type));
    }

    public List<ImageBean> getImageBeanList() {
        return imageBeanList;
    }

    public int getImgWidth() {
        return getV2TIMMessage().getImageElem().getWidth();
    }

    public int getImgHeight() {
        return getV2TIMMessage().getImageElem().getHeight();
    }

    @Override
    public String onGetDisplayString() {
        return "[图片]";
    }

    public static class ImageBean implements Serializable {
        private final V2TIMImageElem elem;
        private final int type;

        ImageBean(V2TIMImageElem elem, int type) {
            this.elem = elem;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getUUID() {
            return elem.getUUID();
        }

        public void downloadImage(String path, ImageDownloadCallback callback) {
            elem.downloadImage(path, forward(callback));
        }

        public interface ImageDownloadCallback extends DownloadCallback {
        }
    }
}
