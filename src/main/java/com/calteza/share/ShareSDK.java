/*
 * Static helper that builds one ACTION_SEND text intent and opens it through a chooser; nothing is
 * kept between calls.
 */
package com.calteza.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a page (news, house detail) through the system share sheet: the title, the description
 * and the link as one text. The picture is not sent: a text share carries no image.
 */
public final class ShareSDK {

    private ShareSDK() {
    }

    public static void share(Activity activity, String url, String title, String imageUrl, String description) {
        // A null or empty title or description is skipped together with its newline: for title
        // "A", no description and url "u", the text is "A", a newline, then "u".
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) text.append(title).append('\n');
        if (!TextUtils.isEmpty(description)) text.append(description).append('\n');
        text.append(url);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, title));
    }
}
