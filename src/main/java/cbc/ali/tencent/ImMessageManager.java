/*
 * Lazily creates one shared instance that reads one-to-one message history through the IM SDK and
 * converts it for a caller. getHistoryMessageList checks the JSON params, maps the numeric type to
 * an SDK fetch direction, and starts an asynchronous query. Both SDK outcomes go to
 * dealCallbackFunc. It keeps only custom-element messages whose payload parses as a JSON object
 * and passes them, with the page's last raw message, to a weakly held callback. findMessageByMsgId
 * only looks up a single message and logs details of any image messages it finds.
 */
package cbc.ali.tencent;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImMessageManager {
    private static volatile ImMessageManager instance;

    private ImMessageManager() {
    }

    /**
     * Double-checked creation: the volatile field lets threads skip the lock once the instance
     * exists, and the second null test stops two threads that both saw null from each building
     * one.
     */
    public static ImMessageManager getInstance() {
        if (instance == null) {
            synchronized ((ImMessageManager.class)) {
                if (instance == null) {
                    instance = new ImMessageManager();
                    instance.initManager();
                }
            }
        }
        return instance;
    }

    private void initManager() {

    }


    /**
     * Only drops the shared reference, so the next getInstance builds a fresh instance; SDK state
     * is not touched.
     */
    public void destory() {
        instance = null;
    }

    /**
     * Diagnostic lookup of a single message ID with no result delivered to a caller; image
     * messages have their local path logged, and other element types are ignored.
     */
    public void findMessageByMsgId(String msgId) {
        List<String> msgList = new ArrayList();
        msgList.add(msgId);
        V2TIMManager.getMessageManager().findMessages(msgList, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                for (V2TIMMessage item : v2TIMMessages) {
                    int type = item.getElemType();
                    switch (type) {
                        case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                            // 消息类型为图片
                            V2TIMImageElem imgElem = item.getImageElem();
                            Log.i("ImDebug", "imgElem.getPath()=" + imgElem.getPath());
                            Log.i("ImDebug", "imgElem=" + imgElem);
                            break;
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("ImDebug", "onError code=" + code + ",desc=" + desc);
            }
        });
    }

    /**
     * The result is dropped silently if no callback was given or its referent has already been
     * collected. On success with a null or empty list the caller receives onSuccess(null, null),
     * not an empty array.
     */
    private void dealCallbackFunc(WeakReference<ImMessageCallback> callback, boolean status, List<V2TIMMessage> list) {
        if (callback != null) {
            ImMessageCallback callbackObj = callback.get();
            if (callbackObj != null) {
                if (status) {
                    JSONArray data = null;
                    V2TIMMessage lastMessage = null;
                    // lastMessage is the final raw message even when it is not custom. Example:
                    // for [text, custom {"a":1}, image], data holds one object and lastMessage is
                    // the image, so the caller can still continue paging from the true end.
                    if (list != null && !list.isEmpty()) {
                        data = new JSONArray();
                        for (V2TIMMessage item : list) {
                            int msgType = item.getElemType();
                            // 消息类型为自定义消息
                            if (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                V2TIMCustomElem customElem = item.getCustomElem();
                                // The bytes are decoded with the platform default charset; the
                                // sending side in ImSdkManager encodes them the same way.
                                String json = new String(customElem.getData());
                                JSONObject eItem = parseJsonObject(json);
                                if (eItem != null) {
                                    data.put(eItem);
                                }
                            }
                        }
                        lastMessage = list.get(list.size() - 1);
                    }
                    callbackObj.onSuccess(data, lastMessage);
                } else {
                    callbackObj.onError();
                }
            }
        }
    }

    /**
     * Returns null for empty input, and also for text that is not a JSON object, after printing
     * the stack trace; the caller then skips that message.
     */
    private JSONObject parseJsonObject(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Any rejected input, such as null params, an unknown type or an empty otherImUid, reports
     * failure through the callback synchronously, without a network call.
     */
    public void getHistoryMessageList(JSONObject params, final V2TIMMessage lastMsg, final WeakReference<ImMessageCallback> callback) {
        if (params == null) {
            dealCallbackFunc(callback, false, null);
            return;
        }

        String targetUserId = params.optString("otherImUid");
        int getType = 0;
        int type = params.optInt("type");
        long stime = params.optLong("stime");
        // Count example: a missing key, 0 or 1500 all become 20, while 1 and 1000 are kept.
        int count = params.optInt("count", 20);//获取数量限制为1-1000
        if (count <= 0 || count > 1000) {
            count = 20;
        }

        // A type other than 1 to 4 leaves getType at 0, which the check below turns into a failure
        // callback.
        switch (type) {
            case 1:
                getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG;
                break;
            case 2:
                getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG;
                break;
            case 3:
                getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
                break;
            case 4:
                getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG;
                break;
        }

        //type 指拉取消息方式:　　1:拉取服务端历史，2:拉取服务端最新，3:拉取本地历史，4:拉取本地最新
        if (getType <= 0 || TextUtils.isEmpty(targetUserId)) {
            // Failure is reported with a null list, so the caller's onError runs.
            dealCallbackFunc(callback, false, null);
            return;
        }

        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(getType);
        // A zero or negative stime leaves the begin time unset, so only lastMsg and the direction
        // bound the query.
        if (stime > 0) {
            option.setGetTimeBegin(stime);
        }
        // A null lastMsg is passed through unchanged, and the SDK then chooses the starting point;
        // passing the previous page's lastMessage continues from it.
        option.setLastMsg(lastMsg);
        option.setCount(count);
        option.setUserID(targetUserId);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(final List<V2TIMMessage> messages) {
                Log.i("imsdk", "success");
                dealCallbackFunc(callback, true, messages);
            }

            @Override
            public void onError(final int code, final String desc) {
                Log.i("imsdk", "failure, code:" + code + ", desc:" + desc);
                dealCallbackFunc(callback, false, null);
            }
        });
    }

}
