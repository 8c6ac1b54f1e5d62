package com.obvitra.house.route

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.stub.api.ApiServer
import com.obvitra.house.data.repository.MainRepository
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The home's 金刚区 and banners, and the 「大家都在问~」 bar, as the stand-in serves them: each entry's
 * Router code, followed on MainActivity's own graph, opens the screen the entry names.
 */
@RunWith(RobolectricTestRunner::class)
class HomeEntriesTest {
    private val standIn = MyStandIn()
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        standIn.stop()
        // the app's DataStore outlives the test: later tests start as a first run again
        runBlocking { context.dataStore.edit { it.remove(OnboardingFragment.key); it.remove(Intention1Fragment.key) } }
    }

    /** MainActivity of a returning user (agreed, onboarding and intention seen) on the stand-in. */
    private fun main(): MainActivity {
        context.getSharedPreferences("fsh_base_url", Context.MODE_PRIVATE).edit()
            .putString("api_base_url", standIn.server.baseUrl()).putString("h5_base_url", standIn.server.h5BaseUrl()).commit()
        putAgreed(context, true)
        runBlocking { context.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return main
    }

    @Test
    fun eachNoticeOpensItsTargetAndTheUpdateDownloads() {
        standIn.login("13800000001")
        val nav = main().navController
        val notices = runBlocking {
            listOf("1", "2").flatMap { standIn.webservice.getSocialList(mapOf("type" to it, "pageNo" to 1, "pageSize" to 20)).data!!.data!! }
        }
        assertEquals(6, notices.size)
        for (notice in notices) {
            Router.navigate(nav, notice.towordType, notice.towordUrl)
            // no 「App升级」 fallback: each opens its screen (or, for 009009, its web page)
            assertTrue(notice.id, nav.currentDestination?.route != nav.graph.startDestinationRoute)
            nav.popBackStack(nav.graph.startDestinationRoute!!, false)
        }
        // 版本更新 → 立即更新 downloads the version's file
        val version = runBlocking { MainRepository(standIn.webservice).getVersion(1, "1.0").getOrThrow() }
        val code = OkHttpClient().newCall(Request.Builder().url(version!!.httpUrl!!).build()).execute().use { it.code }
        assertEquals(200, code)
    }

    @Test
    fun theMapOpensAndStaysOpen() {
        val nav = main().navController
        Router.navigate(nav, "009052", "city_id=110000")
        // the map's subway search (ui/map/Poi) is destroyed right after it is sent: nothing comes back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(nav.currentBackStack.value.any { it.destination.route?.startsWith("map/house/index") == true })
    }

    @Test
    fun eachHomeEntryOpensTheScreenItNames() {
        val main = main()
        val nav = main.navController
        val repository = HomeRepository(standIn.webservice)
        val entries = runBlocking { listOf("040016", "040004", "040023").flatMap { repository.getBannerList(it).getOrThrow() } }
        val opened = entries.associate { entry ->
            Router.navigate(nav, entry.towordType, entry.towordUrl)
            val route = nav.currentDestination?.route?.substringBefore("?")
            nav.popBackStack(nav.graph.startDestinationRoute!!, false)
            entry.name to route
        }
        assertEquals("FirstHandHouseFragment", opened["新房"])
        assertEquals("FirstHandHouseFragment", opened["新房专区"])
        assertEquals("community_list", opened["小区"])
        assertEquals("qa_list", opened["问答"])
        assertEquals("news/index", opened["资讯"])
        // the bar of the 「大家都在问~」 sheet
        assertEquals(listOf("qa_list", "community_list"), listOf(opened["找房问答"], opened["小区圈子"]))
    }
}
