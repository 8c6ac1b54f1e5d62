/*
 * Hosts the booking screen, with tabs built from a string array and a ViewPager2 whose swiping is
 * turned off. Selecting a tab writes the matching code from statusList into the view model's
 * status. Observing status then selects the tab and the page at that code's index, so every page
 * change goes through status. The tab labels must be in the same order as statusList.
 */
package com.obvitra.house.ui.my.booking

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentBookingBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.BookingViewModel
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class BookingFragment : Hilt_BookingFragment() {

    private val viewModel: BookingViewModel by viewModels()

    companion object {

        // Status codes, one per tab in order
        internal val statusList = listOf(
            "047001",
            "047002",
            "047003",
            "047004"
        )

        // Both arguments are written into the route as text, so a null one appears as the word
        // null.
        fun navigate(
            navController: NavController, type: String? = null, status: String? = null
        ) {
            navController.navigate(
                "user/house/booking?type=$type&status=$status",
                navOptions = getNavOptions()
            )
        }
    }

    private var _binding: FragmentBookingBinding? = null
    private val binding get() = _binding!!
    private val navController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBookingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        // Pads the app bar by the top system bar inset and the root by the bottom one, and returns
        // the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.updatePadding(top = systemBars.top)
            binding.root.updatePadding(bottom = systemBars.bottom)
            insets
        }

        binding.toolbar.setupWithNavController(navController)
        // Because swiping is off, pages change only through the status observer.
        binding.viewPager2.isUserInputEnabled = false
        binding.viewPager2.adapter = PageAdapter(childFragmentManager, lifecycle)
        val arr = resources.getStringArray(R.array.booking_nav_texts)
        arr.forEachIndexed { index, s ->
            val tab = binding.tabLayout.newTab().apply {
                text = s
            }
            // Tabs are added unselected, which leaves the first selection to the status observer.
            binding.tabLayout.addTab(tab, index, false)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                    // The tab position indexes statusList directly, so the third tab sets
                    // "047003".
                    viewModel.status.value = statusList[it]
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                }
            }
        })
        viewModel.status.observe(viewLifecycleOwner) {
            var index = statusList.indexOf(it)
            // An unknown code gives index -1 and falls back to the first tab; "047003" gives page
            // 2.
            if (index < 0) index = 0
            if (index >= statusList.size) index = 0
            // Selecting a new tab fires onTabSelected, which writes the same code back. On that
            // second pass the tab is already selected, so only the empty reselect callback runs.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index))
            binding.viewPager2.setCurrentItem(index, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reading binding after this point throws, because its getter asserts non-null.
        _binding = null
    }

}
