// Stand-in for Tencent TUIKit's MessageInfoUtil (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * Builds messages, each with its imsdk message from the real IM SDK (V2TIMMessageManager). That
 * reaches libImSDK's native code; where it cannot load (a JVM) the imsdk message has no element.
 */
public final class MessageInfoUtil {
    private MessageInfoUtil() {
    }

    public static MessageInfo buildCustomMessage(String data) {
        V2TIMMessage tim = null;
        try {
            tim = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) { // the SDK's native library could not be used
            tim = null;
        }
        return new MessageInfo(MessageInfo.MSG_TYPE_CUSTOM, data, tim);
    }

    public static MessageInfo buildTextMessage(String text) {
        V2TIMMessage tim = null;
        try {
            tim = V2TIMManager.getMessageManager().createTextMessage(text);
        } catch (Throwable e) {
            tim = null;
        }
        return new MessageInfo(MessageInfo.MSG_TYPE_TEXT, text, tim);
    }
}
