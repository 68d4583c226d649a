/*
 * Acts as a TUIKit chat message adapter with no view of its own. It keeps the message list handed
 * over by the chat component and turns each refresh notification into a JSON payload for the page
 * function "callback.notifyImDataChanged" on a BaseActivity. Refresh calls are posted to the UI
 * thread and filtered by notify type, and the affected messages are taken from the data source.
 * Each message is then turned into JSON by parseTUIMessageBean and sent through dealCallbackFunc.
 * Lookup helpers give access to messages by position or ID and return the image and video
 * messages.
 */
package cbc.ali.tencent;

import android.text.TextUtils;

import cbc.ali.util.StringUtil;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.interfaces.ICommonMessageAdapter;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zgzj.tykj.ui.BaseActivity;

public class MyMessageAdapter implements IMessageAdapter, ICommonMessageAdapter {


    /**
     * Returned by getMessagePosition when the message is not in the list.
     */
    private static final int ITEM_POSITION_UNKNOWN = -1;
    /**
     * Page that receives the JSON notifications; while it is null, they are dropped.
     */
    private BaseActivity baseActivity;


    /**
     * The list reference given by the chat component. Ranges are sliced from it when a
     * notification runs, so they reflect its contents at that moment.
     */
    private List<TUIMessageBean> mDataSource;
    /**
     * True from construction until the first refresh runnable runs on the UI thread.
     */
    private boolean mLoading;

    public MyMessageAdapter() {
        mDataSource = new ArrayList<>();
        mLoading = true;
    }


    @Override
    public void onDataSourceChanged(List<TUIMessageBean> dataSource) {
        // Keeps the given reference itself, so later changes the caller makes to that list are
        // seen here.
        mDataSource = dataSource;
    }

    @Override
    public TUIMessageBean getItem(int position) {

        // Out-of-range positions and empty or null data return null instead of throwing.
        if (position < 0 || mDataSource == null || mDataSource.size() == 0) {
            return null;
        }
        if (position >= mDataSource.size()) {
            return null;
        }
        return mDataSource.get(position);
    }

    /**
     * Requires a non-null data source.
     */
    public int getItemCount() {

        return mDataSource.size();

    }

    @Override
    public void notifyItemChanged(int index) {

    }


