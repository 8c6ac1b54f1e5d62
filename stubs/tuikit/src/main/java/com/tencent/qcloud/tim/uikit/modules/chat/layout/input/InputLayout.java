// Stand-in for Tencent TUIKit's InputLayout (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

/** A text field and a send button; sending hands the trimmed text on and clears the field. */
public class InputLayout extends LinearLayout {
    private final EditText input;
    private boolean sendFileDisabled;

    public interface OnSend {
        void send(String text);
    }

    public InputLayout(Context context, OnSend onSend) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int p = Math.round(6 * context.getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            input.setText("");
            onSend.send(text);
        });
        addView(send);
    }

    /** The stand-in has no file sending; the setting is kept. */
    public void disableSendFileAction(boolean disable) { sendFileDisabled = disable; }

    /** A "more" action, shown as a button (its title) before the send button; a tap runs its listener. */
    public void addAction(InputMoreActionUnit action) {
        Button button = new Button(getContext());
        // Only the title is shown. The unit's icon id is never read here, while TUIKit shows each
        // action's icon with its title in a separate more-actions panel.
        button.setText(action.getTitleId());
        button.setOnClickListener(action.getOnClickListener());
        addView(button, getChildCount() - 1);
    }
}
