/*
 * Shows a paged house list that shares its HomepageViewModel with the parent fragment. The
 * empty-state listener and the paging collection both use the binding, so they depend on the view
 * existing between onCreateView and onDestroyView. Tapping an item navigates to
 * HouseDetailFragment with that item's id and origin.
 */
package com.obvitra.house.ui.square.homepage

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
import com.obvitra.house.databinding.FragmentHouseListBinding
import com.obvitra.house.ui.house.HouseItemDecoration
import com.obvitra.house.ui.house.HouseListAdapter
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.viewmodel.HomepageViewModel
import com.obvitra.house.util.dpToPxInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HousePageFragment : Fragment() {

    private var _binding: FragmentHouseListBinding? = null

    /**
     * _binding is set in onCreateView and cleared in onDestroyView, and reading binding outside
     * that window throws.
     */
    private val binding get() = _binding!!

    // Shared with the parent fragment
    private val viewModel by viewModels<HomepageViewModel>(ownerProducer = { requireParentFragment() })

    private val navController: NavController get() = findNavController()

    private val houseListAdapter = HouseListAdapter { item ->
        HouseDetailFragment.navigate(navController, item.houseId, item.origin)
    }.apply {
        // After each page update, the empty message shows only when the adapter holds zero items.
        addOnPagesUpdatedListener {
            binding.tvEmpty.visibility =
                if (itemCount > 0) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHouseListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            adapter = houseListAdapter
            addItemDecoration(HouseItemDecoration())
            // The list gets 8 dp of padding on every side, and turning clipToPadding off lets
            // items scroll through that padded area.
            clipToPadding = false
            val padding = dpToPxInt(8f)
            setPadding(padding, padding, padding, padding)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a pending submitData when newer PagingData arrives, so
                // only the latest stream is shown.
                viewModel.onSalePageUiState.collectLatest { data ->
                    houseListAdapter.submitData(data)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
