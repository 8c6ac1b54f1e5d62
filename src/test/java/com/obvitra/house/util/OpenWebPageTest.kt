package com.obvitra.house.util

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** openWebPage on a device whose default browser is some other app and that has no stock browser. */
@RunWith(RobolectricTestRunner::class)
class OpenWebPageTest {

    @Test
    fun thePageOpensInTheDefaultBrowser() {
        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(app).checkActivities(true) // a start of an intent nothing answers throws, as on a device
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }

        app.openWebPage("https://elsewhere.example/h5/news?id=7")

        val started = shadowOf(app).nextStartedActivity
        assertEquals("/h5/news", started?.data?.path)
    }
}
