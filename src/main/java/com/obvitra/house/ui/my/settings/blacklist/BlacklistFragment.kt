/*
 * Lists blocked users and lets each one be removed. On view creation it attaches the adapter and
 * asks UserViewModel for the list. The callback submits the list to the adapter and shows the
 * empty text when the list is empty. A remove click maps the clicked view to its row's entry and
 * asks the view model to remove that user. On success it shows a toast and reloads the whole list.
 * The companion's navigate opens the screen through a deep-link route read from string resources.
 */
package com.obvitra.house.ui.my.settings.blacklist

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentBlacklistBinding
import com.calteza.view.IDBlacklist
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.BlacklistApiModel

@AndroidEntryPoint(Fragment::class)
class BlacklistFragment : Hilt_BlacklistFragment() {
    private val viewModel: UserViewModel by viewModels()
    private var _binding: FragmentBlacklistBinding? = null
    private val binding get() = _binding!!
    /**
     * The clicked view is a remove button. Its containing holder gives the row, and the holder's
     * position indexes the adapter's current list.
     */
    private val blacklistAdapter = BlacklistAdapter {
        // delete
        binding.recyclerView.findContainingViewHolder(it)?.let { vh ->
            if (vh.bindingAdapterPosition == RecyclerView.NO_POSITION) return@let null
            vh.bindingAdapterPosition.let { index ->
                (vh.bindingAdapter as BlacklistAdapter).let { adapter ->
                    adapter.currentList[index]!!
                }
            }
        }?.let {
            removeBlackList(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBlacklistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {

            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
                val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                v.updatePadding(top = inset.top)
                insets
            }

            toolbar.setupWithNavController(findNavController())
            recyclerView.adapter = blacklistAdapter
            recyclerView.addItemDecoration(IDBlacklist())

            getBlackList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun removeBlackList(model: BlacklistApiModel) {
        viewModel.removeBlackList(model.userId ?: "") {
            ToastUtils.showShort("移出成功")
            // Reloads the full list rather than dropping the row locally.
            getBlackList()
        }
    }

    private fun getBlackList() {
        viewModel.getBlackList {
            blacklistAdapter.submitList(it)

            // The empty text is toggled from the same list that was just submitted, so it matches
            // what the adapter shows.
            binding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {

        fun navigate(navController: NavController) {
            val destinationRoute: String = navController.context.resources.getString(R.string.route_settings_blacklist)
            val link = Uri.parse(NavDestination.createRoute(destinationRoute))
            val deepLinkRequest = link.buildUpon()
                .encodedQuery("")
                .build()
            // Navigates only if the graph has a matching deep link; otherwise nothing happens.
            if (navController.graph.hasDeepLink(deepLinkRequest)) {
                navController.navigate(deepLinkRequest, getNavOptions(), null)
            }
        }
    }
}
