/*
 * Home screen of the publishing area that offers four entry points, each gated on login. Every
 * click first asks UserHelper whether a user is logged in. If not, it hands the NavController to
 * LoginHelper; otherwise it navigates to the target screen and, for three of the four, records a
 * click with Track. The view binding lives only between onCreateView and onDestroyView, and system
 * bar insets become padding once the view exists.
 */
package com.obvitra.house.ui.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentHHomeBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.track.Track
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HHomeFragment : Hilt_HHomeFragment() {

    companion object {
        fun navigate(navController: NavController) {
            navController.navigate("h_home_fragment")
        }
    }

    private var _binding: FragmentHHomeBinding? = null
    private val binding: FragmentHHomeBinding
        get() = checkNotNull(_binding)

    private val navController: NavController
        get() = findNavController()

    /**
     * Read through UserHelper at each access, so the id passed to the form screens reflects the
     * user at click time, after any login.
     */
    private val uid: String
        get() = UserHelper.getUserId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentHHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The top inset pads the app bar and the bottom inset pads the root, so the toolbar
            // sits below the status bar and content clears the navigation bar; the insets are
            // returned unconsumed for child views.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.updatePadding(top = systemBarInsets.top)
                root.updatePadding(bottom = systemBarInsets.bottom)
                insets
            }
            // When the current destination's route is h_1228_nav, the toolbar is not bound to the
            // NavController, so it gets no title or up button from navigation.
            if (navController.currentDestination?.route != "h_1228_nav") {
                toolbar.setupWithNavController(navController)
            }
            // The four listeners share one pattern: a login check, then navigation, then tracking,
            // which is only recorded once navigation has been requested.
            ivSale.setOnClickListener {
                if (!UserHelper.isLogged()) {
                    LoginHelper.login(navController)
                } else {
                    HSaleHomeFragment.navigate(navController)
                    Track.app_button_click("005", "005001")
                }
            }
            ivRent.setOnClickListener {
                if (!UserHelper.isLogged()) {
                    LoginHelper.login(navController)
                } else {
                    // Passes the same uid and fixed code as the manager form below; only the uid
                    // varies, following the logged-in user.
                    HFormRentFragment.navigate(navController, uid, "110000")
                    Track.app_button_click("005", "005002")
                }
            }
            ivManager.setOnClickListener {
                if (!UserHelper.isLogged()) {
                    LoginHelper.login(navController)
                } else {
                    HFormManagerFragment.navigate(navController, uid, "110000")
                    Track.app_button_click("005", "005003")
                }
            }
            // Unlike the other three entries, opening the list records no tracking event.
            tvResList.setOnClickListener {
                if (!UserHelper.isLogged()) {
                    LoginHelper.login(navController)
                } else {
                    HPropertyListFragment.navigate(navController)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so binding access after destruction fails fast instead of touching a dead view.
        _binding = null
    }
}
