// Stand-in for Tencent TUIKit's utils.ToastUtil (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    /** Shows {@code message} briefly, from any thread, with the application's context. */
    public static void toastShortMessage(String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context app = application();
            if (app != null) Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        });
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
