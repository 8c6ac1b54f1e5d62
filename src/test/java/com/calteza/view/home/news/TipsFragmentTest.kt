/*
 * Checks that coming back to TipsFragment from a page stacked over it loads the tips a second
 * time, yet shows the same number of rows. HttpClient's shared Retrofit is pointed at a local
 * ApiServer, with callbacks posted to the main looper. An observer on the activity's NewsViewModel
 * counts each emission. Because of this, fetched == 1 and fetched == 2 mark the first and second
 * responses. The saved Retrofit is put back after each test.
 */
package com.calteza.view.home.news

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calteza.common.activity.Extras
import com.calteza.common.activity.UIController
import com.calteza.http.HttpClient
import com.calteza.model.bean.response.NewsBean
import com.calteza.view.R
import com.calteza.viewmodel.NewsViewModel
import com.obvitra.house.ui.house.waitUntil
import com.obvitra.stub.api.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tips list (购房小知识), its tips read from the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class TipsFragmentTest {
    /**
     * Port 0 lets the system pick a free port, and baseUrl() later reports the address actually
     * bound.
     */
    private val server = ApiServer.start(0)
    private val retrofit = HttpClient.retrofit

    @After
    fun stop() {
        HttpClient.retrofit = retrofit
        server.stop()
    }

    @Test
    fun backFromAnotherPageEachTipShowsOnce() {
        // Answers arrive on the main thread, as Retrofit delivers them on a device.
        val main = Handler(Looper.getMainLooper())
        // newBuilder keeps the rest of the existing configuration and changes only the base URL
        // and the thread callbacks run on.
        HttpClient.retrofit = retrofit.newBuilder().baseUrl(server.baseUrl()).callbackExecutor { main.post(it) }.build()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, UIController::class.java).putExtra(Extras.KEY_NAME, TipsFragment::class.java.name)
        val activity = Robolectric.buildActivity(UIController::class.java, intent).setup().get()
        var fetched = 0
        // The observer's owner is the activity, so it keeps counting while the fragment's view is
        // destroyed and made again.
        ViewModelProvider(activity).get(NewsViewModel::class.java).observeTips(activity, Observer<NewsBean> { fetched++ })
        val tips = activity.supportFragmentManager.fragments.single() as TipsFragment
        // The view is looked up on each call, because after the pop the fragment has a new view
        // and the old RecyclerView is gone.
        fun rows() = tips.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount

        waitUntil("the tips") { fetched == 1 }
        val shown = rows()
        assertTrue(shown > 0)
        // Another page over it on the back stack, then back: the tips list's view is made again.
        activity.supportFragmentManager.beginTransaction().replace(tips.id, Fragment()).addToBackStack(null).commit()
        // The commit only runs later, so without this the pop below would find nothing on the back
        // stack.
        activity.supportFragmentManager.executePendingTransactions()
        activity.supportFragmentManager.popBackStackImmediate()
        waitUntil("the tips again") { fetched == 2 }
        // If the second load were added to the first, the count would be about double the first.
        // For example, 5 tips would show 10 rows.
        assertEquals(shown, rows())
    }
}
