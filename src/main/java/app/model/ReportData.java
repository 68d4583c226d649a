/*
 * Public-field holder for one report's identifiers, payload, string parameters, checksum and event
 * descriptors.
 */
package app.model;

import java.util.Map;

public class ReportData {
  public String appId;
  public String deviceId;
  public String userId;
  public String sessionId;
  public String payload;
  public Map<String, String> params;
  public String checksum;

  public String appVersion;
  public String eventType;
  public String eventName;
}
