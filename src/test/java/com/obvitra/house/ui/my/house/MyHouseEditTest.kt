package com.obvitra.house.ui.my.house

import android.os.Looper
import android.widget.EditText
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.my.house.publish.Step1Fragment
import com.obvitra.house.ui.square.P7StandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** 我的房源 (user/house/list) from MainActivity: u1's listings, and the publish step 1 form of one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyHouseEditTest {
    private val standIn = P7StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun theListShowsTheHousesAndStepOneTheStoredValues() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        putAgreed(standIn.app, true)
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login("13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
        main.navController.popBackStack()
        val host = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        fun page() = host.fragments.last { it !is DialogFragment }

        MyHouseFragment.navigate(main.navController, "110000")
        standIn.awaitMain(15_000) { page() is MyHouseFragment && page().requireView().findViewById<RecyclerView>(R.id.recycler_view).childCount > 0 }
        // The row's 编辑 shows for review state 002007 only; the stand-in keeps 097001: opened as its tap opens it.
        Step1Fragment.navigate(main.navController, "110000", "h1001")
        standIn.awaitMain(15_000) { page().view?.findViewById<EditText>(R.id.et_price)?.text?.toString() == "228" }
    }
}
