// Stand-in for Tencent TUIKit's component.LineControllerView (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/** A settings row: a name on the left and a switch on the right, shown once the switch is used. */
public class LineControllerView extends LinearLayout {
    private final TextView name;
    private final Switch toggle;

    public LineControllerView(Context context, String name) {
        this(context, (AttributeSet) null);
        this.name.setText(name);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        // The XML attributes go only to LinearLayout, so a layout cannot set the name or turn on
        // the switch this way, unlike TUIKit's view, which reads its own attributes for these.
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int p = Math.round(14 * context.getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        name = new TextView(context);
        name.setTextSize(16);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        toggle = new Switch(context);
        toggle.setVisibility(View.GONE);
        addView(toggle);
    }

    public void setChecked(boolean checked) {
        toggle.setVisibility(View.VISIBLE);
        toggle.setChecked(checked);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        toggle.setVisibility(View.VISIBLE);
        toggle.setOnCheckedChangeListener(listener);
    }
}
