/*
 * Receives WeChat SDK callbacks for login (SendAuth) and share results in a transparent activity.
 * It builds an IWXAPI with the app id from Constant and hands it the launching intent. The
 * response's error code is mapped to a result, and a local broadcast is sent with a login or share
 * action chosen by response type; then the activity finishes.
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    /**
     * The type the WeChat SDK reports for SendAuth responses; any other type is sent as a share
     * result.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;

    private IWXAPI wxApi;

    private String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxp_transparent);

        appId = Constant.getWxAppId(this);
        wxApi = WXAPIFactory.createWXAPI(this, appId);

        // If the SDK cannot handle the intent, a toast asks the user to check the WeChat version
        // and the activity finishes without sending a broadcast.
        if (!wxApi.handleIntent(getIntent(), this))
        {
            Toast.makeText(this, "请检查微信版本", Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Replaces the stored intent so that getIntent returns the newest callback.
        setIntent(intent);

        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq)
    {

    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        int respType = baseResp.getType();

        String code = "";
        if (respType == RETURN_MSG_TYPE_LOGIN)
        {
            // The cast holds only for login responses; other types keep code as "".
            code = ((SendAuth.Resp) baseResp).code;
        }

        int errCode = baseResp.errCode;
        // Mapping: ERR_OK gives 1, ERR_UNSUPPORT gives 0, and every other code, including cancel
        // and denied, gives 2.
        int result = 2;
        switch (errCode)
        {
            case BaseResp.ErrCode.ERR_OK:
                result = 1;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = 0;
                break;
            default:
                break;
        }

        sendLoginResult(respType, result, code);
    }

    private void sendLoginResult(int respType, int result, String code)
    {
        String action = Constant.ACTION_WEIXIN_SHARE;
        if (respType == RETURN_MSG_TYPE_LOGIN)
        {
            action = Constant.ACTION_WEIXIN_LOGIN;
        }

        Intent intent = new Intent(action);
        intent.putExtra("errCode", result);
        intent.putExtra("code", code);
        intent.putExtra("appid", appId);
        intent.putExtra("type", 1);

        // Sent through the application's LocalBroadcastManager, so only receivers in this process
        // get it.
        LocalBroadcastManager.getInstance(TycApplication.getInstance()).sendBroadcast(intent);

        finish();
    }
}
