// Stand-in for the Aliyun one-click login SDK's reporter (the project's own replacement, not the vendor's code).
package com.mobile.auth.gatewayauth;

import android.util.Log;

/** Logs each result the helper reports, once logging is enabled. */
public class PnsReporter {
    private volatile boolean loggerEnable;

    public void setLoggerEnable(boolean enable) { loggerEnable = enable; }

    void log(String ret) {
        if (loggerEnable) Log.d("PhoneNumberAuthHelper", ret);
    }
}
