/*
 * Singleton that sends data reports and log text through remote service proxies obtained once from
 * a context and app key. report hands the request to a ReportTask thread and polls the static
 * lastResult until it is set or about 300 seconds pass. uploadLog calls the log-collect service
 * directly and reads a success flag from its JSON reply.
 */
package app.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.ab;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.x;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import cbc.ali.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RpcReporter implements ReportSender {

  /**
   * Log收集接口
   */
  private BugTrackMessageService bugTrackService = null;
  private x rpcFactory = null;
  static volatile DataReportResult lastResult = null;
  DataReportService dataReportService = null;
  private static RpcReporter instance = null;

  /**
   * Only the first call's context and appKey are used; later calls return the same instance.
   */
  public synchronized static RpcReporter getInstance(Context context,
      String appKey) {
    if (null == instance) {
      instance = new RpcReporter(context, appKey);
    }
    return instance;
  }

  private RpcReporter(Context context, String appKey) {
    ab rpcConfig = new ab();
    rpcConfig.a(appKey);
    this.rpcFactory = new h(context);
    this.bugTrackService = this.rpcFactory.a(BugTrackMessageService.class, rpcConfig);
    this.dataReportService = this.rpcFactory.a(
        DataReportService.class, rpcConfig);
  }

  @Override
  public synchronized DataReportResult report(DataReportRequest request)
      throws InterruptedException {
    if (null == request) {
      return null;
    }

    // 远程调用，最多等待300秒
    if (null != this.dataReportService) {
      // Cleared first so the loop waits for this request's result; the method lock keeps a second
      // report from clearing it mid-wait.
      lastResult = null;
      new Thread(new ReportTask(this, request)).start();
      // 300000 ms in 50 ms steps; if no result arrives in time, null is returned.
      int sigma = 50 * 6000;
      while (null == lastResult && sigma >= 0) {
        Thread.sleep(50);
        sigma -= 50;
      }
    }
    return lastResult;
  }

  @Override
  public boolean uploadLog(String content) throws JSONException {
    if (StringUtil.isEmpty(content)) {
      return false;
    }

    boolean upLoadResult = false;
    if(null != this.bugTrackService){
      String result = null;
      try {
        // Any failure of the call leaves result null, so false is returned.
        result = this.bugTrackService.logCollect(StringUtil.encode(content));
      } catch (Throwable e) {
      }
      if (!StringUtil.isEmpty(result)) {
        JSONObject json = new JSONObject(result);
        // A reply without a success key makes get throw JSONException to the caller.
        upLoadResult = (Boolean) json.get("success");
      }
    }

    return upLoadResult;
  }
}
