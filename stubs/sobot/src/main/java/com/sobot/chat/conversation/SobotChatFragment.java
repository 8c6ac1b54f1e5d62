// Stand-in for Sobot's conversation.SobotChatFragment (the project's own replacement, not Sobot's code).
package com.sobot.chat.conversation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.NewHyperlinkListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * A plain chat page: title bar, a notice ({@code sobot_tv}), the goods card of the
 * ConsultingContent if any, the conversation, and an input with a send button
 * ({@code sobot_btn_send}). What the user sends, and the unsent draft, are kept per user on the
 * device (ZCSobotApi); no service is reached, so no replies come. Arguments: Bundle
 * "sobot_bundle_information" holding the Information as "sobot_bundle_info".
 */
public class SobotChatFragment extends Fragment {
    private final Map<String, Integer> ids = new HashMap<>();
    private String partnerid = "";
    private LinearLayout list;
    private ScrollView scroll;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = requireContext();
        Bundle b = getArguments() != null ? getArguments().getBundle("sobot_bundle_information") : null;
        Object o = b != null ? b.getSerializable("sobot_bundle_info") : null;
        Information info = o instanceof Information ? (Information) o : null;
        if (info != null && info.getPartnerid() != null) partnerid = info.getPartnerid();
        ConsultingContent goods = info != null ? info.getContent() : null;

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(16), dp(10), dp(16), dp(10));
        bar.addView(text("\u2039   ", 22, v -> finish()));
        bar.addView(text("在线客服", 18, null));
        root.addView(bar);
        TextView notice = text("客服暂不在线，您的消息已保存在本机", 12, null);
        notice.setId(getResId("sobot_tv"));
        notice.setGravity(Gravity.CENTER);
        root.addView(notice);
        if (goods != null) root.addView(goodsCard(goods, true));
        scroll = new ScrollView(c);
        list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(dp(12), dp(8), dp(12), dp(8));
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));

        LinearLayout row = new LinearLayout(c);
        row.setPadding(dp(8), dp(6), dp(8), dp(6));
        input = new EditText(c);
        input.setHint("请输入您的问题");
        input.setText(ZCSobotApi.prefs(c).getString("draft_" + partnerid, ""));
        row.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(c);
        send.setId(getResId("sobot_btn_send"));
        send.setText("发送");
        send.setTextColor(Color.WHITE);
        send.setBackground(rounded(0xFF3780FF));
        send.setOnClickListener(v -> {
            String typed = input.getText().toString().trim();
            if (typed.isEmpty()) return;
            input.setText("");
            // Sobot's own page sends the typed text to its service; here it only goes through
            // append into the store on the device and into the list.
            append(message("text", "text", typed));
        });
        row.addView(send);
        root.addView(row);

        JSONArray kept = ZCSobotApi.messages(c, partnerid);
        for (int i = 0; i < kept.length(); i++) if (kept.optJSONObject(i) != null) show(kept.optJSONObject(i));
        if (goods != null && goods.isAutoSend()) { // once per goods URL, or every time
            String url = String.valueOf(goods.getSobotGoodsFromUrl()), key = "goods_sent_" + partnerid;
            if (goods.isEveryTimeAutoSend() || !url.equals(ZCSobotApi.prefs(c).getString(key, null))) {
                ZCSobotApi.prefs(c).edit().putString(key, url).apply();
                append(goodsMessage(goods));
            }
        }
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (input != null) ZCSobotApi.prefs(requireContext()).edit().putString("draft_" + partnerid, input.getText().toString()).apply();
    }

    /** The id of the page's view named {@code name} ("sobot_tv", "sobot_btn_send"). */
    public int getResId(String name) {
        Integer id = ids.get(name);
        if (id == null) {
            int res = getResources().getIdentifier(name, "id", requireContext().getPackageName());
            ids.put(name, id = res != 0 ? res : View.generateViewId());
        }
        return id;
    }

    /** True while the page is attached to a running activity and not being removed. */
    public boolean isActive() {
        return isAdded() && !isRemoving() && getActivity() != null && !getActivity().isFinishing();
    }

    /** Leaves the chat: finishes the hosting activity. */
    public void finish() {
        if (getActivity() != null) getActivity().finish();
    }

    private void append(JSONObject m) {
        put(m, "mine", true);
        put(m, "time", System.currentTimeMillis());
        JSONArray kept = ZCSobotApi.messages(requireContext(), partnerid);
        ZCSobotApi.saveMessages(requireContext(), partnerid, kept.put(m));
        show(m);
    }

    private void show(JSONObject m) {
        View v;
        if ("goods".equals(m.optString("type"))) {
            ConsultingContent g = new ConsultingContent();
            g.setSobotGoodsTitle(m.optString("title", null));
            g.setSobotGoodsDescribe(m.optString("describe", null));
            g.setSobotGoodsFromUrl(m.optString("url", null));
            v = goodsCard(g, false);
        } else {
            String body = m.optString("text");
            v = text(body, 15, x -> openLink(body));
            v.setPadding(dp(10), dp(8), dp(10), dp(8));
            v.setBackground(rounded(m.optBoolean("mine") ? 0xFFD6E6FF : 0xFFEEEEEE));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.gravity = m.optBoolean("mine") ? Gravity.END : Gravity.START;
        lp.topMargin = dp(6);
        list.addView(v, lp);
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    private View goodsCard(ConsultingContent g, boolean withSend) {
        LinearLayout card = new LinearLayout(requireContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(10), dp(8), dp(10), dp(8));
        card.setBackground(rounded(0xFFF5F6F8));
        for (String s : new String[]{g.getSobotGoodsTitle(), g.getSobotGoodsDescribe(), g.getSobotGoodsLable()}) {
            if (s != null && !s.isEmpty()) card.addView(text(s, 13, null));
        }
        if (withSend) card.addView(text("发送链接", 13, v -> append(goodsMessage(g))));
        String url = g.getSobotGoodsFromUrl();
        if (url != null && !url.isEmpty()) card.setOnClickListener(v -> openUrl(url));
        return card;
    }

    private static JSONObject goodsMessage(ConsultingContent g) {
        JSONObject m = message("goods", "title", g.getSobotGoodsTitle());
        put(m, "describe", g.getSobotGoodsDescribe());
        put(m, "url", g.getSobotGoodsFromUrl());
        return m;
    }

    private static JSONObject message(String type, String key, String value) {
        JSONObject m = new JSONObject();
        put(m, "type", type);
        put(m, key, value);
        return m;
    }

    /** Hands the first e-mail address, web address or phone number in {@code text} to the app's listener. */
    private void openLink(String text) {
        NewHyperlinkListener l = ZCSobotApi.getNewHyperlinkListener();
        Context c = requireContext();
        Matcher m;
        if ((m = Patterns.EMAIL_ADDRESS.matcher(text)).find()) {
            if (l == null || !l.onEmailClick(c, m.group())) start(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + m.group())));
        } else if ((m = Patterns.WEB_URL.matcher(text)).find()) {
            openUrl(m.group());
        } else if ((m = Patterns.PHONE.matcher(text)).find()) {
            if (l == null || !l.onPhoneClick(c, m.group())) start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + m.group())));
        }
    }

    private void openUrl(String url) {
        NewHyperlinkListener l = ZCSobotApi.getNewHyperlinkListener();
        if (l == null || !l.onUrlClick(requireContext(), url)) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(url.contains("://") ? url : "http://" + url)));
        }
    }

    private void start(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) { // nothing on the device handles it
        }
    }

    private TextView text(String s, int sp, View.OnClickListener click) {
        TextView t = new TextView(requireContext());
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(0xFF333333);
        if (click != null) t.setOnClickListener(click);
        return t;
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(8));
        return d;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
