/*
 * Runs the chat UI for one conversation: onCreate reads the ChatInfo argument, and onViewCreated
 * initializes the chat layout with it and wires title-bar and message clicks. Because
 * onViewCreated uses chatInfo, it must be read first in onCreate. Audio playback stops on pause,
 * and the chat is exited on destroy.
 */
package com.calteza.im.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calteza.im.R;
import com.calteza.im.contact.FriendProfileActivity;
import com.calteza.im.helper.ChatLayoutHelper;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 聊天界面
 */
public class ChatFragment extends Fragment implements View.OnClickListener,
        MessageLayout.OnItemClickListener {
    private ChatLayout chatLayout;
    private ChatInfo chatInfo;
    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments, so the host must
        // set them, as ChatActivity does.
        this.chatInfo = (ChatInfo) requireArguments().getSerializable("chatInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatLayout = view.findViewById(R.id.chat_layout);
        titleBar = chatLayout.getTitleBar();
        messageLayout = chatLayout.getMessageLayout();
        // Default initialization runs before the chat info is applied and before the helper
        // customizes the layout.
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);
        titleBar.setOnLeftClickListener(this);
        titleBar.setOnRightClickListener(this);
        messageLayout.setOnItemClickListener(this);
        new ChatLayoutHelper(getActivity()).customizeChatLayout(chatLayout);
        titleBar.getRightIcon().setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // AudioPlayer is a shared singleton, so leaving the screen would otherwise let a voice
        // message keep playing.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the chat session tied to chatLayout; this relies on onViewCreated having assigned
        // it.
        chatLayout.exitChat();
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent; a click matches at most one group.
        if (v == titleBar.getLeftGroup()) {
            // getActivity is null when the fragment is detached, in which case the back click is
            // ignored.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
        if (v == titleBar.getRightGroup()) {
            // The right group opens the profile of the conversation's id.
            FriendProfileActivity.start(v.getContext(), chatInfo.getId());
        }
    }

    @Override
    public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        // The pop menu takes the position shifted back by one
        chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
    }

    @Override
    public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        // A click without message data is ignored.
        if (messageInfo == null) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(messageInfo.getFromUser());
    }
}
