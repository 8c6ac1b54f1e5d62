/*
 * Builds rounded drawables in code from static factories: a left-to-right three-color gradient for
 * buttons, and teal tab backgrounds rounded on the left corners, the right corners or all four.
 * Each call creates a new drawable sized from the given context's display density.
 */
package com.calteza.view.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ResUtil {
    public static Drawable buttonBackground(Context context) {
        int penetrate = 0xFF46A593;
        int penetrate1 = 0xFF4C96A9;
        int penetrate2 = 0xFF508DB8;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Colors run left to right in array order, with 4dp corners.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{penetrate, penetrate1, penetrate2}) {{
            setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics));
        }};
    }

    public static Drawable tab_left(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ShapeDrawable() {{
            // The radii come as x/y pairs clockwise from the top-left, so the first two and last
            // two entries round the left side only.
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
            // 左上角 + 左下角
            setShape(new RoundRectShape(new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, null, null));
            // The same teal fills all three tab drawables, so only the rounded corners tell them
            // apart.
            getPaint().setColor(0xFF4A9DA1);
        }};
    }

    public static Drawable tab_right(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ShapeDrawable() {{
            // Entries 3 to 6 are the top-right and bottom-right pairs, rounding only the right
            // side.
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
            // 右上角 + 右下角
            setShape(new RoundRectShape(new float[]{0, 0, radius, radius, radius, radius, 0, 0}, null, null));
            getPaint().setColor(0xFF4A9DA1);
        }};
    }

    /**
     * Rounds all four corners, for a tab that stands alone rather than at the left or right end.
     */
    public static Drawable tab(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ShapeDrawable() {{
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
            // 四个角
            float[] vector = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            setShape(new RoundRectShape(vector, null, null));
            getPaint().setColor(0xFF4A9DA1);
        }};
    }
}
