/*
 * Hosts the app's navigation and bottom bar, and drives the first-run steps. onCreate puts the
 * version extras before MainViewModel is first read, installs the nav host once, and adds the bar.
 * It then starts two collectors: one draws the bar's UI state onto BottomNavigation, and the other
 * reads the nav back stack to set the bar's visibility and selected tab. MainViewModel.semaphore
 * carries the first-run step numbers: each number opens its step or, when that step is not due,
 * posts the following number at once. Tab taps, the screens' calls (selectHome, showHomeTop,
 * loginByAuth) and the HTTP-code broadcast all act through navController.
 */
package com.obvitra.house.app

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.blankj.utilcode.util.AppUtils
import com.obvitra.house.R
import com.obvitra.house.applyLightTheme
import com.obvitra.house.dataStore
import com.obvitra.house.navigation.FshDynamicNavHostFragment
import com.obvitra.house.databinding.ActivityMainBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.app.HttpReceiver
import com.obvitra.house.ui.app.launching.LaunchingFragment
import com.obvitra.house.ui.login.PhoneNumberAuth
import com.obvitra.house.ui.main.BottomNavigation
import com.obvitra.house.ui.main.BottomNavigationViewModel
import com.obvitra.house.ui.main.BottomNavigationViewModel.ItemUiState
import com.obvitra.house.ui.main.select
import com.obvitra.house.ui.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The app's one main screen: the nav host with the app's graph, the bottom bar, and the first-run
 * sequence (启动页 → 引导页 → 隐私政策 → 版本更新 → 广告 → 购房意向), whose steps each post the next
 * number to [MainViewModel.semaphore] when they close.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    companion object {
        /**
         * The action that httpReceiver is registered for in onCreate; the receiver is not
         * exported, so only broadcasts sent from within the app reach it.
         */
        const val ACTION_HTTP_CODE = "com.obvitra.house.action.HTTP_CODE"

        /** How long the one-click login waits for the operator's token (as its pre-fetch does). */
        private const val LOGIN_TIMEOUT_MS = 5000

        /** DataStore flags written by the steps themselves (OnboardingFragment, Intention1Fragment). */
        private val KEY_SHOW_ONBOARDING = booleanPreferencesKey("show_onboarding_fragment")
        private val KEY_SHOW_INTENTION = booleanPreferencesKey("show_intention1_fragment")

        /** Opens the app at [url] (a pushed or in-app message link); the host routes the intent's data. */
        @JvmStatic
        fun start(context: Context, url: String?) {
            val intent = Intent(context, MainActivity::class.java)
                .setData(url?.let(Uri::parse))
            // A context that is not an Activity has no task to start the activity in, so NEW_TASK
            // is added; a null url leaves the intent without data.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily on first read, and its saved state takes the intent's extras at that moment,
     * so onCreate must put the version extras before anything reads viewModel.
     */
    private val viewModel: MainViewModel by viewModels()
    private val bottomNavigationViewModel: BottomNavigationViewModel by viewModels()

    /** Runs actions that need a runtime permission (the web pages' 打电话). */
    val permissionHelper = PermissionHelper(this)

    /**
     * HttpReceiver acts only when the context it is handed is MainActivity (it navigates with its
     * navController), so the broadcast is passed on with this activity as its context.
     */
    private val httpReceiver = object : BroadcastReceiver() {
        private val receiver = HttpReceiver()
        override fun onReceive(context: Context?, intent: Intent?) = receiver.onReceive(this@MainActivity, intent)
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var bottomNavigation: BottomNavigation

    /**
     * Set by the home feed; while it is null, a re-tap on 首页 showing 回到顶部 does nothing.
     */
    private var onScrollToHomeTopListener: (() -> Unit)? = null

    /**
     * Looked up on each read, so it also finds the host that the fragment manager restores after
     * the activity is re-created.
     */
    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    val navController: NavController
        get() = navHostFragment.navController

    /** Routes of the bottom bar's tabs (their start destinations), by tab position. */
    private val tabRoutes = mapOf("home/index" to 0, "mall/index" to 1, "h_1228_nav" to 3, "user/index" to 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MainViewModel's update check reads the installed version from its saved state (the
        // intent's extras); 012003 is the app type of this (Android) app, as in its boot report.
        intent.putExtra("version", AppUtils.getAppVersionCode())
            .putExtra("versionName", AppUtils.getAppVersionName())
            .putExtra("type", "012003")
        window.applyLightTheme()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on a fresh start: after a re-creation, the fragment manager restores the host it
        // saved. commitNow makes navController usable in the lines below, which read its back
        // stack and current destination at once.
        if (savedInstanceState == null) {
            // The host builds the app's graph in code (navigation/Index.kt) and opens the
            // intent's link, if any.
            val host = FshDynamicNavHostFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }

        bottomNavigation = BottomNavigation(
            this,
            onItemClick = ::onBottomItemClick,
            // The centre button opens 大家都在问 (the 选房卡 sheet).
            onCenterClick = { navigateIfInGraph("center_1228_dialog") },
        )
        binding.layoutBottomBar.addView(
            bottomNavigation,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // While the activity is STARTED, each UI state (selected index and items) is redrawn on
        // the bar; collection stops when the activity stops and starts again when it restarts.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bottomNavigationViewModel.uiState.collect {
                    bottomNavigation.dispatchUiState(it.selectedIndex, it.list)
                }
            }
        }
        // Posted so that the height is read after the bar has been laid out; read at once, it
        // would still be 0.
        bottomNavigation.post { viewModel.bottomNavHeight.value = bottomNavigation.height }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Example: for a stack of graph, home/index and a dialog, the screen is
                // home/index, so the bar shows with tab 0 selected; for graph and a detail page,
                // it hides; for the graph alone, the screen is null and the bar shows.
                navController.currentBackStack.collect { entries ->
                    // The bar shows on the tabs' own screens only (and over an empty host); a
                    // dialog leaves the screen under it as it is.
                    val screen = entries.lastOrNull {
                        it.destination !is NavGraph && it.destination !is DialogFragmentNavigator.Destination
                    }?.destination
                    // tabRoutes has no position 2, so the label-less centre cell is never selected
                    // from the back stack.
                    val tab = screen?.let { tabRoutes[it.route] }
                    binding.layoutBottomBar.visibility =
                        if (screen == null || tab != null) View.VISIBLE else View.GONE
                    // Keeps the bar's selection in step with back navigation as well as with taps.
                    if (tab != null) bottomNavigationViewModel.setValue(tab)
                }
            }
        }

        // Every step number posted by a step's screen, or by onFirstRunStep itself, runs the next
        // step here.
        viewModel.semaphore.observe(this) { step -> onFirstRunStep(step) }
        // Starts the sequence only on a fresh start, and only when the host has not already opened
        // 启动页, so the page is not stacked twice.
        if (savedInstanceState == null &&
            navController.currentDestination?.route != getString(R.string.route_launching)
        ) {
            LaunchingFragment.navigate(navController)
        }

        // Paired with the unregisterReceiver in onDestroy; both run once per activity instance.
        ContextCompat.registerReceiver(
            this, httpReceiver, IntentFilter(ACTION_HTTP_CODE), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the 我的 badge (unread messages).
        bottomNavigationViewModel.onResume()
    }

    override fun onDestroy() {
        unregisterReceiver(httpReceiver)
        super.onDestroy()
    }

    /**
     * Opens the step after [step]: each step that is not due (already seen, already agreed, no
     * update, no ad) is passed over by posting its own number.
     */
    private fun onFirstRunStep(step: Int) {
        // Numbers other than 1 to 6 do nothing.
        when (step) {
            // 启动页 closed → 引导页 (until it has been seen once)
            1 -> lifecycleScope.launch {
                // first() reads the stored preferences once; a missing flag counts as true, so a
                // fresh install shows the 引导页.
                val show = dataStore.data.first()[KEY_SHOW_ONBOARDING] ?: true
                // return@launch leaves the next number to the 引导页, which posts it when it closes;
                // when the flag is false or the route is not in the graph, 2 is posted here at
                // once.
                if (show && navigateIfInGraph(getString(R.string.route_onboarding))) return@launch
                viewModel.semaphore.value = 2
            }
            // 引导页 closed → 隐私政策 (until agreed)
            2 -> if (isAgreed(this) || !navigateIfInGraph(getString(R.string.route_privacy_policy))) {
                viewModel.semaphore.value = 3
            }
            // 隐私政策 agreed → 版本更新 (when the server advises or demands one)
            3 -> viewModel.isShowUpdate.observeOnce { show ->
                if (!show || !navigateIfInGraph(getString(R.string.route_update_check))) {
                    viewModel.semaphore.value = 4
                }
            }
            // 版本更新 passed → 广告 (when the server has one)
            4 -> viewModel.isShowAd.observeOnce { show ->
                if (!show || !navigateIfInGraph(getString(R.string.route_advertisement))) {
                    viewModel.semaphore.value = 5
                }
            }
            // 广告 closed → 购房意向 (until answered or skipped once)
            5 -> lifecycleScope.launch {
                val show = dataStore.data.first()[KEY_SHOW_INTENTION] ?: true
                if (show && navigateIfInGraph(getString(R.string.route_house_intention_1))) return@launch
                viewModel.semaphore.value = 6
            }
            // Sequence done: the 盯盘 notice, when a watched community has new listings.
            6 -> viewModel.showDingPanDialog { model ->
                com.obvitra.house.ui.app.DingPanDialog.show(
                    supportFragmentManager,
                    // The same route as DingPanHouseListFragment.navigate (ui/pan).
                    onPositiveClick = {
                        navController.navigate("DingPanHouseListFragment/${model.staringId}?title=盯盘推荐列表", getNavOptions())
                    },
                    name = model.name,
                )
            }
        }
    }

    /**
     * Removes itself before running block, so neither a later change of the LiveData nor a value
     * that block itself causes can run block again; because it observes with this activity,
     * delivery waits until the activity is at least STARTED.
     */
    private fun <T> androidx.lifecycle.LiveData<T>.observeOnce(block: (T) -> Unit) {
        observe(this@MainActivity, object : androidx.lifecycle.Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                block(value)
            }
        })
    }

    /**
     * Navigates to [route] when the graph has it (as the steps' own navigate functions do); false
     * when not.
     */
    private fun navigateIfInGraph(route: String): Boolean {
        // Builds the route's internal deep-link URI with an empty query, the same form
        // LaunchingFragment.navigate uses, so the check and the navigate use one URI.
        val uri = NavDestination.createRoute(route).toUri().buildUpon().encodedQuery("").build()
        // A route the graph lacks returns false here, instead of reaching navigate, which throws
        // for a URI with no match.
        if (!navController.graph.hasDeepLink(uri)) return false
        navController.navigate(uri, getNavOptions())
        return true
    }

    private fun onBottomItemClick(position: Int) {
        val list = bottomNavigationViewModel.uiState.value.list
        // A position outside the current item list is ignored.
        val item = list.getOrNull(position) ?: return
        // The centre cell has no label: the centre button drawn over it takes its taps.
        if (item.label.isEmpty()) return
        // 首页 tapped again while it shows 回到顶部 scrolls the home feed back up.
        if (position == 0 && bottomNavigationViewModel.uiState.value.selectedIndex == 0 && item.offset) {
            onScrollToHomeTopListener?.invoke()
            return
        }
        navController.select(item)
    }

    /** Switches to the 二手房 list (house graph). */
    fun selectHouse() {
        // Hands select an item that carries only the label 二手房, the same call a tab tap ends in.
        navController.select(ItemUiState(null, null, "二手房", null, null))
    }

    /** Switches to the 首页 tab. */
    fun selectHome() {
        // Takes the same path as a tap on cell 0, so when 首页 is already selected and shows 回到顶部,
        // this scrolls the feed up instead.
        onBottomItemClick(0)
    }

    /**
     * Sign-in (LoginHelper.login): the operator one-click login (ui/login/PhoneNumberAuth), which
     * falls back to the SMS-code login when its service is unavailable or fails.
     */
    fun loginByAuth() {
        // Each call makes a new PhoneNumberAuth on the current navController; LOGIN_TIMEOUT_MS
        // bounds the wait for the token.
        PhoneNumberAuth(navController).getLoginToken(LOGIN_TIMEOUT_MS)
    }

    /** The home feed's 回到顶部 action, run when 首页 is tapped while it shows the top icon. */
    fun setOnScrollToHomeTopListener(listener: () -> Unit) {
        onScrollToHomeTopListener = listener
    }

    /** Shows 回到顶部 on the 首页 tab (the feed has scrolled down). */
    fun showHomeTop() {
        // Marks cell 0 as offset; onBottomItemClick reads that flag (item.offset) to choose
        // scroll-to-top over navigation.
        bottomNavigationViewModel.onOffset(0, true)
    }

    /** Shows the 首页 icon again (the feed is back at the top). */
    fun hideHomeTop() {
        // Clears the flag, so a tap on 首页 navigates again.
        bottomNavigationViewModel.onOffset(0, false)
    }
}
