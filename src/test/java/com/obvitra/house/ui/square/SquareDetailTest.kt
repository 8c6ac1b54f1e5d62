package com.obvitra.house.ui.square

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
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
import org.robolectric.shadows.ShadowToast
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
        val root = main.window.decorView
        val comments = { root.findViewById<RecyclerView>(R.id.recyclerView) }
        awaitMain { root.findViewById<PlayerView>(R.id.playerView)?.isShown == true && comments().childCount > 0 }
        val count = comments().adapter!!.itemCount

        root.findViewById<View>(R.id.tvPublish).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())

        root.findViewById<EditText>(R.id.etComment).setText("采光确实好 i25")
        root.findViewById<View>(R.id.tvPublish).performClick()
        awaitMain { comments().adapter!!.itemCount == count + 1 }

        val like = root.findViewById<TextView>(R.id.tvThumbsUp)
        like.performClick()
        awaitMain { like.isSelected }

        root.findViewById<View>(R.id.layoutUser).performClick()
        awaitMain { main.navController.currentDestination?.route == "user/homepage?uid={uid}&uip={uip}" }
        assertTrue(main.navController.currentBackStackEntry?.arguments?.getString("uid") == "u1")
    }
}
