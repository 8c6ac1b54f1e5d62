// Stand-in for Umeng's Meizu push receiver (org.android.agoo.mezu; the project's own replacement, not Umeng's code).
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * The app subclasses this and registers the subclass in its manifest. The Meizu push channel is
 * not part of this build, so the receiver only logs what reaches it (action and extra keys) and
 * passes nothing on.
 */
public class MeizuPushReceiver extends BroadcastReceiver {
    static final String TAG = "MeizuPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        Log.i(TAG, "Meizu push channel not available; ignored " + intent.getAction()
                + (extras != null ? " extras=" + extras.keySet() : ""));
    }
}
