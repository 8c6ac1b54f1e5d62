/*
 * Shows the paged items from PartnerViewModel.historyCommit in a RecyclerView and shows an
 * empty-state image when a finished refresh leaves no items. onCreateView inflates the binding.
 * onViewCreated attaches the adapter, registers a load-state listener and starts collecting paging
 * data. onDestroyView removes that listener and drops the binding. The adapter lives as long as
 * the fragment, while the binding and the listener last only as long as each view.
 */
package com.obvitra.house.ui.my.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.LayoutPartnerTaskListBinding
import com.obvitra.house.ui.viewmodel.PartnerViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class TaskListFragment : Hilt_TaskListFragment() {

    private var _binding: LayoutPartnerTaskListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private val viewModel: PartnerViewModel by viewModels()

    /**
     * Holds the exact lambda that was registered, so onDestroyView can remove that same instance
     * and the adapter does not keep views from a destroyed layout.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * Built once per fragment, so the same adapter is reused when the view is recreated; the
     * lambda receives the clicked item view.
     */
    private val taskAdapter: TaskAdapter = TaskAdapter {
        // The cast requires the clicked view's direct parent to be a RecyclerView; any other
        // parent throws.
        val parent = it.parent as RecyclerView
        val viewHolder = parent.findContainingViewHolder(it)
        viewHolder?.run {
            // A holder that is being removed or is not laid out reports NO_POSITION, and turning
            // it into null stops the snapshot from being indexed with -1.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) null
            else this
        }?.let { holder ->
            (holder.bindingAdapter as TaskAdapter).snapshot()
                .items[holder.bindingAdapterPosition].let { t ->

                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutPartnerTaskListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            recyclerView.adapter = taskAdapter
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                val listener: (CombinedLoadStates) -> Unit = { loadState ->
                    if (loadState.refresh !is LoadState.Loading) {
                        // Checking only once the refresh is not Loading keeps the empty image from
                        // showing while the first page is still loading; emptiness comes from the
                        // items loaded so far.
                        ivEmpty.isVisible = taskAdapter.snapshot().items.isEmpty()
                    }
                }
                loadStateListener = listener
                taskAdapter.addLoadStateListener(listener)
            }
        }
        getTaskList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is cleared, so the listener can no longer touch ivEmpty
        // afterwards.
        loadStateListener?.let { taskAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        _binding = null
    }

    private fun getTaskList() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so only
            // the latest stream is shown.
            viewModel.historyCommit.collectLatest {
                taskAdapter.submitData(it)
            }
        }
    }
}
