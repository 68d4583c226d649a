/*
 * Delivers one page of history as the JSON of its custom messages, together with the page's last
 * message, or signals failure.
 */
package cbc.ali.tencent;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONArray;

public interface ImMessageCallback {
    void onSuccess(JSONArray list, V2TIMMessage lastMessage);

    void onError();
}
