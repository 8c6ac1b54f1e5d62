package com.obvitra.house.ui.square

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.my.MyStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The square's post page (square/detail/{type}/{id}) from MainActivity: its media3 player, its
 * comments, a comment sent (an empty one refused), a like, and the poster's homepage.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SquareDetailTest {
    private val standIn = MyStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun aVideoPostPlaysTakesACommentAndALikeAndOpensThePostersHomepage() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("fsh_base_url", 0).edit().putString("api_base_url", standIn.server.baseUrl())
            .putString("h5_base_url", standIn.server.h5BaseUrl()).commit()
        putAgreed(app, true)
        runBlocking { app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login("13900000251")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        main.navController.navigate("square/detail/0/p201")
        shadowOf(Looper.getMainLooper()).idle()
        val root = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .last { it !is DialogFragment }.requireView()
        val comments = { root.findViewById<RecyclerView>(R.id.recyclerView) }
        await { root.findViewById<PlayerView>(R.id.playerView).isShown && comments().childCount > 0 }
        val count = comments().adapter!!.itemCount

        root.findViewById<View>(R.id.tvPublish).performClick()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(count, comments().adapter!!.itemCount)

        root.findViewById<EditText>(R.id.etComment).setText("采光确实好 i25")
        root.findViewById<View>(R.id.tvPublish).performClick()
        await { comments().adapter!!.itemCount == count + 1 }

        val like = root.findViewById<TextView>(R.id.tvThumbsUp)
        like.performClick()
        await { like.isSelected }

        root.findViewById<View>(R.id.layoutUser).performClick()
        await { main.navController.currentDestination?.route == "user/homepage?uid={uid}&uip={uip}" }
        assertTrue(main.navController.currentBackStackEntry?.arguments?.getString("uid") == "u1")
    }

    /** Runs the main looper, frames included, until [done] holds. */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (done()) return
            Thread.sleep(100)
        }
        check(done()) { "timed out" }
    }
}
