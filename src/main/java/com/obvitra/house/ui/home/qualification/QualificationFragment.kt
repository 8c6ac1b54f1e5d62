/*
 * Hosts a stepped qualification flow, with a toolbar of actions above a child container where step
 * fragments tagged "1", "2" and "3" replace one another, each given this fragment's own arguments.
 * Step 1 is added only on a fresh start, and showStep2 and showStep3 swap in the later steps.
 * Results sent here under FamilyAddFragment's key are relayed to the child manager.
 */
package com.obvitra.house.ui.home.qualification

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentQualificationBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.ui.my.contact.ContactMeDialog
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class QualificationFragment : Hilt_QualificationFragment() {
    companion object {
        val requestKey = QualificationFragment::class.java.name

        /**
         * A logged-out user is sent to login instead. Otherwise it builds the qualification route
         * with an apply_id query and navigates only if the graph declares a matching deep link,
         * doing nothing when none does. A null applyId is written into the query as the text null.
         */
        fun navigate(navController: NavController, applyId: String? = null) {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return
            }
            val uri = Uri.parse(
                NavDestination.createRoute(
                    navController.context.resources.getString(R.string.route_qualification)
                )
            ).buildUpon().encodedQuery("apply_id=$applyId").build()
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, getNavOptions())
            }
        }
    }

    private var _binding: FragmentQualificationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val navController get() = findNavController()
    private val containerViewId get() = binding.fragmentContainerView.id

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentQualificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners registered on the child manager would not receive results set for this
        // fragment, so each result is re-sent there under the same key.
        setFragmentResultListener(FamilyAddFragment.requestKey) { key, bundle ->
            childFragmentManager.setFragmentResult(key, bundle)
        }
        // After a restore, the child manager already holds whichever step was showing, found by
        // its tag, and adding step 1 then would throw away the user's place.
        var hasContent = false
        childFragmentManager.takeIf { fc ->
            fc.findFragmentByTag("1") != null
                    || fc.findFragmentByTag("2") != null
                    || fc.findFragmentByTag("3") != null
        }?.also {
            hasContent = true
        }
        if (savedInstanceState == null && !hasContent) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                replace(
                    containerViewId, Qualification1Fragment::class.java, arguments,
                    "1"
                )
            }
        }
        // Pads the bottom by the system bars' inset so content clears the navigation bar, and
        // returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navigationBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(bottom = navigationBarInsets.bottom)
            insets
        }
        binding.ivNavigateUp.setOnClickListener {
            navController.navigateUp()
        }
        binding.ivViewStatus.setOnClickListener {
            QualificationStateFragment.navigate(navController)
        }
        binding.ivViewProcess.setOnClickListener {
            WebRouter.startQualificationProcess(navController)
        }
        binding.ivContactCustomerService.setOnClickListener {
            ContactMeDialog {
                SobotChatFragment.navigate(navController)
            }.show(childFragmentManager, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The tag must stay one of those checked in onViewCreated so a restored step is recognized. No
     * back-stack entry is added, so popping does not return to the previous step.
     */
    fun showStep2() {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            replace(
                containerViewId, Qualification2Fragment::class.java, arguments,
                "2"
            )
        }
    }

    /**
     * Same rules as showStep2, for the last step.
     */
    fun showStep3() {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            replace(
                containerViewId, Qualification3Fragment::class.java, arguments,
                "3"
            )
        }
    }
}