    /**
     * 单条消息变更，只处理类型4
     *
     * @param notifyType 变更类型
     * @param param      变更的消息
     */
    @Override
    public void onViewNeedRefresh(final int notifyType, final TUIMessageBean param) {

        // Posting to the UI thread makes the type check and the page call run there, whichever
        // thread raised the change.
        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {


                mLoading = false;
                // Types 7, 9 and 10 stop here; of the remaining types only 4 is forwarded, as a
                // one-message list.
                if (notifyType == 7 || notifyType == 9 || notifyType == 10) {
                    return;
                }
                if (notifyType == 4) {

                    notifyDataSetChanged(notifyType, param, 1);
                }
            }
        });

    }


    /**
     * 消息列表变更，类型0和4不处理
     */
    @Override
    public void onViewNeedRefresh(final int notifyType, final int param) {

        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {


                mLoading = false;
                // For types 3 and 8, param is the count appended at the end, for example size 25
                // and param 5 give subList(20, 25). Type 2 sends the first param items. Other
                // types are not forwarded.
                if (notifyType == 3 || notifyType == 8) {
                    //末尾新增的消息
                    notifyItemRangeInserted(notifyType, mDataSource.size() - param, param);

                } else if (notifyType == 2) {
                    //开头新增的消息
                    notifyItemRangeInserted(notifyType, 0, param);

                } else if (notifyType == 1) {
                    // Type 1 sends the whole current list; param is passed through, but
                    // notifyDataSetChanged does not use it.
                    notifyDataSetChanged(notifyType, null, param);
                }
            }
        });

    }


    /**
     * Produces common fields for any message, then adds type-specific fields: text for type 1,
     * image size for 3, parsed custom data for 2, duration for 4. Other types keep only the common
     * fields. A null message gives null, and a JSONException returns the object filled so far.
     */
    private JSONObject parseTUIMessageBean(TUIMessageBean messageBean) {


        JSONObject param = null;

        if (messageBean != null) {

            try {
                param = new JSONObject();

                int msgType = messageBean.getMsgType();
                param.put("msgType", msgType);
                param.put("msgId", messageBean.getId());
                param.put("isSelf", messageBean.isSelf());

                param.put("msgTime", messageBean.getMessageTime());

                param.put("msgStatus", messageBean.getStatus());
                param.put("tempMsgId", messageBean.getTempMsgId());

                // Local custom data stored on the underlying SDK message, sent as it is.
                param.put("customStr", messageBean.getV2TIMMessage().getLocalCustomData());
                param.put("customInt", messageBean.getV2TIMMessage().getLocalCustomInt());

                switch (msgType) {
                    case 1://文字消息

                        // The cast relies on msgType 1 always coming with a TextMessageBean; the
                        // same holds for the image and sound casts below.
                        TextMessageBean textMessageBean = (TextMessageBean) messageBean;
                        param.put("content", textMessageBean.getText());

                        break;

                    case 3://图片消息

                        ImageMessageBean imageMessageBean = (ImageMessageBean) messageBean;

                        param.put("width", imageMessageBean.getImgWidth());
                        param.put("height", imageMessageBean.getImgHeight());

                        break;

                    case 2://自定义消息

                        V2TIMCustomElem customElem = messageBean.getV2TIMMessage().getCustomElem();

                        // The custom bytes are decoded with the platform default charset before
                        // JSON parsing.
                        String data = new String(customElem.getData());
                        JSONObject jsonObject = StringUtil.parseJsonObject(data);
                        param.put("customData", jsonObject);

                        break;

                    case 4://语音消息

                        SoundMessageBean soundMessageBean = (SoundMessageBean) messageBean;
                        param.put("duration", soundMessageBean.getDuration());

                        break;

                }

            } catch (JSONException e) {
            }
        }


        return param;
    }


    /**
     * Sends {"notifyType":n,"items":[...]} to the page; "items" is left out when the list is null
     * or empty. Nothing is sent when no activity is set, or when JSON building throws.
     */
    private void dealCallbackFunc(int notifyType, List<TUIMessageBean> list) {


        if (baseActivity != null) {


            try {

                JSONObject param = new JSONObject();
                param.put("notifyType", notifyType);

                if (list != null && !list.isEmpty()) {

                    JSONArray items = new JSONArray();

                    for (TUIMessageBean tuiMessageBean : list) {

                        JSONObject messageParam = parseTUIMessageBean(tuiMessageBean);
                        items.put(messageParam);
                    }

                    param.put("items", items);

                }

                String paramStr = param.toString();
                // Always passed with complexFlag true.
                baseActivity.callPageFunc("callback.notifyImDataChanged", paramStr, true);

            } catch (JSONException e) {
            }
        }


    }


    //范围
    private void notifyItemRangeInserted(int notifyType, int start, int count) {

        // start and start + count must lie within the data source, or subList throws.
        dealCallbackFunc(notifyType, mDataSource.subList(start, start + count));
    }


    /**
     * Type 4 wraps the single message in a new list and drops the notification if it is null;
     * every other type sends the whole data source reference.
     */
    private void notifyDataSetChanged(int notifyType, TUIMessageBean tuiMessageBean, int param) {

        List<TUIMessageBean> list = mDataSource;

        if (notifyType == 4) {//单条消息

            if (tuiMessageBean == null) {
                return;
            }
            list = new ArrayList<>();
            list.add(tuiMessageBean);
        }

        dealCallbackFunc(notifyType, list);
    }


    /**
     * Returns a 1-based position (index + 1), or -1 for an empty list or a message not found;
     * lookup uses the list's equality check.
     */
    private int getMessagePosition(TUIMessageBean message) {
        if (mDataSource == null || mDataSource.isEmpty()) {
            return -1;
        }

        int position = mDataSource.indexOf(message);
        if (position == -1) {
            return ITEM_POSITION_UNKNOWN;
        } else {
            return position + 1;
        }
    }


    @Override
    public void onScrollToEnd() {

    }


    public void setBaseActivity(BaseActivity baseActivity) {

        this.baseActivity = baseActivity;
    }

    /**
     * Returns a new list of the type 3 and type 5 messages in their original order.
     */
    public List<TUIMessageBean> getMediaSource() {
        List<TUIMessageBean> messageList = new ArrayList<>();

        for (TUIMessageBean message : mDataSource) {
            int type = message.getMsgType();
            //图片和视频消息
            if (type == 3
                    || type == 5) {
                messageList.add(message);
            }
        }

        return messageList;
    }


    /**
     * Linear scan that returns the first message whose ID matches; an empty ID or empty data
     * returns null.
     */
    public TUIMessageBean getItem(String messageId) {

        if (TextUtils.isEmpty(messageId) || mDataSource == null || mDataSource.size() == 0) {
            return null;
        }

        int size = mDataSource.size();
        for (int index = 0; index < size; index++) {
            TUIMessageBean message = mDataSource.get(index);

            if (message != null && messageId.equals(message.getId())) {
                return message;
            }
        }

        return null;
    }

}
