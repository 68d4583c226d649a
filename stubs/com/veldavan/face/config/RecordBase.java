/*
 * Stand-in for the face SDK's log record (RecordBase): the setters keep each field, toString
 * writes the fields in a fixed order as one line, separated by ','.
 */
package com.veldavan.face.config;

import java.util.HashMap;
import java.util.Map;

public class RecordBase {
    private static final String[] ORDER = {"magic", "logTime", "clientId", "clientVersion", "logVersion",
            "actionId", "bizType", "logType", "appId", "logLevel", "actionName", "sessionId", "phoneType",
            "osVersion", "netType", "language", "screenMetrix", "extParam1", "extParam2", "extParam3", "extParam4"};
    private final Map<String, String> fields = new HashMap<>();

    public void setMagic(String v) { fields.put("magic", v); }
    public void setLogTime(String v) { fields.put("logTime", v); }
    public void setClientId(String v) { fields.put("clientId", v); }
    public void setClientVersion(String v) { fields.put("clientVersion", v); }
    public void setLogVersion(String v) { fields.put("logVersion", v); }
    public void setActionId(String v) { fields.put("actionId", v); }
    public void setBizType(String v) { fields.put("bizType", v); }
    public void setLogType(String v) { fields.put("logType", v); }
    public void setAppId(String v) { fields.put("appId", v); }
    public void setLogLevel(String v) { fields.put("logLevel", v); }
    public void setActionName(String v) { fields.put("actionName", v); }
    public void setSessionId(String v) { fields.put("sessionId", v); }
    public void setPhoneType(String v) { fields.put("phoneType", v); }
    public void setOsVersion(String v) { fields.put("osVersion", v); }
    public void setNetType(String v) { fields.put("netType", v); }
    public void setLanguage(String v) { fields.put("language", v); }
    public void setScreenMetrix(String v) { fields.put("screenMetrix", v); }
    public void setExtParam1(String v) { fields.put("extParam1", v); }
    public void setExtParma2(String v) { fields.put("extParam2", v); }
    public void setExtParam3(String v) { fields.put("extParam3", v); }
    public void setExtParam4(String v) { fields.put("extParam4", v); }

    @Override
    public String toString() {
        StringBuilder line = new StringBuilder();
        for (String key : ORDER) {
            String value = fields.get(key);
            line.append(line.length() == 0 ? "" : ",").append(value == null ? "" : value);
        }
        return line.toString();
    }
}
