package cbc.ali.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.webkit.WebView;

import backend.BackendServer;

import cbc.ali.util.Constant;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.wxapi.WXEntryActivity;
import club.zaltenor.beemed.wxapi.WXPayEntryActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zgzj.tykj.ui.MainActivity;
import zgzj.tykj.ui.Shell;

/** WeChat (served OpenSDK; WeChat itself is not installed), Alipay's payV2 and the share picture, from a tab's page. */
@RunWith(RobolectricTestRunner.class)
public class WeChatAliPayShareTest {
    private BackendServer backend;
    private Application app;
    private MainActivity main;
    private WebView tab;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        main = Shell.launch();
        tab = Shell.webView(main.homeFragment);
    }

    @Test
    public void withoutWeChatLoginPayAndShareAnswerNotInstalled() {
        Shell.js(tab, "wxInit", "wx-app-1");
        Shell.js(tab, "wxLogin", "wx-app-1");
        Shell.idle(10);
        assertEquals("syncPageContent('wxLoginResult','{\"errCode\":0}')", Shell.lastJs(tab));
        Shell.js(tab, "onekeyLogin");
        assertEquals(2, main.mLoginType);
        Shell.js(tab, "wxPay", "{\"appid\":\"wx-app-1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\"}");
        Shell.idle(10);
        assertFalse(main.isWxPaying);
        Shell.js(tab, "doMyDlsometh", "{\"type\":\"wxShare\",\"data\":{\"appid\":\"wx-app-1\",\"type\":1,\"title\":\"hi\"}}");
        Shell.idle(10);
        assertEquals("syncPageContent('wxShareResult','{\"errCode\":0}')", Shell.lastJs(tab));
        Shell.js(tab, "doMyDlsometh", "{\"type\":\"wxMiniPay\",\"data\":{\"appid\":\"wx-app-1\"}}");
        assertEquals("syncPageContent('wxShareResult','{\"errCode\":0}')", Shell.lastJs(tab));
    }

    /** With WeChat present, its answers come back through the wxapi activities to the page, and the one-key login's code logs in. */
    @Test
    public void weChatAnswersReachThePage() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = Constant.wxPkg;
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        Shell.js(tab, "wxLogin", "wx-app-1");
        Shell.idle(10);
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_OK;
        login.code = "code-42";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(login);
        Shell.idle(10);
        assertEquals("syncPageContent('wxLoginResult',{\"errCode\":1,\"code\":\"code-42\",\"appid\":\"wx-app-1\"})", Shell.lastJs(tab));

        Shell.js(tab, "wxPay", "{\"appid\":\"wx-app-1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"wxpackage\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        Shell.idle(10);
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        Shell.idle(10);
        assertEquals("syncPageContent('wxPayResult','{\"result\":0}')", Shell.lastJs(tab));

        Shell.js(tab, "onekeyLogin");
        Shell.idle(10);
        assertEquals(2, main.mLoginType);
        SendAuth.Resp oneKey = new SendAuth.Resp();
        oneKey.errCode = BaseResp.ErrCode.ERR_OK;
        oneKey.code = "wx-u1001";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(oneKey);
        Shell.waitFor(() -> "syncPageContent('syncLoginInfo','')".equals(Shell.lastJs(tab)));
        assertEquals("wx-u1001", backend.requests("userinfo/wxLogin.do").get(0).get("code"));
    }

    @Test
    public void aliPayEndsUnpaidAndClosesTheProgressBar() {
        Shell.js(tab, "aliPay", "app_id=2021000000000000&biz_content=%7B%7D&sign=x");
        Shell.idle(10);
        assertTrue(main.isProgressBarVisible);
        Shell.waitFor(() -> !main.isProgressBarVisible);
    }

    /** showSharePic: ShareUtil downloads the picture, QgSharePicDialog shows it and saves it to the album. */
    @Test
    public void sharePictureShowsAndSaves() throws Exception {
        Bitmap picture = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = upload(backend.baseUrl() + "share/upload", png.toByteArray());

        Shell.js(tab, "showSharePic", new JSONObject().put("img", url).toString());
        Shell.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_save) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        Shell.waitFor(() -> !shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    private static String upload(String to, byte[] data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(to).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        String head = "--XyZ\r\nContent-Disposition: form-data; name=\"img\"; filename=\"share.png\"\r\n\r\n";
        c.getOutputStream().write(head.getBytes("UTF-8"));
        c.getOutputStream().write(data);
        c.getOutputStream().write("\r\n--XyZ--\r\n".getBytes("UTF-8"));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getString("url");
    }
}
