/*
 * Customizes the messaging SDK's splash in-app message activity. onCustomPretreatment styles the
 * window and root view, installs the AndroidX splash screen, points InAppMessageManager's clicks
 * at MainActivity, and then defers to the superclass. hook runs 100 ms later, once the superclass
 * has built its views. It moves the image's click listener onto a separate button, pushes the text
 * view below the status bar, and adds the button at the bottom when the current message has an
 * action URL. Each step depends on the superclass's child order, and the as? casts skip any step
 * whose views are missing.
 */
package com.obvitra.house.app

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.obvitra.house.R
import com.obvitra.house.applyLightTheme
import com.obvitra.house.util.OnClickHelper
import com.umeng.message.entity.UInAppMessage
import com.umeng.message.inapp.InAppMessageManager
import com.umeng.message.inapp.UmengInAppClickHandler
import com.umeng.message.inapp.UmengSplashMessageActivity
import jetpack.aac.remote_data_source.getDebuggable
import java.lang.reflect.Field

class SplashActivity : UmengSplashMessageActivity() {
    /**
     * Created lazily on first use. It is attached at most once, guarded by the parent null check
     * in hook, and takes over the splash image's click listener.
     */
    internal val button by lazy {
        ImageView(this).apply {
            setBackgroundResource(R.drawable.ic_splash_nav_btn)
        }
    }

    override fun onCustomPretreatment(): Boolean {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        actionBar?.hide()
        val rootView =
            findViewById<ViewGroup>(android.R.id.content)
        rootView.setBackgroundResource(R.drawable.ic_splash_screen)
        hook(rootView)

        window.applyLightTheme()
        window.navigationBarColor = Color.TRANSPARENT

        // The condition always returns false, so the system splash screen is never held on screen.
        installSplashScreen()
            .setKeepOnScreenCondition {
                false
            }

        val inAppMessageManager = InAppMessageManager.getInstance(this)
        // In-app message debug mode is switched on only for debuggable builds.
        if (getDebuggable(this)) {
            inAppMessageManager.setInAppMsgDebugMode(true)
        }
        // UmengInAppClickHandler做好闪屏处理
        inAppMessageManager.setMainActivityPath(MainActivity::class.java.name)
        // Any path with an "http" prefix (which also matches "https") is opened in MainActivity,
        // and all other paths use the default handling. openUrl always goes to MainActivity.
        inAppMessageManager.setInAppHandler(object : UmengInAppClickHandler() {
            override fun openActivity(activity: Activity?, path: String?) {
                if (path?.startsWith("http") == true) {
                    startMainActivity(path)
                    return
                }
                super.openActivity(activity, path)
            }

            override fun openUrl(activity: Activity?, url: String?) {
                startMainActivity(url)
            }
        })

        return super.onCustomPretreatment()
    }


    private fun hook(content: ViewGroup) {
        // The 100 ms delay gives the superclass time to add its views. If they are still absent,
        // the casts yield null and every step is skipped.
        content.postDelayed(
            object : Runnable {
                override fun run() {
                    val any = content.getChildAt(0)
                    val viewGroup = any as? FrameLayout
                    val linearLayout = viewGroup?.getChildAt(0) as? LinearLayout
                    val view1 = linearLayout?.getChildAt(0)
                    val view2 = viewGroup?.getChildAt(1)

                    if(view1 is ImageView) {
                        // The image's listener moves to button and is cleared on the image, so
                        // only taps on the added button act.
                        button.setOnClickListener(OnClickHelper.getOnClickListener(view1))
                        view1.setOnClickListener(null)
                    }

                    if(view2 is TextView) {

                        // This cast is unchecked and sits outside the try block, so layout params
                        // that are not margin params would throw here.
                        val layoutParams = view2.layoutParams as ViewGroup.MarginLayoutParams
                        // The status bar height is in pixels, and 20 dp is added to it. For
                        // example, with a 72 px status bar at density 3 the margin is 72 + 60 =
                        // 132 px.
                        layoutParams.topMargin = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(20f)
                        view2.layoutParams = layoutParams
                    }



                    // Reflection failures such as a missing field are caught and printed, and the
                    // button is then not added.
                    try {
                        val field: Field =
                            UmengSplashMessageActivity::class.java.getDeclaredField("k")
                        field.isAccessible = true
                        // If the field's value is not a UInAppMessage, the as? cast gives null and
                        // no button is added.
                        val message = field[this@SplashActivity] as? UInAppMessage

                        // The button is added only when it has no parent yet, the message has an
                        // action URL, and the superclass's FrameLayout was found.
                        if (button.parent == null && message?.action_url != null && viewGroup != null) {
                            viewGroup.addView(button, FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            ).apply {
                                // The bottom margin is the navigation bar height plus 80 dp, which
                                // keeps the button clear of the navigation bar.
                                bottomMargin = BarUtils.getNavBarHeight() + SizeUtils.dp2px(80f)
                            })
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }, 100)
    }


    /**
     * A null URL is ignored, and no activity is started.
     */
    private fun startMainActivity(url: String?) {
        if (url == null) return
        MainActivity.start(this, url)
    }
}
