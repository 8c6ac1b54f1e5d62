/*
 * Shows the privacy-policy consent screen and reports the user's choice to the caller through an
 * ActivityResultLauncher. The two policy links open the matching WebRouter pages in WebActivity.
 * Agreeing stores consent on the App, starts the third-party SDKs and returns RESULT_OK.
 * Cancelling moves the task to the background without finishing, and back presses are ignored, so
 * a result is set only by agreeing.
 */
package com.obvitra.house.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.app.privacy.PrivacyPolicyScreen
import com.obvitra.house.ui.web.WebActivity

class PrivacyActivity : AppCompatActivity() {


    companion object {
        @JvmStatic
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, PrivacyActivity::class.java))
        }
    }

    /**
     * Left empty without a super call, so the back key neither finishes the activity nor returns a
     * result.
     */
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // Stops a touch outside the window from finishing the activity, which would otherwise
        // return without a result.
        setFinishOnTouchOutside(false)

        // In onAgreeClick, consent is stored before initThirdSDK runs, and the result is set
        // before finish so the launcher receives RESULT_OK with an empty Intent.
        setContentView(PrivacyPolicyScreen(
            this,
            onUserAgreeClick = {
                WebActivity.start(
                    this, WebRouter.userAgree
                )
            },
            onPrivacyAgreeClick = {
                WebActivity.start(
                    this, WebRouter.privacyAgree
                )
            },
            onAgreeClick = {
                val application = applicationContext as App
                application.putAgreed(true)
                application.initThirdSDK()
                setResult(Activity.RESULT_OK, Intent())
                finish()
            },
            onCancelClick = {
                moveTaskToBack(true)
            },
        ))
    }
}
