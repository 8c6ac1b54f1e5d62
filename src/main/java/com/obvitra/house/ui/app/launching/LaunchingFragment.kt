/*
 * Counts down in the view's lifecycle scope and ends in finish, whether the count runs out or the
 * 跳过 text is tapped; finish is guarded by the countdown job, so it runs once. navigate is how
 * MainActivity opens this screen, through the route's deep-link URI and only when the graph has
 * it.
 */
package com.obvitra.house.ui.app.launching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentLaunchingBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动页: the first step of the first-run sequence. It shows the launch image for a few seconds
 * (or until 跳过 is tapped), leaves, and posts 1 so the host opens the next step.
 */
@AndroidEntryPoint(Fragment::class)
class LaunchingFragment : Hilt_LaunchingFragment() {

    companion object {
        /**
         * Length of the countdown: the text shows 3, 2 and 1, a second each, and then the page
         * closes.
         */
        private const val SECONDS = 3

        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_launching)
            val uri = NavDestination.createRoute(route).toUri().buildUpon().encodedQuery("").build()
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, getNavOptions())
            }
        }
    }

    private val viewModel: MainViewModel by activityViewModels()

    private var _binding: FragmentLaunchingBinding? = null
    private val binding get() = _binding!!

    private var countdown: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLaunchingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvLaunch.setOnClickListener { finish() }
        // Launched in the view's lifecycle, so the loop stops when the view is destroyed and never
        // touches the binding after it is cleared.
        countdown = viewLifecycleOwner.lifecycleScope.launch {
            for (left in SECONDS downTo 1) {
                binding.tvLaunch.text = getString(R.string.launching_skip, left)
                delay(1000)
            }
            finish()
        }
    }

    private fun finish() {
        // After a tap has cancelled the job, or once the job has completed, isActive is false and
        // later calls do nothing.
        if (countdown?.isActive != true) return
        // When finish is called from the countdown itself, cancelling its own job does not stop
        // the lines below, since they do not suspend.
        countdown?.cancel()
        viewModel.isShowLaunching.value = false
        findNavController().popBackStack()
        // Posted after popping, so the host's step 1 runs with the launch page already gone.
        viewModel.semaphore.postValue(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
