/*
 * Styles the filter bar in code with static helpers, so the look does not come from XML drawables.
 * The tab helper inflates five custom tab views whose text color and icon switch on the selected
 * state. The other helpers give an input field a grey 2dp rounded fill, a check box a filled or
 * outlined background and text color that switch on the checked state, and a button a solid
 * rounded fill.
 */
package com.calteza.view.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.view.R;
import com.google.android.material.tabs.TabLayout;

public class FilterRes {
    public static void applyTabLayoutStyle(TabLayout tabLayout) {
        Resources resources = tabLayout.getContext().getResources();
        // Five labels for five tabs; the loop bound of 5 matches this length, and index 4 is the
        // sort tab.
        String[] arr = new String[]{"区域", "价格", "房型", "更多", "排序"};
        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.tab_filter);
            // Inserts at position i without selecting it, so the five tabs sit at positions 0–4
            // ahead of any tabs already in the layout.
            tabLayout.addTab(tab, i, false);
            // Non-null here, because setCustomView(int) has already inflated tab_filter for this
            // tab.
            View customView = tab.getCustomView();
            TextView tv_text = customView.findViewById(R.id.tv_text);
            ImageView iv_icon = customView.findViewById(R.id.iv_icon);
            // state_selected color defined
            ColorStateList color = new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFF4A9DA1, 0xFF333333}
            );
            // Each tab gets its own StateListDrawable, since a drawable's current state is kept
            // per instance. The selected entry goes first because the first matching state set
            // wins; the empty set matches everything and must come last.
            StateListDrawable arrow = new StateListDrawable() {{
                Drawable arrow_selected = ResourcesCompat.getDrawable(resources, R.drawable.ic_filter_arrow_selected, null);
                Drawable arrow_default = ResourcesCompat.getDrawable(resources, R.drawable.ic_filter_arrow_default, null);
                addState(new int[]{android.R.attr.state_selected}, arrow_selected);
                addState(new int[]{}, arrow_default);
            }};
            // The last tab swaps the arrow for an icon that shows the selected sort icon when
            // selected and the other one otherwise.
            if (i == 4) {
                StateListDrawable sort = new StateListDrawable() {{
                    Drawable arrow_selected = ResourcesCompat.getDrawable(resources, R.drawable.ic_filter_sort_asc, null);
                    Drawable arrow_default = ResourcesCompat.getDrawable(resources, R.drawable.ic_filter_sort_desc, null);
                    addState(new int[]{android.R.attr.state_selected}, arrow_selected);
                    addState(new int[]{}, arrow_default);
                }};
                tv_text.setText(arr[i]);
                iv_icon.setImageDrawable(sort);
            } else {
                tv_text.setText(arr[i]);
                iv_icon.setImageDrawable(arrow);
            }
            // The ColorStateList uses the same order as the drawables: the selected color first,
            // then the empty-set fallback.
            tv_text.setTextColor(color);
        }
    }

    public static void applyEditTextStyle(View editText) {
        // 2 Dp
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, editText.getResources().getDisplayMetrics());
        // RoundRectShape takes eight radii, one x/y pair per corner; all are 2dp, for example 6px
        // at a density of 3.
        ShapeDrawable penetrate = new ShapeDrawable(new RoundRectShape(new float[]{dp, dp, dp, dp, dp, dp, dp, dp}, null, null)) {{
            Paint paint = getPaint();
            paint.setColor(0xFFF7F7F7);
        }};
        editText.setBackground(penetrate);
    }

    public static void applyCheckBoxStyle(TextView checkBox) {
        // When checked, the background is a filled 5dp rounded rectangle; otherwise the empty-set
        // fallback applies.
        Drawable background = new StateListDrawable() {{
            addState(new int[]{android.R.attr.state_checked}, new GradientDrawable() {{
                setCornerRadius(SizeUtils.dp2px(5));
                setColor(0xFF00C7C4);
            }});
            addState(new int[]{}, new GradientDrawable() {{
                setCornerRadius(SizeUtils.dp2px(5));
                // There is no setColor here, so only a 0.5dp light outline is drawn and the inside
                // stays clear.
                setStroke(SizeUtils.dp2px(0.5f), 0xfff0f0f0);
            }});
        }};
        checkBox.setBackground(background);
        // Text turns white on the checked fill and uses dark grey otherwise, following the same
        // first-match order.
        ColorStateList textColor = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{0xFFFFFFFF, 0xFF333333}
        );
        checkBox.setTextColor(textColor);
    }

    public static void applyButtonStyle(View ok) {
        // Same fill color and 5dp corners as the checked box, without any state handling.
        Drawable background = new GradientDrawable() {{
            setColor(0xFF00C7C4);
            setCornerRadius(SizeUtils.dp2px(5f));
        }};
        ok.setBackground(background);
    }
}
