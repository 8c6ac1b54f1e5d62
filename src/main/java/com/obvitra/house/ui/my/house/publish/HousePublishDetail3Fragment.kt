/*
 * Lets a seller type a note about the house and send it through HouseResViewModel.helpMeSellHouse;
 * other screens reach it through the companion's deep-link navigate. The commit button refuses an
 * empty note, stays disabled while the request runs and is enabled again on any answer. On success
 * the screen pops itself; on failure it shows the server's error. The app bar takes the status bar
 * height as top padding, so the toolbar sits below it.
 */
package com.obvitra.house.ui.my.house.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHousePublishDetail3Binding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 提交意向，客服主动联系您: the seller writes a note about the house; submitting it asks customer
 * service to call back (helpMeSellHouse). On success the screen closes; on failure it stays with
 * the note kept.
 */
@AndroidEntryPoint(Fragment::class)
class HousePublishDetail3Fragment : Hilt_HousePublishDetail3Fragment() {
    companion object {
        fun navigate(navController: NavController) {
            val nextRoute = navController.context.resources.getString(R.string.route_user_house_publish_c)
            // createRoute turns the route resource into the graph's deep-link form, and the query
            // is set to empty because this screen takes no arguments.
            val deepLink = NavDestination.createRoute(nextRoute).toUri()
                .buildUpon().encodedQuery("").build()
            // Navigation only happens when the graph declares this deep link.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions())
            }
        }
    }

    private var _binding: FragmentHousePublishDetail3Binding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: HouseResViewModel by viewModels()
    /**
     * Looked up on each use rather than stored, so the controller is always the one the fragment
     * is currently attached to.
     */
    private val navController get() = findNavController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHousePublishDetail3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar sits below the status bar, as on the other publish screens.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val statusHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(v.paddingLeft, statusHeight, v.paddingRight, v.paddingBottom)
            // The insets are returned unconsumed, so the rest of the hierarchy still receives
            // them.
            insets
        }
        binding.toolbar.setupWithNavController(navController)
        binding.btnCommit.setOnClickListener {
            // Trimming means a note made only of spaces counts as empty and is turned away before
            // any request is made.
            val remark = binding.etRemark.text?.toString()?.trim().orEmpty()
            if (remark.isEmpty()) {
                ToastUtils.showShort("请填写您的房源情况")
                return@setOnClickListener
            }
            // A disabled button blocks a second tap that would send the same note again while the
            // first request is waiting.
            it.isEnabled = false
            // The answer re-enables the button through _binding with safe calls, so nothing throws
            // if the binding has already been cleared.
            viewModel.helpMeSellHouse(remark).observe(viewLifecycleOwner) { result ->
                _binding?.btnCommit?.isEnabled = true
                if (result.isSuccess) {
                    ToastUtils.showShort("提交成功，客服将尽快联系您")
                    navController.popBackStack()
                } else {
                    // Shows the error's own message when it has one, otherwise a generic failure
                    // text.
                    ToastUtils.showShort(result.exceptionOrNull()?.message ?: "提交失败")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
