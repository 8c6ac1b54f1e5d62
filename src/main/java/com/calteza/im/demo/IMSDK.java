/*
 * Wraps the IM SDK's login and logout in static calls whose outcome is only logged through
 * DemoLog. Callers get no result or callback, so they cannot tell success from failure.
 */
package com.calteza.im.demo;

import com.calteza.im.utils.DemoLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * Signs the IM session in and out with the app account: the user id and the userSig the login
 * answer carries (LoginHelper).
 */
public final class IMSDK {

    private static final String TAG = "IMSDK";

    /**
     * The private constructor keeps this static-only holder from being instantiated.
     */
    private IMSDK() {
    }

    /**
     * Login is asynchronous: this method returns before the SDK answers, so code that needs the
     * session cannot assume it exists right after the call.
     */
    public static void login(String userId, String userSig) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DemoLog.i(TAG, "login " + userId);
            }

            @Override
            public void onError(int code, String desc) {
                // The SDK's code and desc are written to the log only, and no retry is made.
                DemoLog.e(TAG, "login failed, code: " + code + " desc: " + desc);
            }
        });
    }

    public static void logout() {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DemoLog.i(TAG, "logout");
            }

            @Override
            public void onError(int code, String desc) {
                DemoLog.e(TAG, "logout failed, code: " + code + " desc: " + desc);
            }
        });
    }
}
