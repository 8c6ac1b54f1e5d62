/*
 * Shows a paged list of square items for a parent fragment, taking its data from the
 * HomepageViewModel that the parent owns. PagingData from squarePageUiState is handed to
 * squareListAdapter, which drives the RecyclerView. After each page update the empty-text view is
 * shown or hidden. A tap passes the item's id and type to SquareDetailFragment.navigate.
 */
package com.obvitra.house.ui.square.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.databinding.FragmentSquareListBinding
import com.obvitra.house.ui.square.SquareItemDecoration
import com.obvitra.house.ui.square.SquareListAdapter
import com.obvitra.house.ui.square.detail.SquareDetailFragment
import com.obvitra.house.ui.viewmodel.HomepageViewModel
import com.obvitra.house.util.dpToPxInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SquarePageFragment : Fragment() {

    private var _binding: FragmentSquareListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoping to the parent fragment gives every page under the same parent one shared ViewModel
     * instance, and requireParentFragment throws if there is no parent.
     */
    private val viewModel by viewModels<HomepageViewModel>(ownerProducer = { requireParentFragment() })

    private val navController: NavController
        get() = findNavController()

    internal val squareListAdapter: SquareListAdapter =
        SquareListAdapter {
            SquareDetailFragment.navigate(navController, it.id, it.type)
        }.apply {
            addOnPagesUpdatedListener {
                // Example: an empty first load gives itemCount 0, so the empty text becomes
                // visible.
                binding.tvEmpty.visibility = if (itemCount > 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            adapter = squareListAdapter
            addItemDecoration(SquareItemDecoration())
            // Items can scroll through the 8dp padding instead of being clipped at its edge.
            clipToPadding = false
            val padding = dpToPxInt(8f)
            setPadding(padding, padding, padding, padding)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer PagingData arrives, and
            // the view lifecycle scope stops collection at onDestroyView.
            viewModel.squarePageUiState.collectLatest { pagingData -> squareListAdapter.submitData(pagingData) }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

}
