/*
 * Shows a paged list of notices. onViewCreated attaches the adapter, watches its load state to
 * toggle an empty-state label, and starts collecting paging data from NotifyViewModel into it. A
 * tap on a row is traced back to its Notice through the RecyclerView's view holder and reported to
 * the view model by id. When that LiveData emits, Router.navigate is called with the notice's
 * target type and URL. The binding exists only between onCreateView and onDestroyView, so reading
 * it outside that window throws.
 */
package com.obvitra.house.ui.home.notification.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.FragmentHdBinding
import com.obvitra.house.route.Router
import com.obvitra.house.ui.viewmodel.NotifyViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Notice
import kotlinx.coroutines.flow.collectLatest

/**
 * Feature: 通知
 * Details: 通用系统消息表述
 *
 */
@AndroidEntryPoint(Fragment::class)
class TZFragment : Hilt_TZFragment() {
    /**
     * Nullable backing field that onDestroyView clears, so the fragment holds no reference to a
     * destroyed view; binding throws if read while no view exists.
     */
    private var _binding: FragmentHdBinding? = null
    internal val binding get() = _binding!!

    private val navController get() = findNavController()
    private val viewModel by viewModels<NotifyViewModel>()

    /**
     * One listener is shared by all rows. It finds the clicked row's holder from the view and
     * skips holders reporting NO_POSITION, which happens while a row is being removed.
     */
    internal val tzAdapter = HDAdapter(View.OnClickListener {
        val parent = it.parent as RecyclerView
        val viewHolder = parent.findContainingViewHolder(it)
        viewHolder?.let {
            if (it.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val position = it.bindingAdapterPosition
                val adapter = it.bindingAdapter as HDAdapter
                // peek reads an already loaded item without triggering another page load, and may
                // give null for a placeholder.
                val item = adapter.peek(position)
                clickNotice(item)
            }
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            tzAdapter.addLoadStateListener {
                // Skipping Loading keeps the empty label unchanged during a refresh; once it ends
                // or fails, the label shows only if no items were loaded.
                if (it.refresh !is LoadState.Loading) {
                    binding.tvEmpty.isVisible = tzAdapter.snapshot().items.isEmpty()
                }
            }
        }

        binding.recyclerView.adapter = tzAdapter

        getBusinessList()


    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 点击通知
     */
    private fun clickNotice(item: Notice?) {
        item ?: return
        // Notices without an id are ignored, so they never navigate.
        val id = item.id ?: return
        viewModel.clickNotice(id).observe(viewLifecycleOwner) {
            //跳转
            Router.navigate(navController, item.towordType, item.towordUrl)
        }
    }

    /**
     * 获取通知列表
     */
    private fun getBusinessList() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData when newer PagingData arrives.
            viewModel.getBusinessList().collectLatest { pagingData ->
                tzAdapter.submitData(pagingData)
            }
        }
    }


}
