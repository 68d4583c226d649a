/*
 * Turns a JSON array of record entries into RecordFile objects and picks an id for each.
 * parseJsonArr walks the array and hands each element to parseJson, which decides whether the
 * entry is kept; getMindMsgId then prefers msgId over tempMsgId.
 */
package cbc.ali.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordFile {
    private String msgId;
    private String tempMsgId;
    private String recordPath;

    /**
     * Returns null for a null or empty array, but an empty list when the array has elements and
     * every one is rejected or is not a JSON object.
     */
    public static List<RecordFile> parseJsonArr(JSONArray jsonArr) {
        List<RecordFile> recordFiles = null;
        if (jsonArr != null && jsonArr.length() > 0) {
            recordFiles = new ArrayList<>();
            for (int i = 0; i < jsonArr.length(); i++) {
                RecordFile recordFile = parseJson(jsonArr.optJSONObject(i));
                if (recordFile != null) {
                    recordFiles.add(recordFile);
                }
            }
        }
        return recordFiles;
    }

    private static RecordFile parseJson(JSONObject obj) {
        RecordFile recordFile = null;
        if (obj != null) {
            String msgId = obj.optString("msgId");
            String recordPath = obj.optString("recordPath");
            // An entry with only tempMsgId is dropped; msgId or recordPath must be non-empty for
            // it to be kept.
            if (!TextUtils.isEmpty(msgId) || !TextUtils.isEmpty(recordPath)) {
                recordFile = new RecordFile();
                recordFile.setMsgId(msgId);
                recordFile.setRecordPath(recordPath);
                recordFile.setTempMsgId(obj.optString("tempMsgId"));
            }
        }
        return recordFile;
    }

    public String getMindMsgId() {
        // Example: msgId "" and tempMsgId "t1" gives "t1"; msgId "m1" gives "m1" whatever
        // tempMsgId holds.
        return !TextUtils.isEmpty(msgId) ? msgId : tempMsgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public String getTempMsgId() {
        return tempMsgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setTempMsgId(String tempMsgId) {
        this.tempMsgId = tempMsgId;
    }
}
