// Stand-in for Tencent TUIKit's ConversationListLayout (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageStore;

/**
 * The kept conversations, most recent first: avatar, name, time and last message, and the count
 * of the peer's messages (the stand-in keeps only what this user sends, so it stays hidden).
 */
public class ConversationListLayout extends ListView {
    private final ArrayAdapter<String> adapter;
    private final Runnable refresh = () -> post(this::reload);
    private int topSp = 16, bottomSp = 12, dateSp = 10, avatarRadiusDp = 24;
    private boolean unreadDotDisabled;

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convert, ViewGroup parent) {
                return bind((TextView) super.getView(position, convert, parent), getItem(position));
            }
        });
        reload();
    }

    public void setItemTopTextSize(int sp) { topSp = sp; adapter.notifyDataSetChanged(); }

    public void setItemBottomTextSize(int sp) { bottomSp = sp; adapter.notifyDataSetChanged(); }

    public void setItemDateTextSize(int sp) { dateSp = sp; adapter.notifyDataSetChanged(); }

    /** Corner radius of the avatars, in dp. */
    public void setItemAvatarRadius(int dp) { avatarRadiusDp = dp; adapter.notifyDataSetChanged(); }

    public void disableItemUnreadDot(boolean disable) { unreadDotDisabled = disable; adapter.notifyDataSetChanged(); }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MessageStore.addListener(refresh);
        reload();
    }

    @Override
    protected void onDetachedFromWindow() {
        MessageStore.removeListener(refresh);
        super.onDetachedFromWindow();
    }

    private void reload() {
        adapter.clear();
        adapter.addAll(MessageStore.conversations());
    }

    private TextView bind(TextView row, String id) {
        MessageInfo last = MessageStore.last(id);
        int unread = 0;
        // Every message not sent by this user counts, with no read state; TUIKit's own list takes
        // the unread count from the conversation, which drops as messages are read.
        for (MessageInfo m : MessageStore.messages(id)) if (!m.isSelf()) unread++;
        SpannableStringBuilder s = new SpannableStringBuilder();
        append(s, MessageStore.name(id), topSp);
        if (last != null) append(s, "  " + DateFormat.format("HH:mm", last.getMsgTime()), dateSp);
        if (!unreadDotDisabled && unread > 0) append(s, "  (" + unread + ")", dateSp);
        if (last != null) append(s, "\n" + (last.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM ? "[自定义消息]" : last.getContent()), bottomSp);
        row.setText(s);
        float density = getResources().getDisplayMetrics().density;
        // A plain blue rounded square stands in for the avatar, so setItemAvatarRadius only rounds
        // this block, not a face image as in TUIKit.
        GradientDrawable avatar = new GradientDrawable();
        avatar.setColor(0xFF1E8AE8);
        avatar.setCornerRadius(avatarRadiusDp * density);
        avatar.setBounds(0, 0, (int) (48 * density), (int) (48 * density));
        row.setCompoundDrawables(avatar, null, null, null);
        row.setCompoundDrawablePadding((int) (10 * density));
        return row;
    }

    private static void append(SpannableStringBuilder s, String text, int sp) {
        int start = s.length();
        s.append(text).setSpan(new AbsoluteSizeSpan(sp, true), start, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
