/*
 * Shows a fixed, non-paged list of houses. From each house the user can open its detail screen, or
 * collect every listed house in one action. onViewCreated sets up the insets, the adapter and the
 * buttons, then calls getHouseList. getHouseList observes IntentionViewModel.houseLiveData, turns
 * each result into a single finished page of PagingData and submits it to HouseAdapter. A
 * load-state listener on the adapter switches the empty text and the collect button after each
 * refresh. The collect action reads the adapter's current snapshot, so it sends whatever list was
 * submitted last.
 */
package com.obvitra.house.ui.app.intention

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentHouseIntention3Binding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.house.HouseAdapter
import com.obvitra.house.ui.house.IDHouse
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.viewmodel.old.IntentionViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.toHouseTagList

@AndroidEntryPoint(Fragment::class)
class Intention3Fragment : Hilt_Intention3Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws outside that window.
     */
    private var _binding: FragmentHouseIntention3Binding? = null
    private val binding: FragmentHouseIntention3Binding get() = _binding!!

    private val viewModel by viewModels<IntentionViewModel>()

    /**
     * The item click handler finds the holder of the clicked view and skips it when the position
     * is NO_POSITION, for example while a layout change is pending.
     */
    private val houseAdapter = HouseAdapter { view ->
        (view.parent as? RecyclerView)?.findContainingViewHolder(view)
            ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
            ?.let { holder ->
                val position = holder.bindingAdapterPosition
                // Looks up the clicked house in the adapter's current snapshot at the holder's
                // position.
                val house = (holder.bindingAdapter as HouseAdapter).snapshot().items[position]
                HouseDetailFragment.navigate(navController, house.houseId, house.origin)
            }
    }

    companion object {
        /**
         * Opens this screen with the shared navOptions and passes args through unchanged.
         */
        fun navigate(navController: NavController, args: Bundle?) {
            navController.navigate(
                R.id.intention3_fragment,
                args,
                navOptions,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHouseIntention3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the root by the bottom system bar inset so the list clears the navigation bar; the
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bottom =
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
            insets
        }

        // house
        binding.recyclerView.addItemDecoration(IDHouse())
        binding.recyclerView.adapter = houseAdapter
        // setListener
        binding.ivClose.setOnClickListener {
            // Pops the back stack up to and including intention2_fragment, without saving state.
            navController.popBackStack(R.id.intention2_fragment, true, false)
        }
        binding.tvModify.setOnClickListener {
            // Goes back one destination.
            navController.popBackStack()
        }
        binding.ivCollect.setOnClickListener {
            // Collecting requires login; when the user is not logged in, the login route opens and
            // no request is made.
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return@setOnClickListener
            }
            // Joins the ids of every loaded house with commas, e.g. ids a and b give "a,b"; a null
            // id leaves an empty entry, as in "a,,b".
            val idString = houseAdapter.snapshot().items.joinToString(",") { it.houseId ?: "" }
            oneClickCollection(idString)
        }
        // Stays disabled until the load-state listener sees a finished refresh with at least one
        // item.
        binding.ivCollect.isEnabled = false
        getHouseList()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getHouseList() {
        houseAdapter.addLoadStateListener {
            // Ignores states while refresh is loading; after that, an empty list shows tvEmpty and
            // disables collection.
            if (it.refresh !is LoadState.Loading) {
                binding.tvEmpty.isVisible = houseAdapter.itemCount <= 0
                binding.ivCollect.isEnabled = houseAdapter.itemCount > 0
            }
        }
        viewModel.houseLiveData.observe(
            viewLifecycleOwner,
        ) { result ->
            val houseCenter = result.getOrNull()
            // Parses each house's tag names into houseTagList before display; a failed result or
            // missing data becomes an empty list, which still clears the adapter.
            val list = houseCenter?.list?.data?.onEach {
                it.houseTagList = it.houseTagNames.toHouseTagList()
            } ?: emptyList()
            // Wraps the list as one finished page: prepend and append report end of pagination, so
            // the adapter never asks for more.
            val pagingData = PagingData.from(list, LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(true), LoadState.NotLoading(true)))
            houseAdapter.submitData(
                lifecycle, pagingData
            )
        }
    }

    private fun oneClickCollection(id: String) {
        // Shows the toast on each emission of the returned LiveData, whatever its content.
        viewModel.oneClickCollection(id).observe(viewLifecycleOwner) {
            ToastUtils.showShort("一键收藏成功")
        }
    }

    private val navController
        get() = findNavController()
}
