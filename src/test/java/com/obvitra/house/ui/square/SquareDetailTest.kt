package com.obvitra.house.ui.square

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.home.square.reply.ReplyDetailFragment
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import com.obvitra.house.ui.square.detail.CommentPopBackToast
import com.obvitra.house.ui.square.detail.ReplyView
import com.obvitra.house.ui.square.detail.SquareDetailFragment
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
 * comments and their count, a comment sent (an empty one refused), a like, a comment's 回复详情 (its
 * count, its one box, a reply sent) and the poster's homepage.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SquareDetailTest {
    private val standIn = MyStandIn()

    @After
    fun stop() = standIn.stop()

    /** MainActivity of the user of [phone], past the first run's steps, at its last (the update offer). */
    private fun mainAs(phone: String): MainActivity {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("fsh_base_url", 0).edit().putString("api_base_url", standIn.server.baseUrl())
            .putString("h5_base_url", standIn.server.h5BaseUrl()).commit()
        putAgreed(app, true)
        runBlocking { app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login(phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the 启动页's countdown
        await { main.navController.currentDestination?.route == "app/update/check" } // the first run's last step, before it can cover the post
        return main
    }

    @Test
    fun aVideoPostPlaysTakesACommentAReplyAndALikeAndOpensThePostersHomepage() {
        val main = mainAs("13900000251")

        main.navController.navigate("square/detail/0/p201")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last { it !is DialogFragment }.requireView() }
        val root = screen()
        val comments = { root.findViewById<RecyclerView>(R.id.recyclerView) }
        await { root.findViewById<PlayerView>(R.id.playerView).isShown && comments().childCount > 0 }
        val count = comments().adapter!!.itemCount
        val sum = { root.findViewById<TextView>(R.id.tvCommentCount).text.toString() }
        assertEquals("(1条)", sum())

        root.findViewById<View>(R.id.tvPublish).performClick()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(count, comments().adapter!!.itemCount)

        root.findViewById<EditText>(R.id.etComment).setText("采光确实好 i25")
        root.findViewById<View>(R.id.tvPublish).performClick()
        await { comments().adapter!!.itemCount == count + 1 && sum() != "(1条)" }
        assertEquals("(2条)", sum())

        val like = root.findViewById<TextView>(R.id.tvThumbsUp)
        like.performClick()
        await { like.isSelected }

        // 回复详情 of the seeded comment (the one with a reply): one box, its reply counted
        find(root) { it is ReplyView && it.isShown }!!.performClick()
        await { main.navController.currentDestination?.route == "square/reply/detail?comment_id={comment_id}&id={id}" }
        val replies = screen()
        val replySum = { replies.findViewById<TextView>(R.id.tv_reply_num).text.toString() }
        await { replySum().isNotEmpty() }
        assertEquals("(1条)", replySum())
        val boxes = mutableListOf<EditText>().also { l -> find(replies) { if (it is EditText && it.isShown) l += it; false } }
        assertEquals(1, boxes.size)
        boxes.single().setText("车位还有吗 i25")
        replies.findViewById<View>(R.id.tv_publish).performClick()
        await { replySum() == "(2条)" }
        main.navController.popBackStack()
        await { screen().findViewById<View>(R.id.layoutUser)?.isShown == true }

        screen().findViewById<View>(R.id.layoutUser).performClick()
        await { main.navController.currentDestination?.route == "user/homepage?uid={uid}&uip={uip}" }
        assertTrue(main.navController.currentBackStackEntry?.arguments?.getString("uid") == "u1")
    }

    /** u1 deletes its comment on p205 and taps the row (and its avatar) before the list has laid the removal out. */
    @Test
    fun aTapOnACommentBeingDeletedIsIgnored() {
        val main = mainAs("13800000001")

        main.navController.navigate("square/detail/0/p205")
        shadowOf(Looper.getMainLooper()).idle()
        val root = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last { it !is DialogFragment }.requireView()
        val comments = root.findViewById<RecyclerView>(R.id.recyclerView)
        await { comments.childCount > 0 }
        val row = comments.getChildAt(0)
        find(row) { it is TextView && it.text.toString() == "删除" }!!.performClick()
        // idle() runs no frame: the removal is known to the list but not laid out yet
        awaitMain { comments.getChildViewHolder(row).bindingAdapterPosition == RecyclerView.NO_POSITION }
        row.performClick()
        var avatar = find(row) { it is TextView && it.text.toString() == "林小北" }!!
        while (!avatar.isClickable) avatar = avatar.parent as View
        avatar.performClick()
        assertEquals("请输入评论内容", root.findViewById<EditText>(R.id.etComment).hint.toString())
        assertEquals("square/detail/{type}/{id}", main.navController.currentDestination?.route)
    }

    /** The post page closed after its post is deleted flags the page it returns to for a reload. */
    @Test
    fun aDeletedPostsPageFlagsThePageShownNext() {
        val main = mainAs("13800000001")
        main.navController.navigate("square/detail/0/p201")
        shadowOf(Looper.getMainLooper()).idle()
        val detail = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last { it !is DialogFragment }

        CommentPopBackToast(detail as SquareDetailFragment).invoke("删除成功")
        assertEquals(true, main.navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("refresh"))
    }

    /** The older 回复详情 (ui.home.square.reply; not in the graph, so added here) opened with the comment's id under "id". */
    @Test
    fun theOlderReplyDetailOpenedWithTheIdUnderIdListsThatCommentsReplies() {
        val main = mainAs("13800000001")
        val nav = main.navController
        val detail = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
            .setClassName(ReplyDetailFragment::class.java.name).apply { route = "test/reply/detail" }
        nav.graph.addDestination(detail)
        nav.navigate(detail.id, bundleOf("id" to "m301"))
        shadowOf(Looper.getMainLooper()).idle()
        val root = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last { it !is DialogFragment }.requireView()
        await { find(root.findViewById(R.id.recycler_view)) { it is TextView && it.text.toString() == "谢谢支持" } != null }
        assertEquals("(1条)", root.findViewById<TextView>(R.id.tv_reply_num).text.toString())
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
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
