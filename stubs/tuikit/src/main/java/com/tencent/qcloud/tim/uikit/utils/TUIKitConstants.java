// Stand-in for Tencent TUIKit's utils.TUIKitConstants (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.utils;

public final class TUIKitConstants {
    /** Version of the custom-message format this kit writes; the app's renderer draws versions 1 and 4. */
    public static final int version = 4;

    private TUIKitConstants() {
    }
}
