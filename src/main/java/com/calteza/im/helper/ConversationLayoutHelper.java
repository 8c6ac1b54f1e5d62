/*
 * Applies fixed styling to a conversation list: text sizes for title, description and date, the
 * avatar corner radius, and unread indicators left enabled. The class holds no state; the static
 * customizeConversation does all the work on the layout it is given.
 */
package com.calteza.im.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationLayoutHelper {


    public ConversationLayoutHelper() {

    }

    public static void customizeConversation(ConversationLayout layout) {
        // 对会话列表进行定制化示例
        ConversationListLayout listLayout = layout.getConversationList();
        // 设置Item的标题大小
        listLayout.setItemTopTextSize(16);
        // 设置Item的描述大小
        listLayout.setItemBottomTextSize(12);
        // 设置日期字体大小
        listLayout.setItemDateTextSize(10);
        // 设置默认头像的圆角大小
        listLayout.setItemAvatarRadius(5);
        // 设置是否显示未读小红点或者未读计数
        listLayout.disableItemUnreadDot(false);
    }
}
