/*
 * Opens a chat screen for a given id and display name and hosts a ChatFragment that receives the
 * launch extras unchanged as its arguments.
 */
package com.calteza.im.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.calteza.im.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatActivity extends FragmentActivity {
    /**
     * Packs id and name into a ChatInfo stored under "chatInfo", the key ChatFragment reads;
     * NEW_TASK lets a non-Activity context start it, and CLEAR_TOP clears activities above an
     * existing instance in the task.
     */
    public static void start(Context context, String id, String chatName) {
        ChatInfo info = new ChatInfo();
        info.setId(id);
        info.setChatName(chatName);
        context.startActivity(new Intent(context, ChatActivity.class)
                .putExtra("chatInfo", info)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ChatFragment chatFragment = new ChatFragment();
        // Passing the whole extras bundle is what gives the fragment its "chatInfo" argument.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_view, chatFragment)
                .commit();
    }
}
