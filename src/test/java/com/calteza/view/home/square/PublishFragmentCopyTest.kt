/*
 * Checks that tapping publish with only text typed sends a multipart request carrying that text
 * and a type part whose value is 2. An interceptor on a fresh OkHttp client records each request
 * and then throws. The call therefore fails before any network use, and the test reads the
 * recorded body.
 */
package com.calteza.view.home.square

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.calteza.common.activity.Extras
import com.calteza.common.activity.UIController
import com.calteza.http.HttpClient
import com.calteza.view.R
import com.obvitra.house.ui.house.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/** The older publish page (PublishFragmentCopy) sending what was typed. */
@RunWith(RobolectricTestRunner::class)
class PublishFragmentCopyTest {
    /**
     * HttpClient.retrofit is process-wide, so the original is kept for restore() to put back.
     */
    private val retrofit = HttpClient.retrofit

    @After
    fun restore() {
        HttpClient.retrofit = retrofit
    }

    @Test
    fun publishingTextAloneSendsTheTypedText() {
        val sent = mutableListOf<Request>()
        // The request is caught before it leaves; no server answers it.
        HttpClient.retrofit = retrofit.newBuilder().client(OkHttpClient.Builder().addInterceptor {
            // The interceptor runs on OkHttp's worker thread while the test thread polls the list,
            // so both sides lock on it.
            synchronized(sent) { sent += it.request() }
            // Throwing an IOException here ends the call as a network failure, so nothing is sent.
            throw IOException("caught")
        }.build()).build()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, UIController::class.java).putExtra(Extras.KEY_NAME, PublishFragmentCopy::class.java.name)
        val page = Robolectric.buildActivity(UIController::class.java, intent).setup().get().supportFragmentManager.fragments.single()

        page.requireView().findViewById<EditText>(R.id.et_content).setText("采光很好")
        page.requireView().findViewById<View>(R.id.tv_publish).performClick()
        waitUntil("the publish request") { synchronized(sent) { sent.isNotEmpty() } }

        // writeTo serializes the multipart body into an okio Buffer. single() fails if more than
        // one request was made.
        val body = Buffer().also { sent.single().body!!.writeTo(it) }.readUtf8()
        // Multipart parts use CRLF line ends. The type part therefore reads name="type", then a
        // Content-Length of 1, a blank line and the single character 2.
        assertTrue(body, "采光很好" in body && "name=\"type\"\r\nContent-Length: 1\r\n\r\n2" in body)
    }
}
