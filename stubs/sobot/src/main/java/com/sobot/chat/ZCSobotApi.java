// Stand-in for Sobot's ZCSobotApi (the project's own replacement, not Sobot's code).
package com.sobot.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.sobot.chat.listener.NewHyperlinkListener;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The chat is kept on the device, per user (partnerid), in the SharedPreferences file
 * {@value #PREFS}: no customer-service server is reached from this build.
 */
public final class ZCSobotApi {
    public static final String PREFS = "sobot_chat";
    private static volatile NewHyperlinkListener hyperlinkListener;

    private ZCSobotApi() {
    }

    public static void setNewHyperlinkListener(NewHyperlinkListener listener) { hyperlinkListener = listener; }

    public static NewHyperlinkListener getNewHyperlinkListener() { return hyperlinkListener; }

    /** Logs the current user out of the chat: every kept conversation and draft is removed. */
    public static void outCurrentUserZCLibInfo(Context context) {
        if (context != null) prefs(context).edit().clear().apply();
    }

    /** Kept messages of {@code partnerid} that are not the user's own (service replies: none, as no service is reached). */
    public static int getUnReadMessage(Context context, String partnerid) {
        int n = 0;
        JSONArray messages = context == null ? new JSONArray() : messages(context, partnerid);
        for (int i = 0; i < messages.length(); i++) if (messages.optJSONObject(i) != null && !messages.optJSONObject(i).optBoolean("mine")) n++;
        return n;
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The kept conversation of {@code partnerid}, oldest first. */
    public static JSONArray messages(Context context, String partnerid) {
        try {
            return new JSONArray(prefs(context).getString("messages_" + partnerid, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static void saveMessages(Context context, String partnerid, JSONArray messages) {
        prefs(context).edit().putString("messages_" + partnerid, messages.toString()).apply();
    }
}
