// Stand-in for Tencent TUIKit's FriendProfileLayout (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;

/**
 * A friend's profile page: avatar, name, then rows for the id, the blacklist switch and the
 * remark, and "chat" / "delete" buttons. The children carry the ids avatar, name, id, blackList,
 * remark, btnChat and btnDel (res/values/ids.xml), for the app to find and fill.
 */
public class FriendProfileLayout extends LinearLayout {

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int d = Math.round(context.getResources().getDisplayMetrics().density);
        setPadding(0, 24 * d, 0, 24 * d);
        CircleImageView avatar = new CircleImageView(context, null);
        avatar.setBackgroundColor(0xFFE0E0E0);
        add(avatar, "avatar", new LayoutParams(72 * d, 72 * d));
        TextView name = new TextView(context);
        name.setTextSize(18);
        name.setTextColor(Color.BLACK);
        name.setPadding(0, 8 * d, 0, 16 * d);
        add(name, "name", null);
        add(new LineControllerView(context, "用户ID"), "id", null);
        add(new LineControllerView(context, "加入黑名单"), "blackList", null);
        add(new LineControllerView(context, "备注名"), "remark", null);
        add(button(context, "发送消息", 0xFF1E8AE8), "btnChat", null);
        add(button(context, "删除好友", 0xFFE53935), "btnDel", null);
    }

    private void add(View v, String idName, LayoutParams lp) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        v.setId(id != 0 ? id : View.generateViewId());
        addView(v, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context c, String text, int color) {
        TextView b = new TextView(c);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(16);
        b.setGravity(Gravity.CENTER);
        int p = Math.round(14 * c.getResources().getDisplayMetrics().density);
        b.setPadding(p, p, p, p);
        return b;
    }
}
