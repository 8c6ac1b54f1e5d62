// Stand-in for Sobot's listener.NewHyperlinkListener (the project's own replacement, not Sobot's code).
package com.sobot.chat.listener;

import android.content.Context;

/** Link clicks in the chat page; returning true means the app handled it, false opens it as usual. */
public interface NewHyperlinkListener {
    boolean onUrlClick(Context context, String url);

    boolean onEmailClick(Context context, String email);

    boolean onPhoneClick(Context context, String phone);
}
