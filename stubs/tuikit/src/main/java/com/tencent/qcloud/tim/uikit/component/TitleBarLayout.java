// Stand-in for Tencent TUIKit's component.TitleBarLayout (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title bar: a left group (back), the title, and a right group holding an icon. */
public class TitleBarLayout extends LinearLayout {
    private final LinearLayout leftGroup;
    private final LinearLayout rightGroup;
    private final ImageView rightIcon;
    private final TextView title;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int p = Math.round(10 * context.getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        leftGroup = new LinearLayout(context);
        TextView back = new TextView(context);
        back.setText("\u2039");
        back.setTextSize(24);
        leftGroup.addView(back);
        leftGroup.setPadding(0, 0, p, 0);
        addView(leftGroup);
        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightGroup = new LinearLayout(context);
        rightIcon = new ImageView(context);
        rightIcon.setImageResource(android.R.drawable.ic_menu_more);
        rightGroup.addView(rightIcon);
        addView(rightGroup);
    }

    /**
     * This takes only the text and always sets the centred title, unlike TUIKit's setTitle, which
     * also takes the position (left, middle or right) of the text to set.
     */
    public void setTitle(CharSequence text) { title.setText(text); }

    public void setOnLeftClickListener(View.OnClickListener l) { leftGroup.setOnClickListener(l); }

    public void setOnRightClickListener(View.OnClickListener l) { rightGroup.setOnClickListener(l); }

    public LinearLayout getLeftGroup() { return leftGroup; }

    public LinearLayout getRightGroup() { return rightGroup; }

    public ImageView getRightIcon() { return rightIcon; }
}
