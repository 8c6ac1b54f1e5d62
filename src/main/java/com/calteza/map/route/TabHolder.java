/*
 * Gives a TabLayout tab a custom view that reacts to selection. The background fills with colour
 * when selected and shows only an outline otherwise. The icon is a level list of state lists:
 * level 0 holds the drive icon and level 1 the bus icon, each transparent when not selected.
 * create stores the holder as the tab's tag, and the listener from addOnTabSelectedListener uses
 * that tag to set the icon level from the tab position and to show or hide the icon.
 */
package com.calteza.map.route;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.map.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

public class TabHolder {
    private final ImageView iv_icon;
    private final TextView tv_driving;
    private final TabLayout.Tab tab;

    /**
     * The tag is how the selection listener finds this holder; a holder built with the constructor
     * alone is ignored by that listener.
     */
    public static TabHolder create(TabLayout.Tab tab) {
        TabHolder holder = new TabHolder(tab);
        tab.setTag(holder);
        return holder;
    }

    public TabHolder(TabLayout.Tab tab) {
        this.tab = tab;
        // The custom view must be set before getCustomView is read on the next line.
        tab.setCustomView(R.layout.tab_route_line);
        View customView = tab.getCustomView();
        final Context context = customView.getContext();

        iv_icon = customView.findViewById(R.id.iv_icon);
        tv_driving = customView.findViewById(R.id.tv_driving);
        // init background
        customView.setBackground(new StateListDrawable() {{
            // StateListDrawable uses the first matching state, and an empty state set matches
            // everything, so the selected state has to come first.
            addState(new int[]{android.R.attr.state_selected}, new GradientDrawable() {{
                setColor(0xFF00C7C4);
                setCornerRadius(SizeUtils.dp2px(15));
            }});
            addState(new int[]{}, new GradientDrawable() {{
                // When not selected, only a thin grey outline is drawn, with the same 15dp
                // corners.
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE6E6E6);
                setCornerRadius(SizeUtils.dp2px(15));
            }});
        }});
        // icon
        // 两个都处于 normal 状态下时,都必须指定 alpha 为 0,其他状态也一样
        iv_icon.setImageDrawable(new LevelListDrawable() {{
            // The list position is the level, and setImageLevel receives the tab position, so the
            // first tab gets the drive icon and the second the bus icon.
            List<Drawable> drawables = Arrays.<Drawable>asList(
                    new StateListDrawable() {{ // level 0
                        addState(new int[]{android.R.attr.state_selected},
                                ResourcesCompat.getDrawable(context.getResources(),
                                        R.drawable.ic_route_line_drive,
                                        null));
                        // When the tab is not selected, the icon draws as transparent.
                        addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
                    }},
                    new StateListDrawable() {{// level 1
                        addState(new int[]{android.R.attr.state_selected},
                                ResourcesCompat.getDrawable(context.getResources(),
                                        R.drawable.ic_route_line_bus,
                                        null));
                        addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
                    }});
            // Each level covers exactly one value, so only levels 0 and 1 have a drawable.
            for (int i = 0; i < drawables.size(); i++) {
                addLevel(i, i, drawables.get(i));
            }
        }});
        // driving
        tv_driving.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected},
                new int[]{}},
                new int[]{0xFFFFFFFF, 0xFF333333}));
        // hide icon until the tab is selected
        iv_icon.setVisibility(View.GONE);
    }

    public void setText(CharSequence text) {
        tv_driving.setText(text);
    }

    /**
     * Register once per TabLayout. Only tabs whose tag is a TabHolder react.
     */
    public static void addOnTabSelectedListener(TabLayout tabLayout) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag() instanceof TabHolder) {
                    TabHolder tabHolder = (TabHolder) tab.getTag();
                    // The level is set before the icon is shown, so the icon appears with the
                    // right picture.
                    tabHolder.iv_icon.setImageLevel(tab.getPosition());
                    tabHolder.iv_icon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Hides the icon when the tab is unselected, so only the selected tab shows one.
                if (tab.getTag() instanceof TabHolder) {
                    ((TabHolder) tab.getTag()).iv_icon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
