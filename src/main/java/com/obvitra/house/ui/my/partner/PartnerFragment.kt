/*
 * Shows the partner screen: a collapsing app bar whose toolbar restyles and fades as it scrolls, a
 * list of partner tasks fed from the view model's LiveData, and a two-tab pager that changes pages
 * only when a tab is tapped. The binding exists from onCreateView to onDestroyView, and the
 * insets, scroll, refresh and list observers all run inside that window. Tapping a task passes its
 * taskName to AddFragment.navigate. Pulling to refresh swaps in a new instance of this fragment,
 * and the companion's navigate opens the screen through a deep link.
 */
package com.obvitra.house.ui.my.partner

import android.graphics.Color
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentPartnerBinding
import com.obvitra.house.databinding.ItemPartnerTabBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.PartnerViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class PartnerFragment : Hilt_PartnerFragment() {
    private var _binding: FragmentPartnerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: PartnerViewModel by viewModels()
    private val navController get() = findNavController()

    private val partnerAdapter = PartnerIdAdapter(View.OnClickListener {
        // Relies on each row being a direct child of the RecyclerView, so the click handler can
        // find the row's holder without storing positions.
        val rv = it.parent as RecyclerView
        val vh = rv.findContainingViewHolder(it) ?: return@OnClickListener
        val position = vh.bindingAdapterPosition
        // During a pending layout change the holder can have no adapter position, so the tap is
        // dropped rather than indexing the list with -1.
        if (position == RecyclerView.NO_POSITION) return@OnClickListener
        val adapter = vh.bindingAdapter as PartnerIdAdapter
        val partnerId = adapter.currentList[position]
        bundleOf("type" to partnerId.taskName)
        AddFragment.navigate(navController, partnerId.taskName)
    })


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPartnerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Pushes the title and toolbar below the status bar and the content above the
            // navigation bar, then returns the insets unconsumed so child views still receive
            // them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets ->
                val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = inset.top }
                binding.toolbar.updatePadding(top = inset.top)
                binding.root.updatePadding(bottom = inset.bottom)
                insets
            }
            toolbar.setupWithNavController(navController)
            // After a one-second delay the activity's content container is replaced with a new
            // PartnerFragment, which rebuilds the screen and its data from scratch.
            smartRefreshLayout.setOnRefreshListener {
                smartRefreshLayout.postDelayed({
                    activity?.supportFragmentManager?.commit {
                        replace<PartnerFragment>(android.R.id.content)
                        setReorderingAllowed(true)
                    }
                }, 1000)
            }

            tvSubmit.setOnClickListener {
                WebRouter.startPartnerRule(navController)
            }

            val listener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset: Int ->
                if (verticalOffset >= 0) {
                    toolbar.setBackgroundColor(Color.TRANSPARENT)
                    toolbar.setNavigationIcon(R.drawable.ic_hd_back)
                    toolbar.setTitleTextColor(Color.WHITE)
                    tvTitle.setTextColor(Color.WHITE)
                    tvSubmit.setTextColor(Color.WHITE)
                    toolbar.alpha = 1f;
                } else {
                    toolbar.setBackgroundColor(Color.WHITE)
                    toolbar.setNavigationIcon(R.drawable.ic_on_back_pressed)
                    toolbar.setTitleTextColor(Color.parseColor("#333333"))
                    tvTitle.setTextColor(Color.parseColor("#333333"))
                    tvSubmit.setTextColor(Color.parseColor("#333333"))
                    // Fades the toolbar in as the app bar collapses, for example an offset of -50
                    // with a 100 px toolbar gives an alpha of 0.5.
                    toolbar.alpha = -verticalOffset / (1f * toolbar.height);
                }
            }
            appBarLayout.addOnOffsetChangedListener(listener)

            rvCategory.adapter = partnerAdapter

            // With swiping off, the pager changes page only through tab taps.
            viewPager2.isUserInputEnabled = false
            viewPager2.adapter = PagerAdapter(this@PartnerFragment)
            val tabTitles = arrayOf("提交历史", "我的下级")
            TabLayoutMediator(tabLayout, viewPager2) { tab: TabLayout.Tab, position: Int ->
                val tabBinding = ItemPartnerTabBinding.inflate(
                    layoutInflater,
                    binding.tabLayout,
                    false
                )
                tab.customView = tabBinding.root
                // The tab position indexes tabTitles, so the pager must not report more pages than
                // there are titles.
                tabBinding.tvTitle.text = tabTitles[position]
            }.attach()
        }

        getPartnerTaskList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep a destroyed view alive.
        _binding = null
    }


    private fun getPartnerTaskList() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A failed
        // result gives null, which clears the list.
        viewModel.partnerClueNum.observe(viewLifecycleOwner) {
            val data = it.getOrNull()
            partnerAdapter.submitList(data)
        }
    }


    companion object {
        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_user_partner)
            val path = NavDestination.createRoute(route)
            // Adds an empty query so the URI takes the same form as the deep link that is declared
            // in the graph.
            val uri = path.toUri().buildUpon().encodedQuery("").build()
            val isValid = navController.graph.hasDeepLink(uri)
            // If no deep link matches, the call does nothing.
            if (isValid) navController.navigate(uri, getNavOptions(), null)
        }
    }


}
