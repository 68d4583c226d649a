/*
 * Makes one report call on its own thread and stores the outcome in the reporter's shared
 * lastResult, which report polls.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import cbc.ali.util.StringUtil;

class ReportTask implements Runnable {
  final RpcReporter reporter;
  final DataReportRequest request;

  ReportTask(RpcReporter reporter, DataReportRequest request) {
    this.reporter = reporter;
    this.request = request;
  }

  @Override
  public void run() {
    try {
      reporter.lastResult = reporter.dataReportService.reportData(request);
    } catch (Throwable e) {
      // Any throwable becomes a failed result whose resultCode carries the exception text, so the
      // waiting caller still receives a value.
      reporter.lastResult = new DataReportResult();
      reporter.lastResult.success = false;
      reporter.lastResult.resultCode = "static data rpc upload error, "
          + StringUtil.exceptionToString(e);
      new StringBuilder("rpc failed:")
          .append(StringUtil.exceptionToString(e));
    }
  }
}
