/*
 * Shows a paged list of circle entries in a RecyclerView and opens the detail screen for a tapped
 * entry. The view is inflated with a binding, the adapter is attached, and paging data from
 * CircleViewModel is collected into it. An empty-state label is toggled whenever pages update. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.my.homepage

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.FragmentSquareListBinding
import com.obvitra.house.ui.home.square.SquareAdapter
import com.obvitra.house.ui.home.square.detail.CircleDetailFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.old.CircleViewModel
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class SquareListFragment : Hilt_SquareListFragment() {
    private var _binding: FragmentSquareListBinding? = null
    /**
     * Throws if read outside that window.
     */
    private val binding get() = _binding!!
    private val userId get() = arguments?.getString("uid") ?: ""
    private val userIp get() = arguments?.getString("uip") ?: ""
    private val viewModel: CircleViewModel by viewModels()
    private val navController get() = findNavController()
    internal val squareListAdapter = SquareAdapter { clickItemDebounce(it) }

    private fun clickItemDebounce(view: View) {
        // Returns early if the view is not inside a holder or the holder has no adapter position,
        // such as while it is being removed.
        val holder = binding.recyclerView.findContainingViewHolder(view) ?: return
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        // Casts the holder's adapter to SquareAdapter; a null item means nothing is opened.
        holder.bindingAdapter.let { it as SquareAdapter }.peek(holder.bindingAdapterPosition)?.apply {
            CircleDetailFragment.navigate(navController, id, type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = squareListAdapter
        getSquareList()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Later reads of binding would throw.
        _binding = null
    }

    private fun getSquareList() {
        squareListAdapter.addOnPagesUpdatedListener {
            // With zero items the empty label shows.
            if (squareListAdapter.itemCount > 0) binding.tvEmpty.visibility = View.GONE
            else binding.tvEmpty.visibility = View.VISIBLE
        }
        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submit when newer data arrives.
            viewModel.getCircleList("", userIp).collectLatest {
                squareListAdapter.submitData(it)
            }
        }
    }
}
