/*
 * A thin logging wrapper over QLog. Each level method prefixes the caller's tag with "TUIKitDemo-"
 * and forwards the message unchanged, so demo entries share one searchable prefix. For example,
 * tag "ChatLayoutHelper" is logged as "TUIKitDemo-ChatLayoutHelper".
 */
package com.calteza.im.utils;

import com.tencent.imsdk.log.QLog;

public class DemoLog extends QLog {
    private static final String PRE = "TUIKitDemo-";
    private static String mixTag(String tag) {
        return PRE + tag;
    }
    public static void v(String tag, String msg) {
        QLog.v(mixTag(tag), msg);
    }
    public static void d(String tag, String msg) {
        QLog.d(mixTag(tag), msg);
    }
    public static void i(String tag, String msg) {
        QLog.i(mixTag(tag), msg);
    }
    public static void w(String tag, String msg) {
        QLog.w(mixTag(tag), msg);
    }
    public static void e(String tag, String msg) {
        QLog.e(mixTag(tag), msg);
    }
}
