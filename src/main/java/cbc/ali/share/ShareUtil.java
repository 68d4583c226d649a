/*
 * Turns a JSON share description into a picture and shows it in a share dialog. showSharePic
 * parses the JSON and starts MyShareTask, which shows a progress bar with the "loading" text,
 * downloads and decodes the "img" image off the main thread, passes it with "modelParam" to
 * QRCodeUtil.getPicture when that array exists, and then shows the dialog or a failure warning.
 * The activity is held weakly, so the UI steps are skipped once it is collected.
 */
package cbc.ali.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import cbc.ali.tip.QgSharePicDialog;
import cbc.ali.util.HttpUtil;
import cbc.ali.util.QRCodeUtil;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

import zgzj.tykj.ui.BaseActivity;

public class ShareUtil
{
    /*返回0：分享内容为空 1：开始生成分享图片 2：解析失败*/
    public static int showSharePic(BaseActivity context, String json)
    {
        // Codes: 0 for null or empty json, 2 when it does not parse as a JSON object, 1 once the
        // task starts; 1 does not mean the picture was built.
        if (!TextUtils.isEmpty(json))
        {
            try
            {
                JSONObject obj = new JSONObject(json);
                new MyShareTask(context, obj).execute();
                return 1;
            }catch (Exception e)
            {
                e.printStackTrace();
                return 2;
            }
        }
        return 0;
    }

    static class MyShareTask extends AsyncTask<Void, Void, Bitmap>
    {
        private WeakReference<BaseActivity> baseActivity;
        private JSONObject shareObj;
        public MyShareTask(BaseActivity activity,JSONObject obj )
        {
            baseActivity = new WeakReference<>(activity);
            shareObj = obj;
        }

        @Override
        protected void onPreExecute()
        {
            BaseActivity context =  baseActivity.get();
            if (context != null)
                context.showProgressBar(shareObj.optString("loading","图片生成中..."), true);

        }

        @Override
        protected Bitmap doInBackground(Void... params)
        {
            String url = shareObj.optString("img","");
            JSONArray modelParam = shareObj.optJSONArray("modelParam");
            Bitmap bitmap =  null;
            if (!TextUtils.isEmpty(url))
            {
                String path = HttpUtil.download(url);
                if (!TextUtils.isEmpty(path))
                {
                    bitmap =  BitmapFactory.decodeFile(path);
                    if (modelParam != null)
                    {
                        Bitmap result = QRCodeUtil.getPicture(bitmap, modelParam);
                        // Recycles the downloaded bitmap only when getPicture returned a new one,
                        // so the bitmap passed on is never recycled here.
                        if (result != bitmap)
                            bitmap.recycle();
                        bitmap = result;
                    }
                }
            }
            return bitmap;
        }
        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            // Null once the activity is collected; the result is then dropped.
            BaseActivity context =  baseActivity.get();
            if (context != null)
            {
                context.closeProgressBar();
                if (bitmap != null)
                    new QgSharePicDialog(context).show(bitmap, shareObj);
                else
                    context.showWarningInfo("图片生成失败",0);
            }
        }
    }
}
