/*
 * Builds the view for one custom hello message and adds it to the bubble the UI kit passes in. The
 * only state used is the message's text, read at draw time, and its link, read each time the view
 * is tapped.
 */
package com.calteza.im.helper;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.calteza.im.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * Draws a custom "hello" message (CustomHelloMessage) in its bubble: its text, and a tap opens its
 * link in the browser.
 */
public class CustomHelloTIMUIController {

    private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, final CustomHelloMessage data) {
        // The view is inflated with the application context, a null root and attach set to false,
        // and parent.addMessageContentView then places it.
        View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.im_custom_hello_message, null, false);
        parent.addMessageContentView(view);

        TextView textView = view.findViewById(R.id.im_custom_hello_text);
        textView.setText(data.text);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link only logs a warning, and the tap then does nothing.
                if (data.link == null || data.link.isEmpty()) {
                    com.calteza.im.utils.DemoLog.w(TAG, "hello message without a link");
                    return;
                }
                // The view was inflated from the application context, so v.getContext() is not an
                // Activity, and starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.link))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
    }
}
