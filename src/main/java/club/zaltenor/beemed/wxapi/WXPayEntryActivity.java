/*
 * Receives WeChat SDK payment callbacks in a transparent activity. It builds an IWXAPI with the
 * app id from Constant, maps a pay response's error code to a result code, and toasts on failures.
 * It then broadcasts ACTION_THIRD_PAY_RESULT with the result, payType "weixin" and the app id, and
 * finishes.
 */
package club.zaltenor.beemed.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cbc.ali.util.Constant;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
    /**
     * The type the WeChat SDK reports for payment responses.
     */
    private static final int RETURN_MSG_TYPE_PAY = 5;

    private IWXAPI wxApi;

    private String appId;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.wxp_transparent);

        appId = Constant.getWxAppId(this);
        wxApi = WXAPIFactory.createWXAPI(this, appId);

        if (!wxApi.handleIntent(getIntent(), this))
        {
            Toast.makeText(this, "请检查微信版本", Toast.LENGTH_LONG).show();
            // When the SDK cannot handle the intent, result 2 is reported, the same code as an
            // unknown error, and sendPayResult finishes the activity.
            sendPayResult(2);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        setIntent(intent);

        wxApi.handleIntent(intent, this);
    }

    //请求回调
    @Override
    public void onReq(BaseReq baseReq)
    {

    }

    //响应回调
    @Override
    public void onResp(BaseResp baseResp)
    {
        int respType = baseResp.getType();
        // Defaults for a response that is not a payment: result 3 and a toast reading payment
        // failed.
        int result = 3;
        String msg = "支付失败";

        if (respType == RETURN_MSG_TYPE_PAY)
        {
            int errCode = baseResp.errCode;

            // Mapping: ERR_OK gives 0, cancel gives -1, auth denied gives 1 with an install hint,
            // and any other code gives 2 with a version hint.
            switch (errCode)
            {
                case BaseResp.ErrCode.ERR_OK:
                    result = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = -1;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = 1;
                    msg = "请检查是否安装微信";
                    break;
                default:
                    result = 2;
                    msg = "请检查微信版本";
                    break;
            }
        }

        // Success (0) and cancel (-1) are silent; for example auth denied (1) shows its toast.
        if (result > 0)
        {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }

        sendPayResult(result);
    }

    private void sendPayResult(int result)
    {
        Intent intent = new Intent(Constant.ACTION_THIRD_PAY_RESULT);
        intent.putExtra("result", result);
        intent.putExtra("payType", "weixin");
        intent.putExtra("appid", appId);

        LocalBroadcastManager.getInstance(TycApplication.getInstance()).sendBroadcast(intent);

        // Finishes after the broadcast on every path, including the handleIntent failure in
        // onCreate.
        finish();
    }
}
