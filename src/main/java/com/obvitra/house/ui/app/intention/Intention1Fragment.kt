/*
 * First screen of the house-buying intention flow. It offers three choice images and a skip
 * button, stores the chosen "who" code in the "IntentionActivity" preferences, and for codes
 * 088002 and 088003 uploads the saved answers through IntentionViewModel when a user is logged in.
 * Every choice ends in the local write helper, which clears a DataStore flag, pops this screen,
 * posts 6 to MainViewModel's semaphore and then runs a follow-up. Only the first image continues
 * to Intention2Fragment, passing the code in the fragment's bundle.
 */
package com.obvitra.house.ui.app.intention

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.R
import com.obvitra.house.getDataStore
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentHouseIntention1Binding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.MainViewModel
import com.obvitra.house.ui.viewmodel.old.IntentionViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 买房意向收集第一个页面
 */
@AndroidEntryPoint(Fragment::class)
class Intention1Fragment : Hilt_Intention1Fragment() {

    companion object {

        /**
         * 请求key
         */
        val requestKey = Intention1Fragment::class.java.name

        /**
         * DataStore flag that write sets to false after any choice on this screen.
         */
        val key = booleanPreferencesKey("show_intention1_fragment")

        /**
         * 跳转方法
         */
        fun navigate(navController: NavController) {
            val intention1Dest = navController.context.resources.getString(R.string.route_house_intention_1)
            val route = NavDestination.createRoute(intention1Dest)
            // The route gets an empty encoded query so that the uri can be checked against the
            // graph's deep links.
            val uri = Uri.parse(route).buildUpon().encodedQuery("").build()
            with(navController) {
                // If no deep link in the graph matches the uri, the call returns without
                // navigating.
                if (graph.hasDeepLink(uri)) {
                    navigate(uri, getNavOptions())
                }
            }
        }
    }

    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Passing this as the owner scopes IntentionViewModel to this fragment, so
     * saveHouseIntention's LiveData lives with this screen.
     */
    private val viewModel by viewModels<IntentionViewModel>({ this })

    private var _binding: FragmentHouseIntention1Binding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    val navController get() = findNavController()


    /**
     * Collects extras across clicks; iv1 merges its "who" entry here before handing the bundle to
     * Intention2Fragment.
     */
    val bundle = bundleOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseIntention1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spu = SPUtils.getInstance("IntentionActivity")
        // The DataStore edit is launched asynchronously, while popBackStack, the semaphore post
        // and block run at once in that order, so block runs after this screen is popped and
        // before the edit is sure to have finished.
        fun write(context: Context = requireContext(), block: () -> Unit) {
            viewLifecycleOwner.lifecycleScope.launch {
                context.getDataStore().edit { settings -> settings[key] = false }
            }
            navController.popBackStack()
            // postValue hands 6 to the semaphore's observers later on the main thread.
            mainViewModel.semaphore.postValue(6)
           block()
        }
        // Skip records the same code as iv3, 088003, and goes through the same upload path.
        binding.tvSkip.setOnClickListener {
            saveHouseIntention("088003"){
                spu.put("who","088003")
                write {
                }
            }
        }
        // This choice makes no upload; it only stores the code and opens the second screen.
        binding.iv1.setOnClickListener {
            val bundle = bundleOf("who" to "088001")
            spu.put("who","088001")
            this.bundle.putAll(bundle)
            write {
                Intention2Fragment.navigate(navController, this.bundle)
            }

        }
        binding.iv2.setOnClickListener {
            saveHouseIntention("088002"){
                spu.put("who","088002")
                write {
                }
            }
        }
        binding.iv3.setOnClickListener {
            saveHouseIntention("088003"){
                spu.put("who","088003")
                write {
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * When no user is logged in, block runs at once and nothing is sent.
     */
    private fun saveHouseIntention(who: String, block: () -> Unit) {
        if (UserHelper.isLogged()) {

            val spu = SPUtils.getInstance("IntentionActivity")

            val hasConsumed = spu.getBoolean("has_consumed")

            // The intention is uploaded at most once per install: after the first successful result
            // "has_consumed" is set and later choices only run block.
            if (hasConsumed) {
                block()
            } else {
                if (!hasConsumed) {
                    val userId = UserHelper.getUserId()
                    // The device token comes from the separate "umeng_device_token" preferences
                    // file.
                    val deviceToken = SPUtils.getInstance("umeng_device_token").getString("device_token")
                    // These answers are read from keys in the same "IntentionActivity" preferences
                    // file.
                    val intentionStr = spu.getString("intentionStr")
                    val districtStr = spu.getString("districtStr")
                    val streetStr = spu.getString("streetStr")
                    val priceStr = spu.getString("priceStr")
                    val countStr = spu.getString("countStr")
                    viewModel.saveHouseIntention(
                        userId,
                        deviceToken,
                        who,
                        intentionStr,
                        districtStr,
                        streetStr,
                        priceStr,
                        countStr
                    ).observe(viewLifecycleOwner) {
                        // The flag is set only on a successful result, so a failed upload is sent again later.
                        if (it.isSuccess) spu.put("has_consumed", true)
                        // block runs on every result, so a failed upload still closes the screen.
                        block()
                    }
                }
            }
        } else {
            block()
        }
    }
}
