// Stand-in for Tencent TUIKit's ICustomMessageViewGroup (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/** The bubble of a custom message, which the app's draw listener fills. */
public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
