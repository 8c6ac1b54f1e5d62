/*
 * Runs the onboarding screen: a ViewPager2 shows three drawable images through OnboardingAdapter.
 * Tapping the launch button on the final page stores false under key in the app's DataStore, pops
 * this screen and posts 2 to the shared view model's semaphore. On view creation it sends an empty
 * fragment result under its own class name, and it navigates up whenever Intention1Fragment
 * delivers a result. The binding exists only between onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.app.onboarding

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.obvitra.house.R
import com.obvitra.house.dataStore
import com.obvitra.house.databinding.FragmentOnboardingBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.viewmodel.MainViewModel
import kotlinx.coroutines.launch

class OnboardingFragment : Fragment() {

    companion object {
        val requestKey: String = OnboardingFragment::class.java.name

        /**
         * Builds a new key on each read; keys with the same name are equal, so every read refers
         * to the same stored flag.
         */
        val key: Preferences.Key<Boolean>
            get() = booleanPreferencesKey("show_onboarding_fragment")

        fun navigate(navController: NavController) {
            val route = navController
                .context
                .resources
                .getString(R.string.route_onboarding)
            // The route string becomes a URI with an empty encoded query, and navigation happens
            // only if the graph has a deep link matching it; otherwise the call does nothing.
            val uri = NavDestination
                .createRoute(route)
                .toUri()
                .buildUpon()
                .encodedQuery("")
                .build()
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, getNavOptions())
            }
        }
    }

    private var _binding: FragmentOnboardingBinding? = null

    private val viewModel: MainViewModel by activityViewModels()

    private val binding: FragmentOnboardingBinding
        get() = _binding!!

    private val navController: NavController
        get() = this.findNavController()

    // Only the launch button on the last page finishes onboarding.
    private val onboardingAdapter = OnboardingAdapter {
        binding.viewPager2.adapter?.apply {
            // With three pages, a tap counts only when currentItem is 2, since 2 + 1 equals
            // itemCount 3.
            if (binding.viewPager2.currentItem + 1 == itemCount) write()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResult(requestKey, bundleOf())
        setFragmentResultListener(Intention1Fragment.requestKey) { _, _ ->
            navController.navigateUp()
        }
        binding.viewPager2.adapter = onboardingAdapter
        with(requireContext().resources) {
            listOf(
                R.drawable.ic_fsh_onboarding_1,
                R.drawable.ic_fsh_onboarding_2,
                R.drawable.ic_fsh_onboarding_3
            ).map {
                // Turns each drawable id into an android.resource URI built from package, type and
                // entry name, which Glide loads like any other Uri.
                Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(getResourcePackageName(it))
                    .appendPath(getResourceTypeName(it))
                    .appendPath(getResourceEntryName(it))
                    .build()
            }
        }.also {
            onboardingAdapter.submitList(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun write(context: Context = requireContext()) {
        // The edit is launched in a coroutine, so the pop and the semaphore post below run without
        // waiting for it to finish.
        viewLifecycleOwner.lifecycleScope.launch {
            context.dataStore.edit { it[key] = false }
        }
        navController.popBackStack()
        viewModel.semaphore.postValue(2)
    }
}
