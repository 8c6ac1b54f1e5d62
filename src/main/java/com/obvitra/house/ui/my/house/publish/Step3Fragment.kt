/*
 * Shows a screen that only sets up its toolbar and window insets, and offers a companion helper
 * that opens this screen through a navigation route. The view binding exists only between
 * onCreateView and onDestroyView. The toolbar and the navigate helper both rely on the
 * NavController that hosts this fragment. Navigation goes ahead only when the graph can resolve
 * the built URI, and it clears step1_fragment and everything above it from the back stack.
 */
package com.obvitra.house.ui.my.house.publish

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHousePublish3Binding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class Step3Fragment : Hilt_Step3Fragment() {

    /**
     * Non-null only while the view exists; set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentHousePublish3Binding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Looked up again on each read, so it only works while the fragment is attached to a NavHost.
     */
    private val navController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHousePublish3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The top system-bar inset goes to the app bar and the bottom inset to the root, so
            // content clears both bars. The insets are returned unconsumed so other views still
            // receive them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).run {
                    appBarLayout.updatePadding(top = top)
                    root.updatePadding(bottom = bottom)
                }
                insets
            }
            // Makes the toolbar title and up button follow the current destination of the same
            // controller.
            toolbar.setupWithNavController(navController)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to avoid holding the
        // old view hierarchy.
        _binding = null
    }

    companion object {
        fun navigate(navController: NavController) {
            // The route string comes from resources, so this helper and the graph declaration
            // share a single value.
            val resourceId = navController.context.resources.getString(R.string.route_user_house_publish_3)
            val route = Uri.parse(NavDestination.createRoute(resourceId))
               .buildUpon()
                    .encodedQuery("")
                    .build()

            // Only navigate when the graph can resolve the route as a deep link
            if (navController.graph.hasDeepLink(route)) {
                // popUpTo step1_fragment with inclusive set to true removes that step and all
                // later entries, so pressing back here skips the earlier steps. Single-top avoids
                // stacking a second copy of this screen.
                navController.navigate(route, NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setRestoreState(false)
                    .setPopUpTo(R.id.step1_fragment, true)
                    .setEnterAnim(androidx.navigation.ui.R.anim.nav_default_enter_anim)
                    .setExitAnim(androidx.navigation.ui.R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(androidx.navigation.ui.R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(androidx.navigation.ui.R.anim.nav_default_pop_exit_anim)
                    .build())
            }
        }
    }

}
