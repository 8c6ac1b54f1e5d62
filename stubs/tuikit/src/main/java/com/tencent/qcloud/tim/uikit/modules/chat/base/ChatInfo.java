// Stand-in for Tencent TUIKit's ChatInfo (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/** Which conversation a chat page shows: the peer's id and the name in the title. */
public class ChatInfo implements Serializable {
    private String id;
    private String chatName;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getChatName() { return chatName; }

    public void setChatName(String chatName) { this.chatName = chatName; }
}
