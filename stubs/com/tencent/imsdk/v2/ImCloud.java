package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent IM cloud service and the IM SDK's session (neither the SDK that the app
 * uses nor its cloud is served by any registry). It runs in process for as long as the
 * application does: the login of one user id at a time, and for every user a box of messages
 * per peer (conversation id {@code c2c_<peer>}) with its unread count and pin. Sending stores the
 * message in the sender's box, uploads an image or sound file into the service's folder (with
 * progress), then delivers a copy to the peer's box; when the peer is the logged-in user its
 * listeners hear of it. Results reach callers on the main looper, as the SDK does.
 * <p>
 * The other end of a conversation is another user's device: {@link #sendFrom},
 * {@link #loginElsewhere} and {@link #expireUserSig} act for it.
 */
public final class ImCloud {
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_FILE_NOT_FOUND = 6019;
    static final int ERR_USER_SIG_EXPIRED = 70001;
    static final int ERR_NOT_FOUND = 10015;

    private static final class Box {
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        boolean pinned;
        boolean visible;
        long orderKey;
    }

    private static Context appContext;
    private static final Map<String, Map<String, Box>> boxes = new HashMap<>();
    private static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private static final Set<String> expiredSigs = new HashSet<>();
    private static String loginUser;
    private static String loginSig;
    private static long orderSeq;

    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> convListeners = new CopyOnWriteArrayList<>();

    private ImCloud() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A new application starts a new service: the boxes belong to the process that holds them. */
    static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext) {
            appContext = app;
            boxes.clear();
            profiles.clear();
            expiredSigs.clear();
            loginUser = null;
        }
    }

    static synchronized void unInit() {
        loginUser = null;
        sdkListeners.clear();
        msgListeners.clear();
        convListeners.clear();
    }

    static synchronized String getLoginUser() {
        return loginUser;
    }

    static void login(String userId, String sig, V2TIMCallback cb) {
        int code = 0;
        synchronized (ImCloud.class) {
            if (appContext == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(sig)) {
                code = ERR_INVALID_PARAMETERS;
            } else if (expiredSigs.contains(userId + "\n" + sig)) {
                code = ERR_USER_SIG_EXPIRED;
            } else {
                loginUser = userId;
                loginSig = sig;
            }
        }
        final int err = code;
        post(() -> {
            if (err != 0) {
                if (cb != null) cb.onError(err, err == ERR_USER_SIG_EXPIRED ? "UserSig expired" : "invalid parameters");
                return;
            }
            if (cb != null) cb.onSuccess();
            for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess();
        });
    }

    static void logout(V2TIMCallback cb) {
        synchronized (ImCloud.class) {
            loginUser = null;
        }
        post(() -> {
            if (cb != null) cb.onSuccess();
        });
    }

    static synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback cb) {
        if (loginUser == null) {
            fail(cb, ERR_SDK_NOT_LOGGED_IN);
            return;
        }
        V2TIMUserFullInfo p = profiles.get(loginUser);
        if (p == null) profiles.put(loginUser, p = new V2TIMUserFullInfo());
        if (!TextUtils.isEmpty(info.getNickName())) p.setNickname(info.getNickName());
        if (!TextUtils.isEmpty(info.getFaceUrl())) p.setFaceUrl(info.getFaceUrl());
        post(() -> {
            if (cb != null) cb.onSuccess();
        });
    }

    static void fail(V2TIMCallback cb, int code) {
        post(() -> {
            if (cb != null) cb.onError(code, code == ERR_SDK_NOT_LOGGED_IN ? "not logged in" : "failed: " + code);
        });
    }

    static <T> void fail(V2TIMValueCallback<T> cb, int code) {
        post(() -> {
            if (cb != null) cb.onError(code, code == ERR_SDK_NOT_LOGGED_IN ? "not logged in" : "failed: " + code);
        });
    }

    static <T> void answer(V2TIMValueCallback<T> cb, T value) {
        post(() -> {
            if (cb != null) cb.onSuccess(value);
        });
    }

    static File mediaFile(String uuid) {
        return new File(new File(appContext.getFilesDir(), "imcloud"), uuid);
    }

    private static Box box(String owner, String peer) {
        Map<String, Box> own = boxes.get(owner);
        if (own == null) boxes.put(owner, own = new HashMap<>());
        Box b = own.get(peer);
        if (b == null) own.put(peer, b = new Box());
        return b;
    }

    private static Box visibleBox(String peer) {
        Map<String, Box> own = loginUser == null ? null : boxes.get(loginUser);
        Box b = own == null ? null : own.get(peer);
        return b != null && b.visible ? b : null;
    }

    private static V2TIMConversation snapshot(String peer, Box b) {
        V2TIMUserFullInfo p = profiles.get(peer);
        String name = p != null && !TextUtils.isEmpty(p.getNickName()) ? p.getNickName() : peer;
        V2TIMMessage last = b.messages.isEmpty() ? null : b.messages.get(b.messages.size() - 1);
        return new V2TIMConversation(peer, name, p == null ? null : p.getFaceUrl(), b.unread, b.pinned, b.orderKey, last);
    }

    private static long totalUnread() {
        long total = 0;
        Map<String, Box> own = loginUser == null ? null : boxes.get(loginUser);
        if (own != null) {
            for (Box b : own.values()) {
                if (b.visible) total += b.unread;
            }
        }
        return total;
    }

    /** Tells the logged-in user's listeners that a conversation changed (or is new), and the unread total. */
    private static void changed(String peer, Box b, boolean isNew, boolean unreadChanged) {
        final List<V2TIMConversation> list = Collections.singletonList(snapshot(peer, b));
        final long total = totalUnread();
        post(() -> {
            for (V2TIMConversationListener l : convListeners) {
                if (isNew) l.onNewConversation(list); else l.onConversationChanged(list);
                if (unreadChanged) l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    private static void store(String owner, String peer, V2TIMMessage msg, boolean incoming) {
        Box b = box(owner, peer);
        boolean isNew = !b.visible;
        b.visible = true;
        b.messages.add(msg);
        if (incoming) b.unread++;
        b.orderKey = ++orderSeq;
        if (owner.equals(loginUser)) {
            if (incoming) {
                post(() -> {
                    for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(msg);
                });
            }
            changed(peer, b, isNew, incoming);
        }
    }

    static String send(V2TIMMessage msg, String receiver, V2TIMSendCallback<V2TIMMessage> cb) {
        String self;
        synchronized (ImCloud.class) {
            self = loginUser;
            if (self == null || msg == null || TextUtils.isEmpty(receiver)) {
                fail(cb, self == null ? ERR_SDK_NOT_LOGGED_IN : ERR_INVALID_PARAMETERS);
                return msg == null ? null : msg.msgID;
            }
            stamp(msg, self, receiver);
        }
        return deliver(msg, self, receiver, cb);
    }

    private static void stamp(V2TIMMessage msg, String self, String receiver) {
        msg.sender = self;
        msg.userID = receiver;
        msg.self = true;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        msg.timestamp = System.currentTimeMillis() / 1000;
        V2TIMUserFullInfo p = profiles.get(self);
        msg.nickName = p == null ? null : p.getNickName();
        msg.faceUrl = p == null ? null : p.getFaceUrl();
        Box b = box(self, receiver);
        if (!b.messages.contains(msg)) store(self, receiver, msg, false);
    }

    private static String deliver(V2TIMMessage msg, String self, String receiver, V2TIMSendCallback<V2TIMMessage> cb) {
        List<Integer> progress = new ArrayList<>();
        String path = msg.imageElem != null ? msg.imageElem.path : msg.soundElem != null ? msg.soundElem.path : null;
        String uuid = msg.imageElem != null ? msg.imageElem.uuid : msg.soundElem != null ? msg.soundElem.uuid : null;
        boolean ok = uuid == null || copy(new File(path == null ? "" : path), mediaFile(uuid), progress);
        synchronized (ImCloud.class) {
            msg.status = ok ? V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC : V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (ok) store(receiver, self, msg.copyForPeer(), true);
        }
        post(() -> {
            if (cb == null) return;
            for (int p : progress) cb.onProgress(p);
            if (ok) cb.onSuccess(msg); else cb.onError(ERR_FILE_NOT_FOUND, "file not found: " + path);
        });
        return msg.msgID;
    }

    /** Copies in 32 KB blocks, noting the percentage done after each. */
    static boolean copy(File from, File to, List<Integer> progress) {
        if (!from.isFile()) return false;
        File dir = to.getParentFile();
        if (dir != null) dir.mkdirs();
        long total = Math.max(1, from.length());
        long done = 0;
        byte[] buf = new byte[32 * 1024];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                if (progress != null) progress.add((int) (done * 100 / total));
            }
            if (progress != null && progress.isEmpty()) progress.add(100);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs on the caller's thread; the callback is called before it returns. */
    static void download(String uuid, String path, V2TIMCallback cb) {
        File src;
        synchronized (ImCloud.class) {
            src = appContext == null || uuid == null ? null : mediaFile(uuid);
        }
        boolean ok = src != null && !TextUtils.isEmpty(path) && copy(src, new File(path), null);
        if (cb == null) return;
        if (ok) cb.onSuccess(); else cb.onError(ERR_FILE_NOT_FOUND, "file not found: " + uuid);
    }

    static synchronized List<V2TIMMessage> find(List<String> ids) {
        List<V2TIMMessage> out = new ArrayList<>();
        Map<String, Box> own = loginUser == null ? null : boxes.get(loginUser);
        if (own == null || ids == null) return out;
        for (Box b : own.values()) {
            for (V2TIMMessage m : b.messages) {
                if (ids.contains(m.msgID)) out.add(m);
            }
        }
        return out;
    }

    private static int indexOf(List<V2TIMMessage> list, String msgID) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).msgID.equals(msgID)) return i;
        }
        return -1;
    }

    /**
     * Older messages come newest first, from before the anchor (or the end), at or before the
     * begin time; newer ones oldest first, from after the anchor (or the start), at or after it.
     */
    static synchronized List<V2TIMMessage> history(V2TIMMessageListGetOption o) {
        List<V2TIMMessage> out = new ArrayList<>();
        Box b = visibleBox(o.userID);
        if (b == null) return out;
        List<V2TIMMessage> all = b.messages;
        int anchor = o.lastMsg == null ? -1 : indexOf(all, o.lastMsg.msgID);
        if (o.lastMsg != null && anchor < 0) return out;
        boolean older = o.getType == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                || o.getType == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
        if (older) {
            for (int i = (anchor >= 0 ? anchor : all.size()) - 1; i >= 0 && out.size() < o.count; i--) {
                V2TIMMessage m = all.get(i);
                if (o.getTimeBegin <= 0 || m.timestamp <= o.getTimeBegin) out.add(m);
            }
        } else {
            for (int i = anchor + 1; i < all.size() && out.size() < o.count; i++) {
                V2TIMMessage m = all.get(i);
                if (o.getTimeBegin <= 0 || m.timestamp >= o.getTimeBegin) out.add(m);
            }
        }
        return out;
    }

    static synchronized boolean delete(List<V2TIMMessage> messages) {
        Map<String, Box> own = loginUser == null ? null : boxes.get(loginUser);
        if (own == null) return false;
        for (Map.Entry<String, Box> e : own.entrySet()) {
            boolean removed = false;
            for (V2TIMMessage m : messages) {
                int i = indexOf(e.getValue().messages, m.msgID);
                if (i >= 0) {
                    e.getValue().messages.remove(i);
                    removed = true;
                }
            }
            if (removed && e.getValue().visible) changed(e.getKey(), e.getValue(), false, false);
        }
        return true;
    }

    static synchronized List<V2TIMConversation> conversations() {
        Map<String, Box> own = loginUser == null ? null : boxes.get(loginUser);
        List<Map.Entry<String, Box>> entries = new ArrayList<>(own == null ? Collections.<String, Box>emptyMap().entrySet() : own.entrySet());
        entries.removeIf(e -> !e.getValue().visible);
        entries.sort((a, c) -> a.getValue().pinned != c.getValue().pinned ? (a.getValue().pinned ? -1 : 1)
                : Long.compare(c.getValue().orderKey, a.getValue().orderKey));
        List<V2TIMConversation> out = new ArrayList<>();
        for (Map.Entry<String, Box> e : entries) out.add(snapshot(e.getKey(), e.getValue()));
        return out;
    }

    static String peerOf(String conversationId) {
        return conversationId != null && conversationId.startsWith("c2c_") ? conversationId.substring(4) : null;
    }

    static synchronized int clearUnread(String conversationId) {
        if (loginUser == null) return ERR_SDK_NOT_LOGGED_IN;
        String peer = peerOf(conversationId);
        Box b = peer == null ? null : visibleBox(peer);
        if (b == null) return ERR_NOT_FOUND;
        if (b.unread > 0) {
            b.unread = 0;
            changed(peer, b, false, true);
        }
        return 0;
    }

    static synchronized int pin(String conversationId, boolean pinned) {
        if (loginUser == null) return ERR_SDK_NOT_LOGGED_IN;
        String peer = peerOf(conversationId);
        Box b = peer == null ? null : visibleBox(peer);
        if (b == null) return ERR_NOT_FOUND;
        if (b.pinned != pinned) {
            b.pinned = pinned;
            changed(peer, b, false, false);
        }
        return 0;
    }

    static synchronized List<V2TIMConversationOperationResult> deleteConversations(List<String> ids, boolean clearMessages) {
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        final List<String> deleted = new ArrayList<>();
        boolean unreadChanged = false;
        for (String id : ids) {
            String peer = peerOf(id);
            Box b = peer == null ? null : visibleBox(peer);
            if (b == null) {
                results.add(new V2TIMConversationOperationResult(id));
                continue;
            }
            unreadChanged |= b.unread > 0;
            b.visible = false;
            b.unread = 0;
            b.pinned = false;
            if (clearMessages) b.messages.clear();
            deleted.add(id);
            results.add(new V2TIMConversationOperationResult(id));
        }
        final long total = totalUnread();
        final boolean totalChanged = unreadChanged;
        if (!deleted.isEmpty()) {
            post(() -> {
                for (V2TIMConversationListener l : convListeners) {
                    l.onConversationDeleted(deleted);
                    if (totalChanged) l.onTotalUnreadMessageCountChanged(total);
                }
            });
        }
        return results;
    }

    static synchronized long getTotalUnread() {
        return totalUnread();
    }

    // ---- the other end: another user's device ----

    /** Sends msg from fromUserId's own device to toUserId; answers the message id, or null if none was sent. */
    public static String sendFrom(String fromUserId, String toUserId, V2TIMMessage msg) {
        synchronized (ImCloud.class) {
            if (appContext == null || TextUtils.isEmpty(fromUserId) || TextUtils.isEmpty(toUserId) || msg == null) return null;
            stamp(msg, fromUserId, toUserId);
        }
        return deliver(msg, fromUserId, toUserId, null);
    }

    /** The user logs in on another device: the session here is kicked off. */
    public static void loginElsewhere(String userId) {
        synchronized (ImCloud.class) {
            if (userId == null || !userId.equals(loginUser)) return;
            loginUser = null;
        }
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) l.onKickedOffline();
        });
    }

    /** The user's signature runs out: the session here ends and that signature is refused from now on. */
    public static void expireUserSig(String userId) {
        synchronized (ImCloud.class) {
            if (userId == null || !userId.equals(loginUser)) return;
            expiredSigs.add(userId + "\n" + loginSig);
            loginUser = null;
        }
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) l.onUserSigExpired();
        });
    }
}
