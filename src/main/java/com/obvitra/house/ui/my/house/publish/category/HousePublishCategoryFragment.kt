/*
 * Shows three ways to publish a house and sends each tap into a different flow. onViewCreated
 * builds one triple per option and submits the list to housePublishAdapter. The adapter's click
 * callback finds the tapped row, requires login, then branches on the row's title. The first and
 * third options show a PromiseDialog only on the first tap and record a preference flag so that
 * later taps skip it. The first option's later taps go through waitHousePublish, which stores the
 * returned houseId before opening Step1Fragment.
 */
package com.obvitra.house.ui.my.house.publish.category

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentHousePublishBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.my.house.publish.HousePublishDetail2Fragment
import com.obvitra.house.ui.my.house.publish.HousePublishDetail3Fragment
import com.obvitra.house.ui.my.house.publish.Step1Fragment
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import com.obvitra.house.util.PromiseDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HousePublishCategoryFragment : Hilt_HousePublishCategoryFragment() {
    private var _binding: FragmentHousePublishBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the click callback reads it, which works
     * because clicks can only arrive while the view exists.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<HouseResViewModel>()
    /**
     * Falls back to an empty string when there are no arguments or the key is absent.
     */
    private val cityId: String
        get() = arguments?.getString("city_id") ?: ""
    /**
     * Stays null until waitHousePublish succeeds, so the first-tap dialog path passes null unless
     * an earlier call already set it.
     */
    private var houseId: String? = null

    val navController get() = findNavController()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHousePublishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the app bar by the status bar height and returns the insets unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = insets.top)
            windowInsets
        }
        binding.toolbar.setupWithNavController(navController)
        binding.recyclerView.adapter = housePublishAdapter
        val titles = listOf(
            "自己上传房产",
            "联系客服帮您上传房产",
            "提交意向，客服主动联系您"
        )
        val subTitles = listOf(
            "上传房产证及填写简单信息，\n房产信息自动生成",
            "联系客服，一站式服务帮您\n上传房产",
            "请提交您的需求，客服会\n第一时间联系您"
        )
        val texts = arrayOf("立即上传", "立即联系", "立即填写")
        // zip stops at the shorter list, and the mapIndexed index also reads texts, so texts needs
        // at least as many entries as there are pairs. With three of each, index 0 yields
        // (titles[0], subTitles[0], texts[0]).
        val data = titles
            .zip(subTitles)
            .mapIndexed { index, pair ->
                Triple(pair.first, pair.second, texts[index])
            }
        housePublishAdapter.submitList(data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Created with the fragment, before any view exists; the lambda only touches binding when a
     * click runs it.
     */
    private val housePublishAdapter = HousePublishAdapter {
        val parent = binding.recyclerView
        val child = it
        // Drops the click if no holder contains the view or its position is NO_POSITION, for
        // example during a layout pass.
        val holder = parent.findContainingViewHolder(child)?.takeIf { item ->
            item.bindingAdapterPosition != RecyclerView.NO_POSITION
        } ?: return@HousePublishAdapter
        // Checked after the position lookup, so a stale click never opens login.
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return@HousePublishAdapter
        }
        val position = holder.bindingAdapterPosition
        val item = (holder.bindingAdapter as HousePublishAdapter)
            .currentList[position]
        // Matches on title text, so these branch strings must equal the entries of titles exactly;
        // any other title does nothing.
        when (item.first) {
            "自己上传房产" -> {
                // getBoolean defaults to false, so the first tap shows the dialog. The flag is
                // written right after show(), whether or not the user confirms, so every later tap
                // goes straight to waitHousePublish.
                if (!SPUtils.getInstance().getBoolean("is_show_self_promise")) {
                    PromiseDialog(child.context) {
                        Step1Fragment.navigate(navController, cityId, houseId)
                    }.show()
                    SPUtils.getInstance().put("is_show_self_promise", true)
                } else {
                    waitHousePublish()
                }
            }

            "联系客服帮您上传房产" -> {
                HousePublishDetail2Fragment.navigate(navController)
            }

            "提交意向，客服主动联系您" -> {
                // Uses its own flag in the same way as the first option, but later taps navigate
                // directly without a network call.
                if (!SPUtils.getInstance().getBoolean("is_show_contact_promise")) {
                    PromiseDialog(child.context) {
                        HousePublishDetail3Fragment.navigate(navController)
                    }.show()
                    SPUtils.getInstance().put("is_show_contact_promise", true)
                } else {
                    HousePublishDetail3Fragment.navigate(navController)
                }
            }
        }
    }

    /**
     * Each call attaches a new observer tied to the view lifecycle; a failed result is ignored and
     * no navigation happens.
     */
    private fun waitHousePublish() {
        viewModel
            .waitHousePublish()
            .observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    houseId = it.getOrNull()
                    Step1Fragment.navigate(navController, cityId, houseId)
                }
            }
    }

    companion object {
        /**
         * Repeats the login gate so that callers from other screens are also redirected to login.
         */
        fun navigate(navController: NavController, cityId: String?) {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return
            }
            // Turns the route string resource into a URI and attaches city_id as an
            // already-encoded query.
            val uri = "city_id=$cityId".let {
                NavDestination.createRoute(
                    navController.context
                        .resources
                        .getString(R.string.route_user_house_publish_index)
                ).toUri()
                    .buildUpon()
                    .encodedQuery(it)
                    .build()
            }
            // Navigates only when the graph declares a matching deep link; otherwise the call does
            // nothing.
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(
                    uri, getNavOptions(), null
                )
            }
        }
    }
}
