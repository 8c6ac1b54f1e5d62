/*
 * Supplies ViewPager2 pages from a fixed list of HomeListFragment instances. Only the
 * Fragment-taking constructor fills the list, with type 1 then type 2 pages. The other two
 * constructors leave it empty, giving zero pages.
 */
package com.calteza.view.util.model;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomePageAdapter extends FragmentStateAdapter {
    public List<HomeListFragment> list;

    {
        // The instance initializer runs before each constructor body, so list is non-null in all
        // three constructors.
        list = new ArrayList<>();
    }

    public HomePageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public HomePageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public HomePageAdapter(@NonNull Fragment fragment) {
        super(fragment);

        list.add(HomeListFragment.newInstance(1));
        list.add(HomeListFragment.newInstance(2));
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The same prebuilt instance is returned for a position rather than a new fragment, so an
        // index past the list throws IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
