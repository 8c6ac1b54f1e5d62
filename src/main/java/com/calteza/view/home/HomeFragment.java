/*
 * Hosts a four-tab home screen in which each tab of the TabLayout swaps one of four child
 * fragments into R.id.container, all built with the same city id. TabHolder gives each tab a
 * custom view with text and an indicator, and stores itself as the tab's tag. The selection
 * listener reads that tag back to restyle a tab as it gains or loses selection. The first tab
 * shown comes from the newInstance argument, and selectNews lets a caller jump to the last tab
 * once the view exists.
 */
package com.calteza.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calteza.view.R;
import com.calteza.view.home.news.NewsFragment;
import com.calteza.view.home.selected.SelectedFragment;
import com.calteza.view.home.square.SquareFragment;
import com.calteza.view.my.booking.BookingFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

public class HomeFragment extends Fragment {
    private String cityId = "110000";
    private TabLayout tab_layout;
    /**
     * Tab to select when the view is built. onCreate sets it from the arguments and the listener
     * updates it, so a view rebuilt without a new onCreate reopens on the last chosen tab.
     */
    private int selectedTabPosition = 1;

    public static HomeFragment newInstance(int selected_tab_position) {
        Bundle args = new Bundle();
        args.putInt("selected_tab_position", selected_tab_position);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, so instances must come from
        // newInstance. A missing key falls back to 1, the second tab; only values 0 to 3 match a
        // tab.
        selectedTabPosition = requireArguments().getInt("selected_tab_position", 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tab_layout = view.findViewById(R.id.tab_layout);

        // The order must match titles and tab positions, because tab i shows fragments.get(i). The
        // same four instances are reused on every selection.
        List<Fragment> fragments = Arrays.asList(
                BookingFragment.newInstance(cityId),
                SelectedFragment.newInstance(cityId),
                SquareFragment.newInstance(cityId),
                NewsFragment.newInstance(cityId)
        );

        String[] titles = {
                "行程",
                "精选",
                "广场",
                "资讯"
        };

        // Tabs are added with setSelected false, which fires no listener, so each holder applies
        // the unselected style itself.
        for (int i = 0; i < 4; i++) {
            TabHolder holder = new TabHolder(tab_layout);
            holder.setText(titles[i]);
            holder.onTabUnselected();

            TabLayout.Tab tab = holder.getTab();
            tab_layout.addTab(tab, i, false);
        }

        // Registered before the selectTab call at the end, so that the first selection commits a
        // child fragment.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                selectedTabPosition = position;
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.container, fragments.get(position))
                        .commit();
                // The tag is the TabHolder that set itself on this tab in its constructor.
                TabHolder holder = (TabHolder) tab.getTag();
                holder.onTabSelected();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabHolder holder = (TabHolder) tab.getTag();
                holder.onTabUnselected();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection only updates the position and restyles the tab; the child fragment
                // already shown is kept.
                int position = tab.getPosition();
                selectedTabPosition = position;
                TabHolder holder = (TabHolder) tab.getTag();
                holder.onTabReselected();
            }
        });

        // With the default 1, this selects the second tab and fires onTabSelected, which shows
        // fragments.get(1).
        tab_layout.selectTab(tab_layout.getTabAt(selectedTabPosition));
    }

    /**
     * Works only after onViewCreated has set tab_layout. Index 3 is the fourth tab, whose fragment
     * is NewsFragment.
     */
    public void selectNews() {
        tab_layout.selectTab(tab_layout.getTabAt(3));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Owns one tab's custom view. The selected style is 20sp text with a visible indicator; the
     * unselected style is 15sp text with the indicator GONE.
     */
    public static class TabHolder {
        private final TabLayout.Tab tab;
        private final TextView tv_text;
        private final ImageView iv_indicator;

        public TabHolder(TabLayout tab_layout) {
            tab = tab_layout.newTab();
            tab.setCustomView(R.layout.tab_home);
            View customView = tab.getCustomView();
            tv_text = customView.findViewById(R.id.tv_text);
            iv_indicator = customView.findViewById(R.id.iv_indicator);

            tv_text.setTextSize(15);
            iv_indicator.setVisibility(View.INVISIBLE);

            // Lets the listeners get from a Tab back to its holder.
            tab.setTag(this);
        }

        public TabLayout.Tab getTab() {
            return tab;
        }

        public void setText(CharSequence text) {
            tv_text.setText(text);
        }

        public void onTabSelected() {
            tv_text.setTextSize(20);
            iv_indicator.setVisibility(View.VISIBLE);
        }

        public void onTabUnselected() {
            tv_text.setTextSize(15);
            iv_indicator.setVisibility(View.GONE);
        }

        public void onTabReselected() {
            onTabSelected();
        }
    }
}
