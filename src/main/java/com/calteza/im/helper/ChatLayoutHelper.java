/*
 * Sets up a chat screen. customizeChatLayout installs a custom-message renderer, hides the
 * send-file action, and adds a "more" action. That action turns a CustomHelloMessage into JSON
 * with Gson and sends it as a custom message. CustomMessageDraw reverses that path: it parses the
 * custom element's bytes back into CustomHelloMessage and hands accepted versions to
 * CustomHelloTIMUIController. CustomInputFragment is a custom input panel whose two buttons send
 * default CustomHelloMessage payloads through the fragment's chat layout. The JSON shape of
 * CustomHelloMessage is the contract shared by sending and drawing.
 */
package com.calteza.im.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calteza.im.R;
import com.calteza.im.utils.DemoLog;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 调用 {@link #customizeChatLayout(ChatLayout)} 配置聊天界面
 */
public class ChatLayoutHelper {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    /**
     * The click listener captures this layout, so messages from the added action go to the same
     * chat that was configured here.
     */
    public void customizeChatLayout(final ChatLayout layout) {
        // 设置自定义消息渲染时的回调
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());

        // 隐藏发送文件功能
        layout.getInputLayout().disableSendFileAction(true);

        // 添加一个自定义的更多操作，点击后发送一条自定义消息
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.drawable.custom);
        action.setTitleId(R.string.test_custom_action);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送出去
                Gson gson = new Gson();
                CustomHelloMessage data = new CustomHelloMessage();
                // The receiver draws a message only when its version check passes, so the version
                // set here decides how it is shown. The text and link values repeat the field
                // defaults.
                data.version = TUIKitConstants.version;
                data.text = "欢迎加入云通信IM大家庭！";
                data.link = "https://cloud.tencent.com/document/product/269/3794";
                MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(data));
                layout.sendMessage(info, false);
            }
        });
        layout.getInputLayout().addAction(action);
    }

    // 解析自定义消息的 data 字段，支持的版本交给 CustomHelloTIMUIController 渲染
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            V2TIMMessage msg = messageInfo.getTimMessage();
            // Only custom elements are handled; any other element type returns without drawing or
            // logging.
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = msg.getCustomElem();
                CustomHelloMessage data = null;
                try {
                    // The bytes are decoded with the platform default charset. Malformed JSON
                    // throws and is only logged, which leaves data null. Gson also returns null
                    // for empty input, so both cases end in the error log below. Keys missing from
                    // the JSON keep CustomHelloMessage's field defaults, because Gson builds it
                    // through its no-argument constructor.
                    data = new Gson().fromJson(new String(customElem.getData()), CustomHelloMessage.class);
                } catch (Exception e) {
                    DemoLog.w(TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
                }
                if (data == null) {
                    DemoLog.e(TAG, "No Custom Data: " + new String(customElem.getData()));
                } else {
                    // Version 1 is drawn whatever its businessID; version 4 is drawn only when
                    // businessID is "text_link". For example, version 4 with another businessID,
                    // or version 0, goes to the unsupported log.
                    if (data.version == 1 || (data.version == 4 && data.businessID.equals("text_link"))) {
                        CustomHelloTIMUIController.onDraw(parent, data);
                    } else {
                        DemoLog.w(TAG, "unsupported version: " + data.version);
                    }
                }
            }
        }
    }

    /**
     * 自定义的输入框展开区
     */
    public static class CustomInputFragment extends BaseInputFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment host attaches the returned view itself.
            View view = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);
            Button btn1 = view.findViewById(R.id.test_send_message_btn1);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮1");
                    // 发送出去
                    if (getChatLayout() != null) {
                        // A default-constructed payload has businessID "text_link" and version 0.
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(new CustomHelloMessage()));
                        getChatLayout().sendMessage(info, false);
                    }
                }
            });

            Button btn2 = view.findViewById(R.id.test_send_message_btn2);
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮2");
                    // 发送出去
                    if (getChatLayout() != null) {
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(new CustomHelloMessage()));
                        getChatLayout().sendMessage(info, false);
                    }
                }
            });
            return view;
        }
    }
}
