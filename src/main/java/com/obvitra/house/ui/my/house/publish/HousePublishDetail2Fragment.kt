/*
 * Shows a screen that loads a WeChat number through HouseResViewModel, displays it, and lets the
 * user copy it or open a contact dialog that leads to a chat screen. The view binding exists only
 * between onCreateView and onDestroyView. onViewCreated wires the clicks and starts the load, and
 * a successful result fills both weChatNum and the text view. Other screens open it through
 * navigate, which goes by deep link.
 */
package com.obvitra.house.ui.my.house.publish

import android.content.ClipData
import androidx.fragment.app.Fragment
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHousePublishDetail2Binding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HousePublishDetail2Fragment : Hilt_HousePublishDetail2Fragment() {
    companion object {
        /**
         * Builds a deep-link URI from the route string resource with an empty encoded query. It
         * navigates only if the graph has a matching deep link; otherwise the call does nothing.
         */
        fun navigate(navController: NavController) {
            val nextRoute = navController.context.resources.getString(R.string.route_user_house_publish_b)
            val deepLink = NavDestination.createRoute(nextRoute).toUri()
                .buildUpon().encodedQuery("").build()
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions())
            }
        }
    }

    private var _binding: FragmentHousePublishDetail2Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val viewModel: HouseResViewModel by viewModels()
    private var phoneNum: String? = null
    private var weChatNum: String? = null
    private val navController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHousePublishDetail2Binding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the app bar's top padding to the system-bar top inset and keeps its other padding.
        // The insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val statusHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(v.paddingLeft, statusHeight, v.paddingRight, v.paddingBottom)
            insets
        }
        binding.toolbar.setupWithNavController(navController)

        binding.layoutDial.setOnClickListener {
            ContactMeDialog {
                SobotChatFragment.navigate(navController)
            }.show(childFragmentManager, null)
        }
        binding.layoutClip.setOnClickListener {
            // Does nothing until the WeChat number has loaded successfully.
            weChatNum?.let { num ->
                val clipboardManager =
                    ContextCompat.getSystemService(it.context, ClipboardManager::class.java)
                val clipData = ClipData.newPlainText("微信号", num)
                clipboardManager?.setPrimaryClip(clipData)
                // The toast appears only if the clipboard service was found and holds a clip after
                // the set call.
                if (clipboardManager?.hasPrimaryClip() == true) {
                    ToastUtils.showShort("复制成功")
                }
            }
        }
        getWeChatNum()

    }


    private fun getPhoneNum() {
        viewModel.contactMe("csPhone").observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                phoneNum = it.getOrNull()
            }
        }
    }

    private fun getWeChatNum() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is touched only while it exists. A failed result leaves weChatNum null and the text
        // unchanged.
        viewModel.contactMe("csWechat").observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                weChatNum = it.getOrNull()
                binding.tvWeChatNum.text = it.getOrNull()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
