package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

/** Stand-in for the Tencent IM SDK's message manager; the work is done by ImCloud. */
public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    private static V2TIMMessage create(int elemType) {
        return new V2TIMMessage(UUID.randomUUID().toString(), elemType);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    /** The description and extension serve offline pushes, which the in-process service never sends. */
    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem(data);
        return msg;
    }

    /** Null when there is no file at imagePath. */
    public V2TIMMessage createImageMessage(String imagePath) {
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).isFile()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        V2TIMMessage msg = create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        msg.imageElem = new V2TIMImageElem(imagePath, UUID.randomUUID().toString(),
                Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
        return msg;
    }

    /** Null when there is no file at soundPath; duration is in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        if (TextUtils.isEmpty(soundPath) || !new File(soundPath).isFile()) return null;
        V2TIMMessage msg = create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        msg.soundElem = new V2TIMSoundElem(soundPath, UUID.randomUUID().toString(), duration);
        return msg;
    }

    /** One-to-one only: groupID, priority, onlineUserOnly and offlinePushInfo are not used. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        return ImCloud.send(message, receiver, callback);
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (ImCloud.getLoginUser() == null) {
            ImCloud.fail(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN);
        } else {
            ImCloud.answer(callback, ImCloud.find(messageIDList));
        }
    }

    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (ImCloud.getLoginUser() == null) {
            ImCloud.fail(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN);
        } else if (option == null || TextUtils.isEmpty(option.userID) || option.count <= 0) {
            ImCloud.fail(callback, ImCloud.ERR_INVALID_PARAMETERS);
        } else {
            ImCloud.answer(callback, ImCloud.history(option));
        }
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        if (!ImCloud.delete(messages)) {
            ImCloud.fail(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN);
        } else {
            ImCloud.post(() -> {
                if (callback != null) callback.onSuccess();
            });
        }
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!ImCloud.msgListeners.contains(listener)) ImCloud.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImCloud.msgListeners.remove(listener);
    }

    /**
     * The option governs offline pushes, which the in-process service never sends (every delivery
     * reaches the listeners online), so it is accepted and has nothing to change.
     */
    public void setAllReceiveMessageOpt(int opt, int startHour, int startMinute, int startSecond, long duration,
                                        V2TIMCallback callback) {
        if (ImCloud.getLoginUser() == null) {
            ImCloud.fail(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN);
            return;
        }
        ImCloud.post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }
}
