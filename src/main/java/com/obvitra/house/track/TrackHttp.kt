/*
 * Posts a JSON body of tracking events to the API's syncPoint endpoint using HttpURLConnection. It
 * reads the auth token from the fsh_user_info preferences and sets client and device headers. It
 * then writes the body, reads the full response and parses it as JSON. IO and JSON failures
 * propagate to the caller.
 */
package com.obvitra.house.track

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.obvitra.umeng.UmengSDK
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import jetpack.aac.remote_data_source.getApiBaseUrl
import org.json.JSONException
import org.json.JSONObject

object TrackHttp {

    @Throws(IOException::class, JSONException::class)
    fun upload(context: Context, body: String) {

        val httpUrl = "${getApiBaseUrl(context)}/bp/bp/syncPoint"

        val connection = URL(httpUrl).openConnection() as HttpURLConnection
        // SPUtils returns an empty string when no token is stored, so the Authorization header is
        // then sent empty.
        val token = SPUtils.getInstance("fsh_user_info").getString("authorization")
        val userAgent = System.getProperty("http.agent") ?: ""
        connection.allowUserInteraction = URLConnection.getDefaultAllowUserInteraction()
        connection.ifModifiedSince = 0
        connection.useCaches = connection.defaultUseCaches
        connection.doOutput = true
        connection.doInput = true
        connection.requestMethod = "POST"
        connection.setRequestProperty("content-type", "application/json")
        connection.setRequestProperty("OperateType", "012003")
        connection.setRequestProperty("OperateClient", userAgent)
        connection.setRequestProperty("Authorization", token)
        connection.setRequestProperty("deviceToken", UmengSDK.getDeviceToken(Utils.getApp()))

        val writer = connection.outputStream.bufferedWriter()
        writer.write(body)
        writer.flush()

        // Reading the input stream completes the request. HttpURLConnection throws IOException
        // here for status 400 and above, so such responses never reach the JSON check.
        val resp = connection.inputStream.bufferedReader().readText()
        val jsonObject = JSONObject(resp)
        // Fails with JSONException when the response carries no "code"
        jsonObject.getString("code")
        connection.disconnect()
    }
}
