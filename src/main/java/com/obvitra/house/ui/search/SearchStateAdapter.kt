package com.obvitra.house.ui.search

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchStateAdapter(
    fragment: Fragment,
    private val list: List<Fragment>
) : FragmentStateAdapter(fragment) {

    init {
        // Pending restored state is applied only once the adapter has items, so an empty list
        // cannot consume it.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the same instances held in the list rather than new ones, so each position
        // always maps to one fixed fragment.
        return list[position]
    }
}
