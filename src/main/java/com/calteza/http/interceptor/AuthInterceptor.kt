/*
 * Adds the operate headers and Authorization to every OkHttp request and replaces the body of
 * unsuccessful responses. The same object also follows activities. It registers itself as a
 * receiver for the HTTP-code action when each activity is created and unregisters when that
 * activity is destroyed. It also keeps a weak reference to the newest activity.
 */
package com.calteza.http.interceptor

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ToastUtils
import com.calteza.http.OPERATE_CLIENT
import com.calteza.http.OPERATE_TYPE
import com.calteza.storage.LoginHelper
import java.lang.ref.WeakReference
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

/**
 * One instance is the OkHttp interceptor, the broadcast receiver and the activity lifecycle
 * callback, so the same receiver object is registered with every activity.
 */
class AuthInterceptor : BroadcastReceiver(), Interceptor, Application.ActivityLifecycleCallbacks {
    private var reference: WeakReference<Activity>? = null
    /**
     * onReceive compares the incoming intent's action against this same value, and
     * onActivityCreated filters on it.
     */
    private val ACTION_HTTP = "com.obvitra.house.action.HTTP_CODE"
    private val EXTRA_HTTP_CODE = "com.obvitra.house.extra.HTTP_CODE"
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && ACTION_HTTP == intent.action) {
        }
    }

    /**
     * Built on first use and bound to the main looper, so the toast always runs on the UI thread,
     * whichever thread posts the message.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper()) { msg ->
            val act = msg.obj as? Activity
            ToastUtils.showShort("what=${msg.what}")
            // Returning true for what 0 or 1 marks the message handled, so Handler.handleMessage
            // runs only for other values.
            return@Handler msg.what == 1 || msg.what == 0
        }
    }

    /**
     * isSuccessful is true only for codes 200 to 299, so a 304 and a 401 both get the replacement
     * body. The old body is closed first so its connection is released.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no stored authorization, an empty Authorization header is still sent.
        val auth = LoginHelper.getAuthorization() ?: ""
        // addHeader appends rather than replaces, so a request that already carries one of these
        // headers goes out with both values.
        var response = chain.proceed(
            chain.request().newBuilder()
                .addHeader("OperateType", OPERATE_TYPE)
                .addHeader("OperateClient", OPERATE_CLIENT)
                .addHeader("Authorization", auth)
                .build()
        )
        // Replace failed responses with a generic error body
        if (!response.isSuccessful) response = response.also { it.body?.close() }.newBuilder()
            .body(
                JSONObject()
                    .put("code", -1)
                    .put("message", "")
                    .put("data", Any())
                    .toString()
                    .toResponseBody()
            ).build()
        // Non-2xx responses keep their status and headers, and only the body becomes code -1, so
        // Bean parsers see an error code.
        return response
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Holds only the most recently created activity, weakly, so it can still be collected.
        reference = WeakReference(activity)
        // Each registration is paired with the unregister in onActivityDestroyed.
        activity.registerReceiver(this, IntentFilter(ACTION_HTTP))
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if this object was never registered with
     * that activity, so it relies on onActivityCreated having run for the same activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        activity.unregisterReceiver(this)
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing.
     */
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityResumed(activity: Activity) {}
}
