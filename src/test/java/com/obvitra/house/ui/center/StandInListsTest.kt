package com.obvitra.house.ui.center

import android.app.Application
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.ui.my.MyStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Lists the app reads from the stand-in: the qualification pickers' code sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInListsTest {
    private val standIn = MyStandIn()

    @After
    fun stop() = standIn.stop()

    /** The qualification's code sets (3117, 3141, 3161, 3197 are picked through their forms: IntentionPickersTest, FormPickersTest). */
    @Test
    fun thePickersCodeSetsHaveItems() = runBlocking {
        val sets = arrayOf("3058", "3137", "3138", "3139", "3140")
        val caches = FilterRepository(standIn.webservice).getRCaches(sets).getOrThrow()
        assertEquals(sets.toList(), caches.map { it.setId })
        assertTrue(caches.all { !it.listCrowCodeInfo.isNullOrEmpty() })
    }
}
