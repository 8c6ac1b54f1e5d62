/*
 * Shows a LoadingFragment over the current screen while an HTTP call runs, but only when that
 * screen's class name contains Publish or Remark. As an activity lifecycle callback, it keeps a
 * weak reference to the last activity created, started or resumed. As an OkHttp event listener, it
 * reacts to the start and end of each call. OkHttp may report events from any thread, so each
 * event posts its work to the main looper, and dialogCache is read and written only there, keyed
 * by call.
 */
package jetpack.aac.remote_data_source.okhttp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.EventListener

class UIEventListener : EventListener(), Application.ActivityLifecycleCallbacks {
    private var reference: WeakReference<FragmentActivity>? = null
    private val handler = Handler(Looper.getMainLooper())
    private val dialogCache = mutableMapOf<Call, DialogFragment>()

    override fun callStart(call: Call) {
        super.callStart(call)
        if (reference?.get()?.javaClass?.name?.contains("Publish") == true ||
            reference?.get()?.javaClass?.name?.contains("Remark") == true) {
            (reference?.get() ?: return).also {
                handler.post {
                    val fragment = LoadingFragment()
                    dialogCache[call] = fragment
                    // A screen whose state is saved would throw on showNow: it gets the dialog once
                    // it is started again, if the call still runs then.
                    it.lifecycleScope.launch {
                        it.withStarted {
                            // The identity check skips a fragment whose call has already ended and
                            // been removed from the cache.
                            if (dialogCache[call] === fragment) fragment.showNow(it.supportFragmentManager, null)
                        }
                    }
                }
            }
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // A call that never got a dialog finds nothing here, and nothing happens. The screen may
        // be stopped by now, so the dismiss allows state loss.
        handler.post {
            val fragment = dialogCache.remove(call)
            // A fragment still waiting for its screen to start is not added yet, and removing it
            // from the cache is enough to keep it from showing.
            if (fragment?.isAdded == true) fragment.dismissAllowingStateLoss()
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        handler.post {
            val fragment = dialogCache.remove(call)
            if (fragment?.isAdded == true) fragment.dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An activity that is not a FragmentActivity stores a reference to null, so callStart
        // shows nothing while it is current.
        reference = WeakReference(activity as? FragmentActivity)
    }

    override fun onActivityStarted(activity: Activity) {
        reference = WeakReference(activity as? FragmentActivity)
    }

    override fun onActivityResumed(activity: Activity) {
        reference = WeakReference(activity as? FragmentActivity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
