// Stand-in for Tencent TUIKit's MessageLayout (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first, below a header row: listener positions count
 * that header, so message i is at position i + 1. Custom messages go to the draw listener.
 */
public class MessageLayout extends ListView {
    private final List<MessageInfo> messages = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private OnItemClickListener itemClickListener;
    private IOnCustomMessageDrawListener customDrawListener;
    private String chatId;

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView header = new TextView(context);
        header.setText("消息仅保存在本次运行中");
        header.setTextColor(Color.GRAY);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, dp(8), 0, dp(8));
        addHeaderView(header, null, false);
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener l) { itemClickListener = l; }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener l) {
        customDrawListener = l;
        adapter.notifyDataSetChanged();
    }

    /** Shows the messages kept for {@code chatId}. */
    public void setMessages(String chatId, List<MessageInfo> list) {
        this.chatId = chatId;
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** A menu on message {@code index}: copy its text, or delete it from the conversation. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View anchor) {
        if (messageInfo == null || anchor == null) return;
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getContent()));
            } else if (chatId != null) {
                MessageStore.remove(chatId, messageInfo);
            }
            return true;
        });
        menu.show();
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private static final class Bubble extends FrameLayout implements ICustomMessageViewGroup {
        Bubble(Context c) {
            super(c);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }

    private final class Adapter extends BaseAdapter {
        @Override
        public int getCount() { return messages.size(); }

        @Override
        public Object getItem(int i) { return messages.get(i); }

        @Override
        public long getItemId(int i) { return i; }

        @Override
        public View getView(int i, View convert, ViewGroup parent) {
            Context c = getContext();
            MessageInfo info = messages.get(i);
            int position = i + 1;
            LinearLayout row = new LinearLayout(c);
            row.setPadding(dp(10), dp(6), dp(10), dp(6));
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            CircleImageView avatar = new CircleImageView(c, null);
            // The avatar is a plain colour disc, blue for the user's own messages and grey for the
            // peer's, not the sender's face image that TUIKit's message list loads.
            avatar.setImageDrawable(new ColorDrawable(info.isSelf() ? 0xFF1E8AE8 : 0xFF9E9E9E));
            avatar.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserIconClick(v, position, info);
            });
            Bubble bubble = new Bubble(c);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(8));
            bg.setColor(info.isSelf() ? 0xFFD6E6FF : 0xFFF0F0F0);
            bubble.setBackground(bg);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            bubble.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onMessageLongClick(v, position, info);
                return true;
            });
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && customDrawListener != null && info.getTimMessage() != null) {
                customDrawListener.onDraw(bubble, info);
            }
            if (bubble.getChildCount() == 0) {
                TextView text = new TextView(c);
                text.setText(info.getContent());
                bubble.addView(text);
            }
            row.addView(avatar, new LinearLayout.LayoutParams(dp(36), dp(36)));
            LinearLayout.LayoutParams b = new LinearLayout.LayoutParams(-2, -2);
            b.leftMargin = b.rightMargin = dp(8);
            row.addView(bubble, info.isSelf() ? 0 : 1, b);
            return row;
        }
    }
}
