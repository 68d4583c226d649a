/*
 * Holds one chat message and converts it to and from JSON. The two parsers read the same fields
 * but admit different inputs: one needs an "id" key, the other a "sessionFlag" key, and each
 * returns null otherwise. Absent numeric fields become 0, and absent content becomes an empty
 * string. toJson writes the fields back and expands the content into a JSON object for positive
 * types.
 */
package cbc.ali.db;

import cbc.ali.util.StringUtil;

import org.json.JSONObject;

public class ChatMessage {
    private String content;
    private long createTime;
    private int flag;
    private int fromUid;
    private int id;
    private int roomId;
    private int toUid;
    /**
     * Values above 0 make toJson parse content as JSON; 0 or below keeps it as a raw string.
     */
    private int type;

    public static ChatMessage parseChatMessageJson(JSONObject data) {
        ChatMessage message = null;

        // Only the presence of "id" is checked; every other key is optional.
        if (data != null && data.has("id")) {
            int roomId  = data.optInt("roomId");
            message = new ChatMessage();
            message.setId(data.optInt("id"));
            message.setRoomId(roomId);

            message.setFromUid(data.optInt("fromUid"));
            message.setToUid(data.optInt("toUid"));
            message.setType(data.optInt("type"));
            message.setContent(data.optString("content"));
            message.setFlag(data.optInt("flag"));
            // optLong gives 0 when createTime is absent or not numeric.
            message.setCreateTime(data.optLong("createTime"));
        }

        return message;
    }

    public static ChatMessage parseImMsgJson(JSONObject o) {
        ChatMessage message = null;

        // Admission is based on "sessionFlag", but that value itself is not stored.
        if (o != null && o.has("sessionFlag")) {
            message = new ChatMessage();
            message.setId(o.optInt("id"));
            message.setRoomId(o.optInt("roomId"));

            message.setFromUid(o.optInt("fromUid"));
            message.setToUid(o.optInt("toUid"));
            message.setType(o.optInt("type"));
            message.setContent(o.optString("content"));
            message.setFlag(o.optInt("flag"));
            message.setCreateTime(o.optLong("createTime"));
        }

        return message;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getFlag() {
        return this.flag;
    }

    public int getFromUid() {
        return this.fromUid;
    }

    public int getId() {
        return this.id;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public int getToUid() {
        return this.toUid;
    }

    public int getType() {
        return this.type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", this.id);
            json.put("roomId", this.roomId);
            json.put("fromUid", this.fromUid);
            json.put("toUid", this.toUid);
            json.put("type", this.type);

            Object obj = this.content;

            // non-text messages carry JSON content
            if (this.type > 0 ) {
                obj = StringUtil.parseJsonObject(this.content);
            }

            // If the value is null, the key is removed, so the output then has no "content" entry.
            json.put("content", obj);

            json.put("flag", this.flag);
            json.put("createTime", this.createTime);

            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
