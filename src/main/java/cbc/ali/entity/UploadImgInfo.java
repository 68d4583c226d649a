/*
 * Reads image upload settings from a JSON object: a url, a count, a crop flag and a crop size;
 * upMode is not read and stays 0 unless set. The class is Serializable.
 */
package cbc.ali.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class UploadImgInfo implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public static UploadImgInfo parseJson(JSONObject obj) {
        // Returns null only for a null object; any non-null object yields an instance.
        UploadImgInfo imgInfo = null;
        if (obj != null) {
            imgInfo = new UploadImgInfo();
            imgInfo.setUrl(obj.optString("url"));//上传图片的路径
            // A missing num defaults to 1, while missing cutWidth and cutHeight read as 0 and a
            // missing isCut as false.
            imgInfo.setNum(obj.optInt("num", 1));//批量上传数量
            imgInfo.setCut(obj.optBoolean("isCut"));//是否裁剪
            imgInfo.setCutWidth(obj.optInt("cutWidth"));//输出宽度
            imgInfo.setCutHeight(obj.optInt("cutHeight"));//输出高度
            // Runs after num is read, so cropping always wins: {"num":5,"isCut":true} ends with
            // num 1.
            if (imgInfo.isCut) {
                imgInfo.setNum(1);//裁剪时只上传单张
            }
        }
        return imgInfo;
    }

    private String url;
    private int num;//1 为单张
    private boolean isCut;
    private int cutWidth;
    private int cutHeight;
    private int upMode;//上传方式

    public int getCutHeight() {
        return cutHeight;
    }

    public int getCutWidth() {
        return cutWidth;
    }

    public int getNum() {
        return num;
    }

    public int getUpMode() {
        return upMode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public void setCutHeight(int cutHeight) {
        this.cutHeight = cutHeight;
    }

    public void setCutWidth(int cutWidth) {
        this.cutWidth = cutWidth;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUpMode(int upMode) {
        this.upMode = upMode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
