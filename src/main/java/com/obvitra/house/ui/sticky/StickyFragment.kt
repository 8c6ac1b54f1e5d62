/*
 * Shows a scrolling list of tab-separated labels with pinned section bands on a cyan RecyclerView.
 * navigate adds the fragment over the activity's content view. onCreateView inflates the binding,
 * and onViewCreated builds the data, attaches StickyItemDecoration and the adapter, then submits
 * the list. onDestroyView drops the binding so the view hierarchy can be released.
 */
package com.obvitra.house.ui.sticky

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.obvitra.house.databinding.FragmentStickyBinding

class StickyFragment : Fragment() {

    companion object {
        /**
         * Adds the fragment into android.R.id.content without adding it to the back stack, so it
         * is layered over whatever that container already shows.
         */
        fun navigate(fm : FragmentManager) {
            fm.commit {
                add<StickyFragment>(android.R.id.content)
            }
        }
    }


    private val stickyAdapter = StickyAdapter()

    private var _binding: FragmentStickyBinding? = null
    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStickyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Twelve groups of six give 72 strings, each a label, a tab and an index 0..5, so every
        // group starts with an entry ending in 0, which the decoration uses as a section start.
        val listOf = arrayOf(
            *Array(6){"力量英雄\t$it"},
            *Array(6){"敏捷英雄\t$it"},
            *Array(6){"智力英雄\t$it"},
            *Array(6){"曹操\t$it"},
            *Array(6){"刘备\t$it"},
            *Array(6){"孙权\t$it"},
            *Array(6){"司马懿\t$it"},
            *Array(6){"诸葛亮\t$it"},
            *Array(6){"周瑜\t$it"},
            *Array(6){"张辽\t$it"},
            *Array(6){"关羽\t$it"},
            *Array(6){"陆逊\t$it"}
        ).toList()

        binding.recyclerView.apply {
            addItemDecoration(StickyItemDecoration())
            adapter = stickyAdapter
            setBackgroundColor(Color.CYAN)
        }

        stickyAdapter.submitList(listOf)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
