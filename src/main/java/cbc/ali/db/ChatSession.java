/*
 * Holds one chat session row and converts it to and from JSON. parseJson needs a "roomId" key and
 * returns null without it. Other fields default to 0, or to an empty remark, when they are absent.
 * toJson writes the same eleven fields back. recordId is never read from or written to JSON here,
 * so after parsing it stays 0 unless it is set through its setter.
 */
package cbc.ali.db;

import org.json.JSONObject;

public class ChatSession {
    private long createTime;
    private int createUid;
    private int flag;
    private int friendUid;
    private int id;
    private int lettersNo;
    /**
     * Local row key, skipped by both parseJson and toJson.
     */
    private int recordId;
    private String remark;
    private int roomId;
    private int status;

    /**
     * Handled as a long like the other timestamps; an absent value parses as 0.
     */
    private long topTime;
    private long updateTime;

    public static ChatSession parseJson(JSONObject data) {
        ChatSession session = null;

        // Sessions are admitted on roomId here, unlike ChatMessage, which admits on id or
        // sessionFlag.
        if (data != null && data.has("roomId")) {
            session = new ChatSession();
            session.setId(data.optInt("id"));
            session.setRoomId(data.optInt("roomId"));
            session.setLettersNo(data.optInt("lettersNo"));
            session.setFriendUid(data.optInt("friendUid"));
            session.setCreateUid(data.optInt("createUid"));
            session.setCreateTime(data.optLong("createTime"));
            session.setUpdateTime(data.optLong("updateTime"));
            session.setTopTime(data.optLong("topTime"));
            // A missing status parses as 0, not the default of 1 that the session table schema
            // applies.
            session.setStatus(data.optInt("status"));
            // A missing remark becomes an empty string.
            session.setRemark(data.optString("remark"));
            session.setFlag(data.optInt("flag"));
        }

        return session;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getCreateUid() {
        return this.createUid;
    }

    public int getFlag() {
        return this.flag;
    }

    public int getFriendUid() {
        return this.friendUid;
    }

    public int getId() {
        return this.id;
    }

    public int getLettersNo() {
        return this.lettersNo;
    }

    public int getRecordId() { return this.recordId; }

    public String getRemark() {
        return this.remark;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public int getStatus() {
        return this.status;
    }

    public long getTopTime() {
        return this.topTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(int createUid) {
        this.createUid = createUid;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFriendUid(int friendUid) {
        this.friendUid = friendUid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLettersNo(int lettersNo) {
        this.lettersNo = lettersNo;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", this.id);
            json.put("roomId", this.roomId);
            json.put("lettersNo", this.lettersNo);
            json.put("friendUid", this.friendUid);
            json.put("createUid", this.createUid);
            json.put("createTime", this.createTime);
            json.put("updateTime", this.updateTime);
            json.put("topTime", this.topTime);
            json.put("status", this.status);
            // A null remark removes the key rather than storing a JSON null.
            json.put("remark", this.remark);
            json.put("flag", this.flag);

            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
