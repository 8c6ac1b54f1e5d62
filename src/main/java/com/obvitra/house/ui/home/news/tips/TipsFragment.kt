/*
 * Shows a pull-to-refresh list of tips. The view model's paging flow feeds TipsAdapter, and the
 * refresh gesture calls adapter.refresh(). A load-state listener stops the spinner once the
 * refresh has finished. Row clicks come back to onTipsClick, which flips the item's expanded flag
 * and rebinds that row.
 */
package com.obvitra.house.ui.home.news.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.FragmentNewsTipsBinding
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.NewsViewModel
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class TipsFragment : Hilt_TipsFragment() {
    private var _binding: FragmentNewsTipsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private val viewModel: NewsViewModel by viewModels()

    private fun onTipsClick(view: View) {
        val recyclerView = view.parent as RecyclerView
        // -1 covers two cases: a view with no holder, and RecyclerView.NO_POSITION, which is
        // reported while the holder is unbound or an adapter update is pending.
        val index = recyclerView.findContainingViewHolder(view)?.bindingAdapterPosition ?: -1
        if (index != -1) {
            (recyclerView.findContainingViewHolder(view) as VHTips).also {
                // Taps are ignored unless the toggle is shown, that is, unless the text was judged
                // longer than two lines.
                if (it.binding.tvCollapsedExpanded.visibility != View.VISIBLE) return
                val position = index
                (it.bindingAdapter as TipsAdapter).also { adapter ->
                    adapter.peek(position)?.also { news ->
                        news.expanded = !news.expanded
                        // Rebinding runs VHTips.bind again, which swaps the label, the arrow and
                        // the line limit for the new state.
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Kept as a field, so the adapter and its loaded pages outlive the view being destroyed and
     * recreated.
     */
    private val tipsAdapter = TipsAdapter { onTipsClick(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNewsTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.smartRefreshLayout.setOnRefreshListener {
            tipsAdapter.refresh()
        }
        binding.recyclerView.adapter = tipsAdapter
        getTipsList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    //加载数据
    private fun getTipsList() {

        tipsAdapter.addLoadStateListener {
            // This matches both NotLoading and Error, so the spinner stops when a refresh fails as
            // well as when it succeeds.
            if (it.refresh !is LoadState.Loading) binding.smartRefreshLayout.finishRefresh()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.tipsFlow.collectLatest {
                tipsAdapter.submitData(it)
            }
        }

    }
}
