package com.tencent.qcloud.tuikit.tuichat.component.imagevideoscan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

/**
 * Stand-in for TUIChat's image and video viewer (TUIKit is not served by any registry): shows the
 * image of the message in extra "open_message_scan", full screen; no paging, zoom or video.
 */
public class ImageVideoScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        view.setOnClickListener(v -> finish());
        setContentView(view);
        Object item = getIntent().getSerializableExtra("open_message_scan");
        if (item instanceof ImageMessageBean) {
            String path = TUIChatUtils.getOriginImagePath((TUIMessageBean) item);
            if (path == null) path = ((ImageMessageBean) item).getDataPath();
            if (path != null) view.setImageURI(Uri.parse("file://" + path));
        }
    }
}
