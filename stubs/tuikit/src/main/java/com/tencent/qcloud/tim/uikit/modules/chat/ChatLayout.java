// Stand-in for Tencent TUIKit's ChatLayout (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.MessageStore;

/**
 * A chat page: title bar, the conversation's messages and an input. Messages are kept in memory
 * for this process (MessageStore); nothing is sent to the IM service.
 */
public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final Runnable refresh = this::refresh;
    private ChatInfo chatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context, null);
        messageLayout = new MessageLayout(context, null);
        inputLayout = new InputLayout(context, text -> sendMessage(MessageInfoUtil.buildTextMessage(text), false));
        addView(titleBar);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout);
    }

    /** Puts the page in its initial state: empty title, input shown, nothing loaded. */
    public void initDefault() {
        titleBar.setTitle("");
        titleBar.getRightIcon().setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.VISIBLE);
        messageLayout.setMessages(null, java.util.Collections.emptyList());
    }

    /** Shows the conversation with {@code info.getId()}, titled by its chat name. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        if (info == null || info.getId() == null) return;
        MessageStore.open(info.getId(), info.getChatName());
        titleBar.setTitle(info.getChatName() != null ? info.getChatName() : info.getId());
        MessageStore.removeListener(refresh);
        MessageStore.addListener(refresh);
        refresh();
    }

    /** Adds {@code info} to the conversation as sent by this user; with retry, it moves to the end. */
    public void sendMessage(MessageInfo info, boolean retry) {
        // The retry flag is never read here. MessageStore.add moves an already kept message to the
        // end whether retry is set or not, and nothing reaches the IM service. TUIKit's ChatLayout
        // instead sends through the IM SDK and uses retry to resend a message whose send failed.
        if (info == null || chatInfo == null || chatInfo.getId() == null) return;
        info.setSelf(true);
        if (info.getFromUser() == null) info.setFromUser(loginUser());
        info.setMsgTime(System.currentTimeMillis());
        MessageStore.add(chatInfo.getId(), info);
    }

    /** Stops following the conversation; its messages stay kept. */
    public void exitChat() {
        MessageStore.removeListener(refresh);
        chatInfo = null;
    }

    public TitleBarLayout getTitleBar() { return titleBar; }

    public MessageLayout getMessageLayout() { return messageLayout; }

    public InputLayout getInputLayout() { return inputLayout; }

    private void refresh() {
        ChatInfo info = chatInfo;
        if (info != null) post(() -> messageLayout.setMessages(info.getId(), MessageStore.messages(info.getId())));
    }

    private static String loginUser() {
        try {
            String user = V2TIMManager.getInstance().getLoginUser();
            return user != null ? user : "";
        } catch (Throwable e) { // the SDK's native library could not be used
            return "";
        }
    }
}
