/*
 * Shows the house image-editing screen. It has a toolbar linked to the navigation controller and a
 * tab strip tied to a ViewPager2 that cannot be swiped. Tabs take their titles from a fixed list
 * of seven categories, and pages come from CategoryAdapter. Once the view is built, it asks for
 * storage and camera permissions and records whether all were granted. The companion navigate
 * opens this screen by a deep link that carries the house id, and only when the graph knows that
 * link.
 */
package com.obvitra.house.ui.my.house.edit

import android.Manifest
import androidx.fragment.app.Fragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseEditImageCategoryBinding
import com.obvitra.house.route.getNavOptions
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HouseEditImageCategoryFragment : Hilt_HouseEditImageCategoryFragment() {
    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView so the
     * view is not held after it is gone. Reading binding outside that window throws.
     */
    private var _binding: FragmentHouseEditImageCategoryBinding? = null
    private val binding get() = _binding!!

    /**
     * Empty string when there are no arguments or no "house_id" key.
     */
    val houseId: String get() = arguments?.getString("house_id").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHouseEditImageCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tab titles indexed by page position. TabLayoutMediator reads categories[position], so
        // this list must cover every page the adapter reports.
        val categories = listOf("客厅", "卧室", "卫生间", "厨房", "阳台", "其他", "视频")

        // Pad the app bar below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            // Only the top padding is replaced, with the system-bar inset, and the other sides are
            // kept. Returning insets unconsumed lets child views still receive them.
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }
        binding.toolbar.setupWithNavController(findNavController())

        // Pages change only by tapping a tab, because swipe gestures are ignored.
        binding.viewPager2.isUserInputEnabled = false
        binding.viewPager2.adapter = CategoryAdapter(this)
        // autoRefresh true rebuilds the tabs when the adapter data changes. smoothScroll false
        // jumps straight to the tapped page without animating.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, true, false) { tab, position ->
            tab.text = categories[position]
        }.attach()

        awarePermissions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Written only by the permission callback. It is true when every requested permission came
     * back granted.
     */
    private var isGranted: Boolean = false
    private fun awarePermissions() {
        // Registration here happens before the fragment is started, as registerForActivityResult
        // requires. The request is launched straight after.
        val permissionLaunch = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val granted = permissions.filterValues { it }.mapNotNull { it.key }
            // Granted entries are counted against the whole result map, so 2 granted out of 3
            // gives false.
            val allGranted = granted.size == permissions.size
            val denied = permissions.minus(granted).map { it.key }
            // Denied permissions for which the system would show a rationale. The remaining
            // denials, those without a rationale, end up in noPermission.
            val rationale = denied.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
            }
            val noPermission = denied.minus(rationale)
            isGranted = allGranted
        }

        permissionLaunch.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        )
    }


    companion object {
        fun navigate(navController: NavController, houseId: String?) {
            val uri: Uri =
                NavDestination.createRoute(navController.context.resources.getString(R.string.route_user_house_edit_image)).toUri()
            // The house id is placed into the query as already encoded, so it is not escaped.
            val deepLink = uri.buildUpon()
                .encodedQuery("house_id=$houseId")
                .build()
            // When the graph has no matching deep link, the call does nothing.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions(), null)
            }
        }
    }


}
