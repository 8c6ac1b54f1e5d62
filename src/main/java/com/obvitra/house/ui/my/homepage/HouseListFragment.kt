/*
 * Shows a paged list of houses for the user whose id arrives in the "uid" argument. Once the view
 * exists, the adapter and item decoration are attached. getHouseList then wires an empty-state
 * label to page updates and observes the view model's result, turning a successful list into
 * static PagingData. Tapping an item opens that house's detail page. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.my.homepage

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.FragmentHouseListBinding
import com.obvitra.house.ui.house.HouseAdapter
import com.obvitra.house.ui.house.IDHouse
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.old.CircleViewModel

@AndroidEntryPoint(Fragment::class)
class HouseListFragment : Hilt_HouseListFragment() {

  private var _binding: FragmentHouseListBinding? = null

  /**
   * Throws if read before onCreateView or after onDestroyView, because the backing field is null
   * then.
   */
  private val binding: FragmentHouseListBinding get() = _binding!!
  private val viewModel by viewModels<CircleViewModel>()
  private val navController get() = findNavController()
  /**
   * A missing argument or Bundle gives an empty id, not null.
   */
  private val userId: String get() = arguments?.getString("uid").orEmpty()

  private val userIp: String get() = arguments?.getString("uip").orEmpty()

  // Opens the detail page of the clicked house, if its item is still bound.
  private val houseListAdapter = HouseAdapter { view ->
    val rv = view.parent as RecyclerView
    ((rv.findContainingViewHolder(view)
      ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }) ?: return@HouseAdapter)
      .let { vh: RecyclerView.ViewHolder ->
        (vh.bindingAdapter as HouseAdapter).peek(vh.bindingAdapterPosition)
      }
      ?.let { HouseDetailFragment.navigate(navController, houseId = it.houseId, origin = it.origin) }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return FragmentHouseListBinding.inflate(inflater, container, false).run {
      _binding = this
      binding.root
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      recyclerView.adapter = houseListAdapter
      recyclerView.addItemDecoration(IDHouse())
    }
    getHouseList()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the fragment does not hold the destroyed view hierarchy.
    _binding = null
  }

  private fun getHouseList() {
    // After each page update, shows the empty label only when the adapter holds zero items.
    houseListAdapter.addOnPagesUpdatedListener { binding.tvEmpty.visibility = if (houseListAdapter.itemCount > 0) View.GONE else View.VISIBLE }
    // Tied to the view lifecycle so updates stop with the view; a null or failed result leaves the
    // list unchanged, and null entries are filtered out before submitting.
    viewModel.getHouseList(userId).observe(viewLifecycleOwner) { result ->
      result?.getOrNull()
        ?.let { PagingData.from(it.filterNotNull()) }
        ?.let { houseListAdapter.submitData(lifecycle, it) }
    }
  }
}
