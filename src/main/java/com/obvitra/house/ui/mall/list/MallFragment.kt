/*
 * Shows the mall tab: a banner carousel above a goods list, each filled from LiveData on the
 * fragment-scoped MallViewModel. The view binding exists only between onCreateView and
 * onDestroyView, and every observer uses viewLifecycleOwner, so none reaches the binding after it
 * is cleared. The bottom padding follows the bottom bar height from the activity-scoped
 * MainViewModel.
 */
package com.obvitra.house.ui.mall.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvitra.house.databinding.FragmentMallBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.setup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import com.youth.banner.Banner
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.viewmodel.MainViewModel
import jetpack.aac.viewmodel.MallViewModel

@AndroidEntryPoint(Fragment::class)
class MallFragment : Hilt_MallFragment() {
    private val mainViewModel: MainViewModel by activityViewModels()
    private val viewModel: MallViewModel by viewModels()
    private var _binding: FragmentMallBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private val bannerAdapter = BannerAdapter()
    private val skuAdapter = GoodsListAdapter {
        // The nav controller is looked up at tap time, while the fragment is shown in its
        // navigation host.
        val navController = findNavController()
        WebRouter.startMallDetail(navController, it.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.bottomNavHeight.observe(viewLifecycleOwner) {
            // Only the bottom padding is replaced, and the other three sides keep their values
            // from the layout.
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                it
            )
        }
        // A pull to refresh has the view model load both lists again; the observers added below
        // take the new results.
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        // The binding holds the banner as a raw Banner.
        @Suppress("UNCHECKED_CAST")
        (binding.banner as Banner<BannerInfo, BannerAdapter>).setup(bannerAdapter, viewLifecycleOwner)

        binding.recyclerView.adapter = skuAdapter
        getBannerList()
        getGoodsList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may stay on
        // the back stack.
        _binding = null
    }

    private fun getBannerList() {
        viewModel.bannerLiveData.observe(viewLifecycleOwner) {
            // getOrNull turns a failed result into null, which the visibility check treats like an
            // empty list, so the whole banner layout is hidden.
            val banners = it.getOrNull()
            bannerAdapter.setDatas(banners)
            bannerAdapter.notifyDataSetChanged()
            binding.layoutBanner.visibility =
                if (banners.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun getGoodsList() {
        viewModel.goodsLiveData.observe(viewLifecycleOwner) {
            skuAdapter.submitList(it.getOrNull())
            // Only the goods result ends the refresh indicator, whether the load succeeded or
            // failed; a failure submits null, which empties the list.
            binding.smartRefreshLayout.finishRefresh()
        }
    }
}
