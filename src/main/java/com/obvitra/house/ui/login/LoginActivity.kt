/*
 * Hosts the login flow in a single screen: onCreate applies the light theme to the window, then
 * synchronously replaces the whole content area with a VerifyCodeLoginFragment. The companion lets
 * callers start it from any Context, adding NEW_TASK so that non-activity contexts work too, and
 * lets them broadcast a login-success extra that listeners receive under requestKey.
 */
package com.obvitra.house.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.commitNow
import com.obvitra.house.applyLightTheme
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    companion object {
        /**
         * The class name serves as the broadcast action, so receivers must filter on this exact
         * string to hear sendLoginSuccess.
         */
        @JvmField val requestKey: String = LoginActivity::class.java.name
        fun start(context: Context) {
            context.startActivity(
                Intent(context, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        fun sendLoginSuccess(context: Context?) {
            context?.sendBroadcast(Intent(requestKey).putExtra("login_success",true))
        }
        fun getRequestKey(): String = requestKey
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLightTheme(window)
        WindowCompat.getInsetsController(window, window.decorView).run {
            // 状态栏使用浅色图标
            isAppearanceLightStatusBars = false
        }
        supportFragmentManager.commitNow {
            setReorderingAllowed(true)
            replace(android.R.id.content, VerifyCodeLoginFragment())
        }
    }
}
