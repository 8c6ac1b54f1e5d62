/*
 * Shows one page of a paged list of circles inside a parent fragment, and shares a SquareViewModel
 * with that parent and its other pages. The page reads its index from the "position" argument,
 * picks the page flow at that index from circleUiState.pages and submits it to SquareAdapter.
 * Pull-to-refresh asks the adapter to reload, and a load-state listener stops the refresh
 * animation. When the view is destroyed while this page is the selected one, the time on screen
 * and the item count are sent to Track.
 */
package com.obvitra.house.ui.home.square

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.FragmentSquareListBinding
import com.obvitra.house.track.Track
import com.obvitra.house.ui.home.square.detail.CircleDetailFragment
import jetpack.aac.viewmodel.SquareViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PageFragment : Fragment() {

    private var _binding: FragmentSquareListBinding? = null

    /**
     * Valid only from onCreateView until onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    private val navController: NavController get() = findNavController()

    /**
     * Scoped to the parent fragment, so every page sees the same selectedIndex and pages.
     */
    internal val viewModel: SquareViewModel by viewModels({ requireParentFragment() })
    internal val squareAdapter = SquareAdapter { view ->
        val recyclerView = view.parent as RecyclerView
        val holder = recyclerView.findContainingViewHolder(view)
        // A holder that has no adapter position, such as one being removed, gets no navigation or
        // tracking.
        if (holder != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // Peek reads the loaded item without causing Paging to fetch more.
            val data = (holder.bindingAdapter as SquareAdapter).peek(holder.bindingAdapterPosition)
            data?.let {
                CircleDetailFragment.navigate(navController, it.id, it.type)
                // A null id is sent as an empty string.
                Track.app_business_cata("010", "010002", it.id ?: "", "1")
            }
        }
    }

    private var startMillis: Long = 0
    private var endMillis: Long = 0

    private val label: String get() = arguments?.getString("label") ?: ""

    /**
     * This is null only when there are no arguments; a bundle without the key gives 0.
     */
    private val position: Int? get() = arguments?.getInt("position")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startMillis = System.currentTimeMillis()

        binding.run {
            smartRefreshLayout.setOnRefreshListener { squareAdapter.refresh() }
            recyclerView.adapter = squareAdapter
        }

        getSquareList()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The tracking below uses no views, so it can run after the binding is cleared.
        _binding = null

        val data = viewModel.circleUiState.value
        val showIndex = data.selectedIndex
        val selfIndex = position
        // Only the page that is selected in the shared state reports, so pages kept alive off
        // screen don't add time.
        if (selfIndex != null && showIndex == selfIndex) {
            endMillis = System.currentTimeMillis()
            val page = javaClass.name
            Track.app_page_duration(
                "010",
                "010001",
                page,
                label,
                ((endMillis - startMillis) / 1000L).toString()
            )
            Track.app_data_browse("010", "010001", squareAdapter.itemCount.toString())
        }
    }

    private fun getSquareList() {
        squareAdapter.run {
            addOnPagesUpdatedListener {
                binding.tvEmpty.visibility =
                    if (itemCount > 0) View.GONE else View.VISIBLE
            }
            addLoadStateListener {
                // Both NotLoading and Error end the refresh animation, so a failed reload doesn't
                // leave the spinner running.
                if (it.refresh !is LoadState.Loading)
                    binding.smartRefreshLayout.finishRefresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each page follows the flow at its own position; collectLatest cancels the previous
                // flow only when that flow itself changes, so only one source feeds the adapter.
                viewModel.circleUiState
                    .map { uiState -> position?.let { uiState.pages.getOrNull(it) } }
                    .distinctUntilChanged()
                    .collectLatest { page ->
                        page?.collectLatest {
                            // This call suspends for as long as the page's flow is current;
                            // distinctUntilChanged keeps a state change that gives an equal flow,
                            // such as a new selectedIndex, from restarting it.
                            squareAdapter.submitData(it)
                        }
                    }
            }
        }
    }

}
