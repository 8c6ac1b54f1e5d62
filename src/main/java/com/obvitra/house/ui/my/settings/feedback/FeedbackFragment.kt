/*
 * Shows a feedback screen where the user types text and submits it. onCreateView inflates the
 * binding, onViewCreated wires the insets, toolbar navigation, a live character counter, the
 * submit button and rounded outline backgrounds, and onDestroyView drops the binding again.
 * Submitting non-empty text hands it to UserViewModel with a callback that pops this screen off
 * the back stack. The companion navigate builds a deep-link URI from a route string resource and
 * navigates only when the graph knows that link.
 */
package com.obvitra.house.ui.my.settings.feedback

import android.graphics.Color
import androidx.fragment.app.Fragment
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentFeedbackBinding
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class FeedbackFragment : Hilt_FeedbackFragment() {

    private var _binding: FragmentFeedbackBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel: UserViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the app bar top by the system bars' top inset so the toolbar sits below the status
        // bar; the insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v: View, insets: WindowInsetsCompat ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = statusBarInsets.top)
            insets
        }

        binding.toolbar.setupWithNavController(findNavController())

        binding.etFeedback.doAfterTextChanged {
            // Shows the current length against 140; if the editable is null the text reads
            // "null/140".
            binding.tvHint.text = "${it?.length}/140"
        }

        binding.tvCommit.setOnClickListener {
            // length() counts whitespace too, so only a completely empty field is rejected with a
            // short toast.
            if (binding.etFeedback.length() == 0) {
                ToastUtils.showShort("请输入反馈内容")
                return@setOnClickListener
            }
            feedback(binding.etFeedback.text.toString())
        }

        binding.etFeedback.background = GradientDrawable().apply {
            setStroke(SizeUtils.dp2px(0.5f), Color.rgb(240, 240, 240))
            // Sizes are given in dp and converted to pixels, so the outline looks the same across
            // screen densities.
            cornerRadius = SizeUtils.dp2px(5f).toFloat()
        }

        binding.tvCommit.background = GradientDrawable().apply {
            setStroke(SizeUtils.dp2px(0.5f), Color.rgb(224, 224, 224))
            cornerRadius = SizeUtils.dp2px(5f).toFloat()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    private fun feedback(content: String) {
        // The lambda runs only when UserViewModel invokes it, and then closes this screen.
        viewModel.feedback(content) {
            findNavController().popBackStack()
        }
    }

    companion object {
        fun navigate(navController: NavController) {
            val path = navController.context.resources.getString(R.string.route_settings_feedback)
            val uri = Uri.parse(NavDestination.createRoute(path))
            val uri2 = uri.buildUpon().encodedQuery("").build()
            // Navigation happens only when the graph declares a matching deep link; otherwise the
            // call does nothing.
            if (navController.graph.hasDeepLink(uri2)) {
                navController.navigate(uri2, navOptions, null)
            }
        }
    }

}
