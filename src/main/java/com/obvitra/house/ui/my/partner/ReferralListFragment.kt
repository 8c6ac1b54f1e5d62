/*
 * Displays the paged referral list from PartnerViewModel and shows or hides an empty-state image.
 * The view model's subordinateList flow feeds the adapter through submitData. A load-state
 * listener checks the adapter snapshot once a refresh has stopped loading. The adapter lives as
 * long as the fragment but the binding only as long as the view, so the listener is registered for
 * each new view and removed in onDestroyView.
 */
package com.obvitra.house.ui.my.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates

import com.obvitra.house.databinding.LayoutPartnerReferralListBinding
import com.obvitra.house.ui.viewmodel.PartnerViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class ReferralListFragment : Hilt_ReferralListFragment() {


    private val viewModel:PartnerViewModel by viewModels()

    private var _binding: LayoutPartnerReferralListBinding? = null
    private val binding get() = _binding!!

    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null


    private val referralAdapter = ReferralAdapter {
        val recyclerView = it.parent as RecyclerView
        val vh = recyclerView.findContainingViewHolder(it)
        // A missing holder also gives null here, because null is not equal to NO_POSITION. Only a
        // bound holder with a valid position reaches the snapshot lookup.
        val position = if (vh?.bindingAdapterPosition != RecyclerView.NO_POSITION) vh?.bindingAdapterPosition else null
        if (position != null) {
            val vhReferralAdapter = ((vh?.bindingAdapter) as ReferralAdapter)
            val referral = vhReferralAdapter.snapshot().items[position]
            //TODO:点击了某个Item
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = LayoutPartnerReferralListBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            recyclerView.adapter = referralAdapter
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                val listener: (CombinedLoadStates) -> Unit = {
                    if (it.refresh !is LoadState.Loading) {
                        ivEmpty.visibility =
                            if (referralAdapter.snapshot().items.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                loadStateListener = listener
                referralAdapter.addLoadStateListener(listener)
            }
        }

        getReferralList()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this removal, the adapter would keep calling a listener that touches the
        // released binding of the destroyed view.
        loadStateListener?.let { referralAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        _binding = null
    }


    private fun getReferralList() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData whenever the view model emits newer
            // PagingData.
            viewModel.subordinateList.collectLatest { pagingData ->
                referralAdapter.submitData(pagingData)
            }
        }
    }

}
