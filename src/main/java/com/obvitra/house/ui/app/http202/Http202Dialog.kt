/*
 * Shows a full-screen translucent dialog with a message taken from its arguments and an OK button
 * that navigates up. The companion navigate builds a deep-link URI from the route_http202 string
 * resource. It navigates there only when the current graph has a matching deep link, so with a
 * graph that lacks it the call does nothing.
 */
package com.obvitra.house.ui.app.http202

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.obvitra.house.R
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogHttp202Binding
import com.obvitra.house.route.getNavOptions

class Http202Dialog : DialogFragment() {
    private var _binding: DialogHttp202Binding? = null
    private val binding get() = _binding!!

    private val navController get() = findNavController()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateDialog, since the theme passed to FSHDialog is the one set
        // here.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogHttp202Binding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {

            // When there are no arguments, or no entry under this key, httpMessage is null and the
            // message view is left empty.
            val httpMessage = arguments?.getString("com.obvitra.house.extra.HTTP_MESSAGE")


            tvMessage.setText(httpMessage)

            tvOk.setOnClickListener {
                navController.navigateUp()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_http202)

            // The route string becomes a URI, which is rebuilt with an empty encoded query before
            // the deep-link check below.
            val deepLinkRequest =
                NavDestination.createRoute(route).toUri()
                    .buildUpon()
                    .encodedQuery("")
                    .build()

            if (navController.graph.hasDeepLink(deepLinkRequest)) {
                navController.navigate(
                    deepLinkRequest,
                    getNavOptions(),
                    null
                )
            }
        }
    }
}
