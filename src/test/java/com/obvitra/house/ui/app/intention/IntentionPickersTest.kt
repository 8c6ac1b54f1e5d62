package com.obvitra.house.ui.app.intention

import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.dataStore
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.house.HouseAdapter
import com.obvitra.house.ui.house.card.HouseCard1Fragment
import com.obvitra.stub.api.ApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * The 购房意向 wizard after start and the 精准找房 card wizard: a chip of each code-set list (购房意向 3117,
 * price, layout) enables 下一步, whose choice reaches the stand-in and opens the matching houses, which the
 * wizard's 一键收藏 collects.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntentionPickersTest {
    private val driver = MainDriver()
    private val standIn get() = driver.standIn
    /**
     * Created with the test instance, so the log is redirected before any request; the PrintStream
     * flushes on every write so the buffer is current, and stop restores System.out.
     */
    private val log = ByteArrayOutputStream().also { ApiServer.log = PrintStream(it, true) }

    @After
    fun stop() {
        driver.stop()
        ApiServer.log = System.out
    }

    private fun served(path: String) = log.toString().lines().any { it.contains("POST $path -> 200") }

    /** A shown view of the screen or of the dialog on it. */
    private fun shown(main: MainActivity, id: Int): View? = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window, main.window)
        .firstNotNullOfOrNull { w -> driver.find(w.decorView) { it.id == id && it.isShown } }

    private fun await(main: MainActivity, id: Int): View {
        standIn.awaitMain(15_000) { shown(main, id) != null }
        return shown(main, id)!!
    }

    /** Taps the chip [row] of the list [id] as a user taps it (the row's own click listener). */
    private fun tapChip(main: MainActivity, id: Int, row: Int = 0) {
        val list = await(main, id) as RecyclerView
        // The list can be shown before its rows are bound; this waits until row index row exists.
        standIn.awaitMain(15_000) { list.childCount > row }
        // The chip text view is tapped, and tap climbs to the clickable row, so the row's own
        // listener runs.
        driver.tap(driver.find(list.getChildAt(row)) { it.id == R.id.tv_info_name }!!)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(intentionSeen: Boolean): MainActivity = with(driver) {
        // Cleared so a choice stored by an earlier test cannot prefill the wizard.
        SPUtils.getInstance("IntentionActivity").clear()
        firstRunSeen()
        // firstRunSeen marks the wizard seen with false; setting true makes it appear again on
        // launch.
        if (!intentionSeen) runBlocking { standIn.app.dataStore.edit { it[Intention1Fragment.key] = true } }
        standIn.login("13800000001")
        launch()
        await(main, R.id.tv_negative).performClick() // 以后再说 (a newer version is seeded)
        main
    }

    @Test
    fun theIntentionWizardSendsTheChosenChips() {
        val main = start(intentionSeen = false)
        // After launch either an advertisement or the wizard's first step comes up; the ad is
        // closed when present.
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/advertisement" || main.navController.currentDestination?.route == "house/intention/1" }
        if (main.navController.currentDestination?.route == "app/advertisement") await(main, R.id.iv_close).performClick()
        await(main, R.id.iv1).performClick() // 我要买房
        tapChip(main, R.id.rv_intention)
        tapChip(main, R.id.rv_price, 1) // 200-300万
        tapChip(main, R.id.rv_count) // 一室
        val next = await(main, R.id.iv_next_step)
        assertTrue("下一步 enabled", next.isEnabled)
        next.performClick()
        standIn.awaitMain(15_000) { main.navController.currentDestination?.id == R.id.intention3_fragment }
        // The first rv_intention chip is passed on as intentionStr "117001", and the insert call
        // must have been answered.
        assertEquals("117001", main.navController.currentBackStackEntry?.arguments?.getString("intentionStr"))
        assertTrue(served("/business/businessUserIntention/insert"))
        // step 3: the recommended houses, without 暂无数据, collected at once by 一键收藏
        val houses = await(main, R.id.recycler_view) as RecyclerView
        standIn.awaitMain(15_000) { houses.childCount > 0 }
        val collect = await(main, R.id.iv_collect)
        standIn.awaitMain(15_000) { collect.isEnabled }
        assertEquals(null, shown(main, R.id.tv_empty))
        // The ids of the houses loaded so far, read before collecting, so every listed house must
        // come back from the collect list.
        val ids = (houses.adapter as HouseAdapter).snapshot().items.map { it.houseId }
        collect.performClick()
        // Waits for the collect request by its path and query prefix in the log; no status is
        // checked here.
        standIn.awaitMain(15_000) { log.toString().contains("/business/house/collect/insertAllCollect?houseIds=") }
        val collected = runBlocking { standIn.webservice.getCollectList(mapOf("pageNo" to 1, "pageSize" to 100)) }.data?.data.orEmpty().map { it.houseId }
        assertTrue("$ids in $collected", collected.containsAll(ids))
    }

    @Test
    fun theCardWizardCarriesTheChosenChipsToItsHouses() {
        val main = start(intentionSeen = true)
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "home/index" }
        HouseCard1Fragment.navigate(main.navController) // 二手房's 精准找房 (HouseFragment, which the graph doesn't host)
        tapChip(main, R.id.rv_intention)
        await(main, R.id.iv_next_step).apply { assertTrue("下一步 enabled", isEnabled) }.performClick()
        // startsWith because the card routes carry arguments after their names.
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route?.startsWith("house/card/2") == true }
        for (list in listOf(R.id.rv_price, R.id.rv_count)) tapChip(main, list)
        await(main, R.id.iv_next_step).apply { assertTrue("下一步 enabled", isEnabled) }.performClick()
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route?.startsWith("house/card/3") == true }
        assertEquals("117001", main.navController.currentBackStackEntry?.arguments?.getString("intentionStr"))
        standIn.awaitMain(15_000) { served("/business/house/info/searchHouse") }
    }
}
