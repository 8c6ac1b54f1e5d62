/*
 * Holds a single WeChat OpenSDK API for the process. create builds it from the application
 * context, registers the app id and stores it in the volatile instance field. wxApi returns that
 * stored API, or else asks AppInitializer to run create, so callers never build a second one.
 */
package com.obvitra.house.wxapi

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.blankj.utilcode.util.Utils
import com.obvitra.house.wxapi.share.APP_ID
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Creates the app's one WeChat API at start-up (androidx.startup) and registers the app id with
 * WeChat, so the share and mini-program callers can send their requests through [wxApi].
 */
class IWXAPIInitializer : Initializer<IWXAPI> {

    override fun create(context: Context): IWXAPI {
        // The true argument asks the SDK to check signatures, as the other WeChat calls do.
        val api = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true)
        api.registerApp(APP_ID)
        // Stored before returning, so later wxApi reads skip AppInitializer.
        instance = api
        return api
    }

    /**
     * No other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        @Volatile
        private var instance: IWXAPI? = null

        /**
         * The API made at start-up; if the start-up provider did not run it yet, the initializer
         * runs now on the application context (AppInitializer runs it once).
         */
        @get:JvmName("wxApi")
        val wxApi: IWXAPI
            get() = instance ?: AppInitializer.getInstance(Utils.getApp())
                .initializeComponent(IWXAPIInitializer::class.java)

        fun getWxApi(): IWXAPI = wxApi
    }
}
