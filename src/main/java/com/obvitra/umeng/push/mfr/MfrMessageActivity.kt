/*
 * Handles a notification click routed through UmengNotifyClickActivity. onMessage reads the JSON
 * payload from the "body" extra, rebuilds a UMessage from it on the UI thread, hands it to
 * onNotificationClicked and then closes the activity.
 */
package com.obvitra.umeng.push.mfr

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.obvitra.umeng.push.onNotificationClicked
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage

import org.json.JSONException
import org.json.JSONObject

class MfrMessageActivity : UmengNotifyClickActivity() {

    companion object {
        private const val TAG = "MfrMessageActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        val bundle = intent.extras
        if (bundle != null) {
            Log.d(TAG, "bundle: $bundle")
        }
        val body = intent.getStringExtra("body")
        Log.d(TAG, "body: $body")
        // A missing or blank body skips parsing, so the activity is not finished here.
        if (!body.isNullOrBlank()) {
            runOnUiThread {
                try {
                    val message = UMessage(JSONObject(body))
                    onNotificationClicked(this@MfrMessageActivity, message)
                    this@MfrMessageActivity.finish()
                } catch (e: JSONException) {
                    // Malformed JSON is only printed; finish is skipped, so the activity stays
                    // open.
                    e.printStackTrace()
                }
            }
        }
    }

}
