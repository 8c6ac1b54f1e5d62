/*
 * Shows a swipeable photo gallery for one house: the house id and start index come from fragment
 * arguments, the view model loads the house details, and the pictures are grouped into category
 * tabs over a banner that does not auto-loop. Tab selection and page selection keep each other in
 * sync, and each handler detaches the other listener while it moves so the two do not trigger each
 * other in a loop. A long press opens a dialog that downloads the pressed picture. The companion
 * object builds the deep link that opens this screen with both arguments.
 */
package com.obvitra.house.ui.house.detail

import android.Manifest
import androidx.fragment.app.Fragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHdGalleryBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.house.viewmodel.HouseViewModel
import com.obvitra.house.util.HDGalleryHelper
import com.google.android.material.tabs.TabLayout
import com.youth.banner.listener.OnPageChangeListener
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.HDBanner

@AndroidEntryPoint(Fragment::class)
class HDGalleryFragment :
    Hilt_HDGalleryFragment(),
    TabLayout.OnTabSelectedListener,
    OnPageChangeListener,
    View.OnLongClickListener {

    //<editor-fold desc="data">
    //<editor-fold desc="viewModel">
    private val viewModel: HouseViewModel by viewModels()
    //</editor-fold>

    //<editor-fold desc="viewBinding">
    private var _binding: FragmentHdGalleryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    //</editor-fold>

    private var isGranted = false

    private val houseId: String?
        get() = arguments?.getString("house_id")

    /**
     * The position arrives as text because navigate puts it in the URI query; a missing or
     * non-numeric value becomes 0.
     */
    private val selectedPosition: Int
        get() = arguments?.getString("position")?.toIntOrNull() ?: 0

    /**
     * Each pair is a tab label with its pictures, holding only non-empty categories, in the same
     * order as they are concatenated into bannerList.
     */
    private var tabList = listOf<Pair<String, List<HDBanner>>>()
    private var bannerList = listOf<HDBanner>()
    //</editor-fold>

    //<editor-fold desc="life cycle">
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHdGalleryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appBarLayout.run {
            // Pads the app bar by the system bar top inset so the toolbar clears the status bar,
            // and returns the insets so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                val statusBarHeight =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top

                v.updatePadding(top = statusBarHeight)
                insets
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        awarePermissions()

        getImageList(houseId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    //</editor-fold>

    //<editor-fold desc="tab listener">
    override fun onTabSelected(tab: TabLayout.Tab?) {
        binding.run {
            if (tab == null) {
                return@run
            }
            val position = tab.position

            binding.toolbar.title = tab.text

            // detach the page listener so the jump below doesn't reselect a tab
            banner.addOnPageChangeListener(null)
            // Jumps to the tab's first picture. For example, with 3 living room and 2 bedroom
            // pictures, selecting tab 1 finds bannerList index 3 and sets currentItem to 4, since
            // currentItem is one ahead of the bannerList index.
            banner.currentItem = bannerList.indexOf(tabList[position].second.first()) + 1
            banner.addOnPageChangeListener(this@HDGalleryFragment)
        }
    }

    /**
     * Nothing happens on unselect.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val position = tab?.position ?: return
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        val position = tab?.position ?: return
        binding.apply {
            this.toolbar.title = tab.text
        }
    }
    //</editor-fold>

    //<editor-fold desc="page listener">
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        binding.run {
            tabLayout.removeOnTabSelectedListener(this@HDGalleryFragment)
            // onPageSelected's position is used directly as a bannerList index, and every
            // bannerList entry comes from one tab's list, so the owning tab is found by equality.
            val tabIndex = tabList.indexOfFirst { it.second.contains(bannerList[position]) }
            tabLayout.selectTab(tabLayout.getTabAt(tabIndex))
            toolbar.title = tabLayout.getTabAt(tabLayout.selectedTabPosition)?.text
            tabLayout.addOnTabSelectedListener(this@HDGalleryFragment)
        }
    }
    //</editor-fold>

    //<editor-fold desc="long click listener">
    override fun onLongClick(v: View?): Boolean {
        // The picture is read from the tag on the pressed view's parent, and the URL prefers
        // imageUrl over houseTypeUrl.
        val picture = (v?.parent as? ViewGroup)?.tag as? HDBanner
        HDGalleryDialog {
            val url = picture?.imageUrl ?: picture?.houseTypeUrl ?: ""
            HDGalleryHelper().download(it.context, url)
        }.show(childFragmentManager, null)
        // Returning true consumes the long press so no click follows it.
        return true
    }
    //</editor-fold>

    //<editor-fold desc="private functions">
    private fun updateUI(pictureList: List<HDBanner>?) {
        binding.run {
            pictureList ?: return@run
            // Only type "1" pictures are split by detailType; bedroom uses "007002" while kitchen
            // uses "007003" and "rest" uses "007004", so the code values are not in tab order.
            val livingRoom =
                pictureList.filter { it.type == "1" && it.detailType == "007001" }
            val bedRoom =
                pictureList.filter { it.type == "1" && it.detailType == "007002" }
            val rest =
                pictureList.filter { it.type == "1" && it.detailType == "007004" }
            val kitchen =
                pictureList.filter { it.type == "1" && it.detailType == "007003" }
            val balcony =
                pictureList.filter { it.type == "1" && it.detailType == "007005" }
            val others =
                pictureList.filter { it.type == "1" && it.detailType == "007006" }
            val houseType =
                pictureList.filter { (it.type == "2" && it.detailType == "013003") || it.type == "5" }

            // Empty categories are dropped, so tab indexes count only the categories that are
            // present.
            tabList = listOf(
                "客厅" to livingRoom,
                "卧室" to bedRoom,
                "卫生间" to rest,
                "厨房" to kitchen,
                "阳台" to balcony,
                "其他" to others,
                "户型图" to houseType
            ).filter { it.second.isNotEmpty() }
            // Keeps each tab's pictures contiguous and in tab order, which the index math in
            // onTabSelected relies on; pictures matching no filter are left out.
            bannerList = livingRoom + bedRoom + rest + kitchen + balcony + others + houseType


            // tab
            tabLayout.removeAllTabs()
            // updateUI can run again on each new response, so listeners are cleared before one is
            // re-added to avoid duplicate callbacks.
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.addOnTabSelectedListener(this@HDGalleryFragment)
            for ((index, tabText) in tabList.withIndex()) {
                val tab = tabLayout.newTab()
                tab.text = "${tabText.first}(${tabText.second.size})"
                // Added unselected so building the tabs fires no selection callback.
                tabLayout.addTab(tab, index, false)
            }

            // banner
            banner.setAdapter(GalleryAdapter(bannerList, this@HDGalleryFragment))
                .isAutoLoop(false)
                .addOnPageChangeListener(this@HDGalleryFragment)

            // For position 0, selecting the first tab runs onTabSelected, which sets the title;
            // for other positions, the posted banner jump lets onPageSelected pick the tab.
            if (selectedPosition == 0) {
                tabLayout.selectTab(tabLayout.getTabAt(0))
            }
            // Deferred to the tab layout's message queue so the jump runs after the tabs and
            // adapter are set; the +1 matches the offset used in onTabSelected.
            tabLayout.post {
                banner.currentItem = selectedPosition + 1
            }
        }
    }

    private fun getImageList(houseId: String?) {
        // Without an id nothing is loaded and the screen stays empty.
        houseId ?: return

        // Observing with viewLifecycleOwner ties the observer to the view's lifetime; failed
        // responses are ignored.
        viewModel.getHouseDetails(houseId)
            .observe(viewLifecycleOwner) { response ->
                if (response.isSuccess) {
                    val houseDetails = response.getOrNull()
                    updateUI(houseDetails?.pictureList)
                }

            }
    }

    private fun awarePermissions() {
        // Registration happens in onViewCreated, before the fragment is started, as the activity
        // result API requires.
        val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                val permissionGranted = results.filter { it.value }
                val grantedPermission = permissionGranted.keys.toList()
                // isGranted is true only when every requested permission was granted.
                this.isGranted = grantedPermission.size == results.size

                val deniedPermission = (results - grantedPermission).keys.toList()
                val permissionNotRequest = deniedPermission.filter {
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
                }
                val permissionDisallowed = deniedPermission - permissionNotRequest
            }

        requestPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        )
    }
    //</editor-fold>

    companion object {
        fun navigate(
            navController: NavController,
            houseId: String?,
            position: Int?,
        ) {
            // Without both values no navigation happens.
            houseId ?: return
            position ?: return

            // Both values go into the query as raw text, and selectedPosition parses the position
            // back.
            val arguments = "house_id=$houseId&position=$position"
            val basicUriString =
                navController.context.resources.getString(R.string.route_house_detail_gallery)
            // createRoute turns the route string into the navigation library's URI form, and
            // encodedQuery attaches the query as written, without further encoding.
            val uriString = Uri.parse(NavDestination.createRoute(basicUriString)).buildUpon()
                .encodedQuery(arguments).build()

            // Navigates only when the graph declares a matching deep link; otherwise the call does
            // nothing.
            if (navController.graph.hasDeepLink(uriString)) {
                navController.navigate(uriString, getNavOptions())
            }
        }
    }
}
