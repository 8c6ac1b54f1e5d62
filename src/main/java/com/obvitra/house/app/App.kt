package com.obvitra.house.app

import android.app.Application
import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.obvitra.house.srl.setDefaultRefreshViews
import com.obvitra.umeng.push.NotificationClickHandler
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent
import jetpack.aac.remote_data_source.apiBaseUrl
import jetpack.aac.remote_data_source.okhttp.UIEventListener
import okhttp3.OkHttpClient
import okhttp3.Request

/** SharedPreferences file and key of the privacy consent (see PrivacyPolicyDialog, PrivacyActivity). */
private const val PREFS_APP = "fsh_app"
private const val KEY_AGREED = "privacy_policy_agreed"

/** Stores the answer to the privacy consent; the SDKs start only once it is true. */
fun putAgreed(context: Context, agreed: Boolean) {
    context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, agreed).apply()
}

/** Whether the user has agreed to the privacy policy (false on a first run). */
fun isAgreed(context: Context): Boolean =
    context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    /** What the application reads from the singleton component (App itself has no injected fields). */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppEntryPoint {
        fun okHttpClient(): OkHttpClient
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)

        // The pull-to-refresh header and footer of every SmartRefreshLayout.
        setDefaultRefreshViews()

        registerUIEventListener()
        FSHNotificationChannelGroup.initNotificationChannelGroups(this)

        // Umeng may be pre-initialised before the consent; it collects nothing until init.
        UMConfigure.preInit(this, null, null)
        if (isAgreed(this)) {
            initThirdSDK()
        }
    }

    /**
     * The OkHttp client's event listener is also an ActivityLifecycleCallbacks: it shows its loading
     * dialog over the current activity, so the very instance the client holds is registered here.
     */
    private fun registerUIEventListener() {
        val client = EntryPointAccessors.fromApplication(this, AppEntryPoint::class.java).okHttpClient()
        val call = client.newCall(Request.Builder().url(apiBaseUrl).build())
        val listener = client.eventListenerFactory.create(call)
        if (listener is UIEventListener) {
            registerActivityLifecycleCallbacks(listener)
        }
    }

    fun putAgreed(agreed: Boolean) {
        putAgreed(this, agreed)
    }

    /**
     * Starts the third-party SDKs; called once the privacy policy is agreed to (at the consent, or
     * at start when it was given before). Umeng reads its app key and channel from the manifest's
     * UMENG_APPKEY / UMENG_CHANNEL meta-data.
     */
    fun initThirdSDK() {
        UMConfigure.submitPolicyGrantResult(this, true)
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null)
        val pushAgent = PushAgent.getInstance(this)
        pushAgent.notificationClickHandler = NotificationClickHandler()
        pushAgent.register(object : IUmengRegisterCallback {
            // The device token is read later through UmengSDK.getDeviceToken.
            override fun onSuccess(deviceToken: String?) {
                Log.i("App", "push registered: $deviceToken")
            }

            override fun onFailure(code: String?, message: String?) {
                Log.w("App", "push registration failed: $code $message")
            }
        })
    }
}
