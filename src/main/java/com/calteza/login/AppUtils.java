/*
 * Converts between dp and px using the context's display density, and reads the screen width and
 * height in pixels from the default display. When resources can't be read, the conversions return
 * the input truncated to an int. When no window manager is available, the size queries return 0.
 */
package com.calteza.login;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

@Deprecated
public class AppUtils {
    /***
     * 将dp转换为px
     * @param context
     * @param dp
     * @return
     */
    public static int dp2px(Context context, float dp){
        float density;
        try {
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            density = dm.density;
        } catch (Exception e) {
            // If the context is null or reading its resources throws, density 1 is in effect
            // assumed and dp is returned truncated.
            return (int) dp;
        }
        // Adding 0.5 before the int cast rounds to the nearest value instead of truncating: 10 dp
        // at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * density + 0.5f);
    }

    /***
     * 将px转换为dp
     * @param context
     * @param px
     * @return
     */
    public static int px2dp(Context context, float px){
        float scale = 1.0f;
        try {
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            scale = dm.density;
        } catch (Exception e) {
            return (int) px;
        }
        // Same rounding: 27 px at density 2.75 is about 9.82, plus 0.5 gives 10.32, which the cast
        // turns into 10.
        return (int) (px / scale + 0.5f);
    }

    public static int getPhoneWidthPixels(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a window manager, dm keeps its constructed zero fields, so 0 is returned.
        if(windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    public static int getPhoneHeightPixels(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if(windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
}
