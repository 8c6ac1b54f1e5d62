/*
 * Holds a second row of four tabs inside the home news tab, each swapping a child fragment into
 * R.id.container. The tabs are a recommended feed for two info types, two single-type lists and a
 * tips page. The listener is set before the first tab is selected, so that the initial child is
 * committed.
 */
package com.calteza.view.home.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calteza.view.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

public class NewsFragment extends Fragment {
    private TabLayout tab_layout;

    public static NewsFragment newInstance(String cityId) {
        Bundle args = new Bundle();
        args.putString("city_id", cityId);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tab_layout = view.findViewById(R.id.tab_layout);

        // Index i pairs with titles[i] and tab i. The recommend entry passes, comma-separated,
        // both type ids that the two list tabs use singly.
        List<Fragment> fragments = Arrays.asList(
                RecommendFragment.newInstance("030001,030002"),
                NewsListFragment.newInstance("030001"),
                NewsListFragment.newInstance("030002"),
                TipsFragment.newInstance()
        );

        String[] titles = {
                "推荐",
                "新闻资讯",
                "购房政策",
                "购房小知识"
        };

        // Added unselected, so no transaction happens before the listener exists.
        for (int i = 0; i < 4; i++) {
            String title = titles[i];
            TabLayout.Tab tab = tab_layout.newTab();
            tab.setText(title);
            tab_layout.addTab(tab, i, false);
        }

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.container, fragments.get(position))
                        .commit();
            }

            // Unselect and reselect need no work: replace already swaps the previous child out,
            // and reselecting keeps the current one.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fires onTabSelected for position 0, which shows the recommend feed.
        tab_layout.selectTab(tab_layout.getTabAt(0));
    }
}
