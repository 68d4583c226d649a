package cbc.ali.entity;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;

/**
 * A picture picked, taken or cropped for the page: its path (or media id / uri), an id the page
 * knows it by, and its size. It travels as {fileId, filePath, width, height}.
 */
public class UploadFile {
    private String fileId = "";
    private String filePath = "";
    private int width;
    private int height;

    public UploadFile() {
    }

    public UploadFile(String filePath) {
        this.filePath = filePath == null ? "" : filePath;
        this.fileId = new File(this.filePath).getName();
    }

    /** Null for null, or for an object without a filePath. */
    public static UploadFile parseJsonObject(JSONObject json) {
        if (json == null || TextUtils.isEmpty(json.optString("filePath"))) {
            return null;
        }
        UploadFile file = new UploadFile();
        file.fileId = json.optString("fileId");
        file.filePath = json.optString("filePath");
        file.width = json.optInt("width");
        file.height = json.optInt("height");
        return file;
    }

    /** Null when the text is empty or not such an object. */
    public static UploadFile parseJsonStr(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return parseJsonObject(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("fileId", fileId);
            json.put("filePath", filePath);
            json.put("width", width);
            json.put("height", height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
