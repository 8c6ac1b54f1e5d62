/*
 * Reacts only to broadcasts whose action equals the given string, and reads the intent's data URI
 * for them.
 */
package com.calteza.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WebReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.obvitra.house.ACTION_WEB".equals(intent.getAction())) {
            intent.getData();
        }
    }
}
