/*
 * Contract for sending one data report request and for uploading log text with a true or false
 * outcome.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface ReportSender {
  DataReportResult report(DataReportRequest request)
      throws InterruptedException;

  boolean uploadLog(String content) throws JSONException;
}
