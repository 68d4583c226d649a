/*
 * Keeps a cached copy of the one-to-one IM conversations from the Tencent IM SDK and passes
 * conversation events and results to a message page as named page functions with JSON string
 * parameters. initConversationListener registers one listener, then starts a full pull and an
 * unread-count query. The listener callbacks and the pull result update a static list and map that
 * mirror each other by conversation ID, then tell the page. The isPulling and pullSucceed flags
 * stop overlapping pulls and let pullConversation answer from the cache. When the unread total is
 * positive it goes to the tab bar as a local broadcast; destroy removes the listener, resets the
 * cache and flags, and tells the page.
 */
package cbc.ali.tencent;

import android.content.Intent;
import android.text.TextUtils;

import cbc.ali.util.Constant;
import cbc.ali.util.LogUtil;

import club.zaltenor.beemed.TycApplication;

import cn.elveza.frame.TyBaseFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MyConversationManager {

    private static final String TAG = "HLT";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MyConversationManager instance;
    /**
     * 校验数据拉取是否正在执行
     */
    private static boolean isPulling;
    /**
     * 校验数据拉取是否执行过
     */
    private static boolean pullSucceed;
    /**
     * Ordered view of the cache; this is what the page receives as JSON. It holds the same objects
     * as myConversationMap.
     */
    private static List<MyConversation> myConversationList = new ArrayList<>();
    /**
     * Index from conversation ID to its cached entry, used to find, replace or remove that entry
     * in myConversationList.
     */
    private static Map<String, MyConversation> myConversationMap = new HashMap<>(16);
    /**
     * Kept so the listener is registered only once and can be unregistered in destroy.
     */
    private V2TIMConversationListener conversationListener;
    /**
     * Last count passed to upTotalUnread.
     */
    private long totalUnread;//全部未读消息
    /**
     * Receiver of every page callback; while it is null, all notifications are dropped.
     */
    private TyBaseFragment messageFragment;

    private MyConversationManager() {
    }


    /**
     * Removes the entry from the list first, finding it through the map's stored object, then
     * removes the map key. An unknown ID does nothing.
     */
    private void deleteMyConversationToCache(String conversationId) {

        if (myConversationMap.containsKey(conversationId)) {

            myConversationList.remove(myConversationMap.get(conversationId));
            myConversationMap.remove(conversationId);
        }

    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static MyConversationManager getInstance() {

        if (instance == null) {

            synchronized (MyConversationManager.class) {
                if (instance == null) {

                    instance = new MyConversationManager();
                }
            }
        }
        return instance;
    }


    /**
     * Single exit point for page notifications; if no fragment is set, the call is silently
     * skipped.
     */
    private void messageFragmentCallPageFunc(String funcName, String param, boolean complexFlag) {

        if (messageFragment != null) {

            messageFragment.callPageFunc(funcName, param, complexFlag);
        }

    }

    /**
     * 拉取全部会话并缓存
     * pullAllConversationList
     *
     * @return void
     */
    private void pullAllConversationList() {

        // A call made while a pull is running returns at once, and the page gets the result from
        // the running pull's callback.
        if (isPulling) {
            return;
        }
        isPulling = true;
        /**
         * 这里使用的Filter只拉取单聊会话
         */
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        // Restricts the pull to one-to-one conversations; group conversations never enter the
        // cache through this path.
        filter.setConversationType(V2TIMConversation.V2TIM_C2C);
        // Starts at sequence 0 and asks for Integer.MAX_VALUE items, so the whole list is
        // requested in a single page.
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {//getConversationList failed

                JSONObject param = new JSONObject();
                param.put("code", code);
                param.put("msg", desc);

                // The page receives the SDK error as a JSON object with the keys "code" and "msg".
                messageFragmentCallPageFunc("conversation.pullError", param.toJSONString(), true);

                // Cleared so that a later call can retry; pullSucceed keeps its earlier value.
                isPulling = false;
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                //把查询到的会话信息转换后存储到本地，后续维护
                if (v2TIMConversationResult != null) {
                    List<V2TIMConversation> list = v2TIMConversationResult.getConversationList();
                    if (list != null && !list.isEmpty()) {

                        for (int i = 0; i < list.size(); i++) {
                            // Each SDK conversation is converted and merged into the cache.
                            // Entries already cached, for example from listener events, are
                            // replaced in place rather than duplicated.
                            MyConversation myConversation = MyConversation.build(list.get(i));
                            upMyConversationToCache(myConversation);
                        }
                    }
                }
                // Set even when the result is null or empty, so an empty cache still counts as a
                // completed pull and later pullConversation calls serve it.
                pullSucceed = true;
                //数据拉取完成，通知message页面
                messageFragmentCallPageFunc("conversation.pullSuccess",
                        JSON.toJSONString(myConversationList), true);

                // Cleared only after the page has received the list, so pullConversation cannot
                // serve the cache in the middle of a notification.
                isPulling = false;
            }

        });

    }


    /**
     * Upsert keyed by conversation ID: a known ID replaces its old entry at the same list
     * position, and a new ID is appended. A null argument is ignored.
     */
    private void upMyConversationToCache(MyConversation myConversation) {

        if (myConversation != null) {
            //此处需要更新会话列表
            if (myConversationMap.containsKey(myConversation.getConversationId())) {

                // The old position is found through the map's stored object. If that object is no
                // longer in the list (index -1), the new entry is appended instead.
                int indexOf = myConversationList.indexOf(myConversationMap.get(myConversation.getConversationId()));

                myConversationMap.put(myConversation.getConversationId(), myConversation);

                if (indexOf > -1) {
                    myConversationList.set(indexOf, myConversation);
                } else {
                    myConversationList.add(myConversation);
                }

            } else {
                myConversationMap.put(myConversation.getConversationId(), myConversation);
                myConversationList.add(myConversation);
            }
        }
    }


    /**
     * Stores the count, then updates the tab bar. For example, 3 sends a local broadcast with
     * {"messageNum":3}, while 0 or a negative value calls LogUtil.syncTabbarDot instead.
     */
    private void upTotalUnread(long totalUnread) {

        this.totalUnread = totalUnread;

        if (totalUnread > 0) {

            Intent intent = new Intent(Constant.ACTION_SYNC_TABBARDOT);

            JSONObject param = new JSONObject();
            param.put("messageNum", totalUnread);

            intent.putExtra("param", param.toJSONString());
            // Sent through the application context, so it works even when no activity is at hand.
            LocalBroadcastManager.getInstance(TycApplication.getInstance()).sendBroadcast(intent);
        } else {
            LogUtil.syncTabbarDot();
        }

    }


    /**
     * 会话未读数清0
     *
     * @param conversationID
     */
    public void cleanConversationUnreadMessageCount(String conversationID) {

        // Both callbacks are empty, so neither the page nor the cache learns the outcome. The
        // unread total arrives later through onTotalUnreadMessageCountChanged once the listener is
        // registered.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationID, 0, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }


    /**
     * 删除会话
     *
     * @param conversationIDList
     * @param clearMessage
     */
    public void deleteConversation(List<String> conversationIDList, boolean clearMessage) {

        // A null or empty list makes no SDK call and sends no page notification.
        if (conversationIDList != null && !conversationIDList.isEmpty()) {

            // The cache is not changed here; entries leave it only through
            // deleteMyConversationToCache, which the listener's onConversationDeleted calls.
            V2TIMManager.getConversationManager().deleteConversationList(conversationIDList, clearMessage, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
                @Override
                public void onError(int code, String desc) {//deleteConversationList failed

                    JSONObject param = new JSONObject();
                    param.put("code", code);
                    param.put("msg", desc);

                    messageFragmentCallPageFunc("conversation.deleteError", param.toJSONString(), true);
                }

                @Override
                public void onSuccess(List<V2TIMConversationOperationResult> v2TIMConversationOperationResults) {

                    // Success is reported with an empty parameter, and the per-conversation
                    // results in the list are not inspected.
                    messageFragmentCallPageFunc("conversation.deleteSuccess", "", false);
                }

            });
        }
    }


    /**
     * ==============================
     * 移除会话监听并清空缓存
     * ==============================
     */
    public void destroy() {

        // Unregistering and nulling the field lets a later initConversationListener register a
        // fresh listener.
        if (conversationListener != null) {

            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
            conversationListener = null;
        }

        // New collections are assigned rather than the old ones cleared.
        myConversationList = new ArrayList<>();
        myConversationMap = new HashMap<>(16);

        // Both flags are reset so the next pullConversation fetches from the SDK instead of
        // serving the empty cache.
        isPulling = false;
        pullSucceed = false;

        // Resets the stored count through the non-positive branch, which calls
        // LogUtil.syncTabbarDot.
        upTotalUnread(0);

        messageFragmentCallPageFunc("conversation.onDestroy", "", false);
    }


    public long getTotalUnread() {

        return totalUnread;
    }

    /**
     * Asynchronous: the result reaches totalUnread only through upTotalUnread, and on error
     * totalUnread keeps its previous value.
     */
    public void getTotalUnreadMessageCount() {

        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {

                upTotalUnread(aLong);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }


    /**
     * The listener is created and added only once, but every call still runs a full pull and an
     * unread-count query.
     */
    public void initConversationListener() {

        if (conversationListener == null) {
            conversationListener = new V2TIMConversationListener() {

                @Override
                public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                    super.onTotalUnreadMessageCountChanged(totalUnreadCount);


                    // Keeps totalUnread and the tab bar in step with the SDK's running total.
                    upTotalUnread(totalUnreadCount);
                }


                @Override
                public void onUnreadMessageCountChangedByFilter(V2TIMConversationListFilter filter, long totalUnreadCount) {
                    // Receives filtered counts but adds nothing beyond the superclass call.
                    super.onUnreadMessageCountChangedByFilter(filter, totalUnreadCount);

                }


                @Override
                public void onConversationChanged(List<V2TIMConversation> conversationList) {
                    super.onConversationChanged(conversationList);

                    // Converts, caches and collects each changed conversation. Only entries that
                    // build to non-null reach the page, and the page is skipped entirely when none
                    // do.
                    if (conversationList != null) {

                        List<MyConversation> paramList = new ArrayList<>();
                        for (int i = 0; i < conversationList.size(); i++) {

                            MyConversation myConversation = MyConversation.build(conversationList.get(i));

                            if (myConversation != null) {

                                paramList.add(myConversation);
                                upMyConversationToCache(myConversation);
                            }
                        }

                        if (!paramList.isEmpty()) {

                            messageFragmentCallPageFunc("conversation.onChange",
                                    JSON.toJSONString(paramList), true);
                        }
                    }
                }

                @Override
                public void onNewConversation(List<V2TIMConversation> conversationList) {
                    // Same path as onConversationChanged, but reported to the page as
                    // conversation.onNew.
                    super.onNewConversation(conversationList);

                    if (conversationList != null) {

                        List<MyConversation> paramList = new ArrayList<>();
                        for (int i = 0; i < conversationList.size(); i++) {

                            MyConversation myConversation = MyConversation.build(conversationList.get(i));

                            if (myConversation != null) {

                                paramList.add(myConversation);
                                upMyConversationToCache(myConversation);
                            }
                        }

                        if (!paramList.isEmpty()) {

                            messageFragmentCallPageFunc("conversation.onNew",
                                    JSON.toJSONString(paramList), true);
                        }
                    }
                }

                @Override
                public void onConversationDeleted(List<String> conversationIDList) {
                    super.onConversationDeleted(conversationIDList);

                    // Each ID is removed from the cache, then the page receives the raw ID list as
                    // a JSON array.
                    if (conversationIDList != null && !conversationIDList.isEmpty()) {

                        for (int i = 0; i < conversationIDList.size(); i++) {

                            deleteMyConversationToCache(conversationIDList.get(i));
                        }

                        messageFragmentCallPageFunc("conversation.onDelete",
                                JSON.toJSONString(conversationIDList), true);
                    }
                }

                @Override
                public void onSyncServerFinish() {
                    super.onSyncServerFinish();

                    // The SDK's server-sync lifecycle (start, finish, failure) is passed to the
                    // page with an empty parameter.
                    messageFragmentCallPageFunc("conversation.syncFinish", "", false);

                }

                @Override
                public void onSyncServerStart() {
                    super.onSyncServerStart();

                    messageFragmentCallPageFunc("conversation.syncStart", "", false);

                }

                @Override
                public void onSyncServerFailed() {
                    super.onSyncServerFailed();

                    messageFragmentCallPageFunc("conversation.syncFailed", "", false);
                }
            };

            V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        }

        // This runs even when the listener already existed; a pull already in flight makes it
        // return early through the isPulling check.
        pullAllConversationList();
        getTotalUnreadMessageCount();

    }

    /**
     * 会话置顶
     *
     * @param conversationID
     * @param isPinned
     */
    public void pinConversation(String conversationID, boolean isPinned) {

        // A null or empty ID returns without any SDK call or page notification.
        if (TextUtils.isEmpty(conversationID)) {
            return;
        }
        // Built before the call and captured by both callbacks. On error, "code" and "msg" are
        // added to the same object, so the page still sees "isTop" and "conversationId".
        JSONObject param = new JSONObject();
        param.put("isTop", isPinned);
        param.put("conversationId", conversationID);

        V2TIMManager.getConversationManager().pinConversation(conversationID, isPinned, new V2TIMCallback() {
            @Override
            public void onSuccess() {

                messageFragmentCallPageFunc("conversation.pinSuccess", param.toJSONString(), true);

            }

            @Override
            public void onError(int code, String desc) {

                param.put("code", code);
                param.put("msg", desc);
                messageFragmentCallPageFunc("conversation.pinError", param.toJSONString(), true);
            }
        });
    }


    public void pullConversation() {


        //已拉取过则直接返回缓存
        if (!isPulling && pullSucceed) {

            messageFragmentCallPageFunc("conversation.pullSuccess",
                    JSON.toJSONString(myConversationList), true);

        } else {

            pullAllConversationList();
        }

    }


    /**
     * Must be set before page notifications have anywhere to go; pass null to stop them.
     */
    public void setMessageFragment(TyBaseFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

}
