// Stand-in for Tencent TUIKit's IOnCustomMessageDrawListener (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** Draws a custom message into its bubble; a bubble left empty shows the message's data as text. */
public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo);
}
