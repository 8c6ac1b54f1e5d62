/*
 * Builds drawables in code for the house detail screen. One helper returns a rounded 2dp tag
 * background with a color picked at random from four. Two check boxes get icon backgrounds that
 * switch on the checked state. The tab layout gets a translucent rounded backing, and two buttons
 * get a horizontal gradient and a white pill shape.
 */
package com.calteza.view.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.res.ResourcesCompat;

import com.calteza.view.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

public class HouseDetailRes {
    public static ShapeDrawable foo(Context context) {
        // Math.random()*10 cast to int gives 0–9, and %4 maps that to 0–3 to index the four
        // colors. 0 and 1 each come from three values (0,4,8 and 1,5,9), and 2 and 3 from only
        // two, so the first two colors show up more often.
        int i = (int) (Math.random() * 10) % 4;
        int[] arr = {0xFF557EC0, 0xFF44B470, 0xFFA7BBDC, 0xFF68B7BB};
        int penetrate = arr[i];
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Each call returns a new drawable with the chosen color captured.
        return new ShapeDrawable() {{
            float[] radius = new float[8];
            // The same 2dp value fills all eight corner radii.
            Arrays.fill(radius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics));
            setShape(new RoundRectShape(radius, null, null));
            getPaint().setColor(penetrate);
            getPaint().setAntiAlias(true);
        }};
    }

    public static void applyIconStyle(CheckBox heart, CheckBox share) {
        Resources resources = heart.getContext().getResources();
        // The checked entry is added before the empty-set fallback, because the first matching
        // state set wins.
        StateListDrawable heart_drawable = new StateListDrawable() {{
            Drawable collectionChecked = ResourcesCompat.getDrawable(resources, R.drawable.ic_detail_collection_checked, null);
            Drawable collection = ResourcesCompat.getDrawable(resources, R.drawable.ic_detail_collection, null);
            addState(new int[]{android.R.attr.state_checked}, collectionChecked);
            addState(new int[]{}, collection);
        }};
        StateListDrawable share_drawable = new StateListDrawable() {{
            Drawable collectionChecked = ResourcesCompat.getDrawable(resources, R.drawable.ic_detail_share_checked, null);
            Drawable collection = ResourcesCompat.getDrawable(resources, R.drawable.ic_detail_share, null);
            addState(new int[]{android.R.attr.state_checked}, collectionChecked);
            addState(new int[]{}, collection);
        }};
        // The icons are set as backgrounds, so they stretch to each check box's bounds.
        heart.setBackground(heart_drawable);
        share.setBackground(share_drawable);
    }

    public static void applyTabLayoutStyle(TabLayout tabLayout) {
        DisplayMetrics metrics = tabLayout.getResources().getDisplayMetrics();
        tabLayout.setBackground(new ShapeDrawable() {{
            float[] radius = new float[8];
            Arrays.fill(radius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics));
            setShape(new RoundRectShape(radius, null, null));
            // The 0x7A alpha makes the grey about 48% opaque, so the content behind shows through
            // the tabs.
            getPaint().setColor(0x7A4E4E4E);
            getPaint().setAntiAlias(true);
        }});
    }

    public static void applyButtonStyle(View connection, View browse) {
        DisplayMetrics metrics = connection.getContext().getResources().getDisplayMetrics();
        // Uses the same three gradient colors as ResUtil.buttonBackground, but with 20.5dp
        // corners.
        connection.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF46A593, 0xFF4C96A9, 0xFF508DB8}) {{
            setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.5f, metrics));
        }});
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.5f, metrics);
        // All eight radii are 14.5dp, on a white anti-aliased fill.
        browse.setBackground(new ShapeDrawable(new RoundRectShape(new float[]{dp, dp, dp, dp, dp, dp, dp, dp}, null, null)) {{
            Paint paint = getPaint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
        }});
    }
}
