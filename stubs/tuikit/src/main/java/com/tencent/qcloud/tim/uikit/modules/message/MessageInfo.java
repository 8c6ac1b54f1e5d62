// Stand-in for Tencent TUIKit's MessageInfo (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.UUID;

/**
 * A chat message kept in memory: its text (or custom data), sender and time, and the imsdk message
 * built for it (null when the IM SDK could not build one, e.g. off-device).
 */
public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;

    private final String id = UUID.randomUUID().toString();
    private final int msgType;
    private final String content;
    private final V2TIMMessage timMessage;
    private String fromUser;
    private boolean self;
    private long msgTime;

    MessageInfo(int msgType, String content, V2TIMMessage timMessage) {
        this.msgType = msgType;
        this.content = content;
        this.timMessage = timMessage;
    }

    public String getId() { return id; }

    public int getMsgType() { return msgType; }

    /** The text, or a custom message's data. */
    public String getContent() { return content; }

    public V2TIMMessage getTimMessage() { return timMessage; }

    public String getFromUser() { return fromUser; }

    public void setFromUser(String fromUser) { this.fromUser = fromUser; }

    public boolean isSelf() { return self; }

    public void setSelf(boolean self) { this.self = self; }

    public long getMsgTime() { return msgTime; }

    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
}
