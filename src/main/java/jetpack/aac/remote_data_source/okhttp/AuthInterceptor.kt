/*
 * Sits in the OkHttp chain. Each request gains content-type, platform, user-agent, token, version
 * and install-id headers, and then the response is checked. A failed HTTP status shows a toast. A
 * successful one may carry a renewed token, which is saved to fsh_user_info for the next request;
 * its JSON code then either passes, clears the token and broadcasts, or shows the server message.
 * The response itself is always returned unchanged.
 */
package jetpack.aac.remote_data_source.okhttp

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Adds client and auth headers to every request, then reacts to the JSON "code" field of
 * successful responses.
 */
class AuthInterceptor(private val context: Context) : Interceptor {
    companion object {
        private const val CONTENT_TYPE = "application/json"
        private const val PLATFORM = "012003"
        /**
         * Read once per process; an empty string is used when the property is absent.
         */
        private val HTTP_AGENT = System.getProperty("http.agent") ?: ""

        //广播
        private const val ACTION_HTTP = "com.obvitra.house.action.HTTP_CODE"
        /**
         * The action and both extra keys are the contract with the receiver that handles codes
         * 201/202. Changing any of these strings breaks that receiver.
         */
        private const val EXTRA_HTTP_CODE = "com.obvitra.house.extra.HTTP_CODE"
        private const val EXTRA_HTTP_MESSAGE = "com.obvitra.house.extra.HTTP_MESSAGE"
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Toast is created with empty text; showShort only swaps its text.
     */
    private val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
    /**
     * The same named store that the token is read from, written to and removed from below.
     */
    private val spUtils = SPUtils.getInstance("fsh_user_info")
        private val versionName: String
    private val versionCode: Int
    private val uuid: String

    /**
     * The version fields come from the installed package info and stay fixed for the interceptor's
     * lifetime.
     */
    init {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        versionName = packageInfo.versionName
        versionCode = packageInfo.versionCode
        uuid = getAppId(Utils.getApp())
    }

    /**
     * Per-install id: generated once, then reused. commit() writes synchronously, so the read
     * below sees the new value.
     */
    fun getAppId(context: Context): String {
        // This is a separate preferences file from fsh_user_info, so removing the token there
        // leaves the install id in place.
        val sp = context.getSharedPreferences("business_app_boot", Context.MODE_PRIVATE)
        if (sp.getString("uuid", null) == null) {
            val uuid = UUID.randomUUID().toString()
            sp.edit().putString("uuid", uuid).commit()
        }
        return sp.getString("uuid", null)!!
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every request, so a token saved from an earlier response is sent at once.
        val authorization = spUtils.getString("authorization")
        val builder = chain.request().newBuilder()
            .addHeader("Content-Type", CONTENT_TYPE)
            .addHeader("OperateType", PLATFORM)
            .addHeader("OperateClient", HTTP_AGENT)
        // addHeader appends rather than replaces, so a request that already has one of these names
        // sends both values.
        val request = builder.apply {
            addHeader("Authorization", authorization!!)
            addHeader("versionCode", versionCode.toString())
            addHeader("versionName", versionName)
            addHeader("uuid", uuid)
        }.build()
        val response = chain.proceed(request)
        // Non-2xx responses only get a generic toast; their body and headers are not inspected.
        if (!response.isSuccessful) {
            showShort("网络加载失败")
        } else {
            // The server may send a new token in this header. Storing it makes the next request
            // send it.
            val newAuthorization = response.header("authorization")
            if (newAuthorization != null) {
                spUtils.put("authorization", newAuthorization)
            }
            response.body?.also { responseBody ->
                with(responseBody.contentType()?.type) {
                    // peekBody copies the body, so the caller can still read the returned
                    // response. Long.MAX_VALUE puts no size limit on the copy.
                    val source = response.peekBody(Long.MAX_VALUE).string()
                    // Parses only when the top-level media type is "application", e.g.
                    // application/json. With no Content-Type, this is null and parsing is skipped.
                    if ("application".contentEquals(this, ignoreCase = true)) {
                        // A body that is not a JSON object, such as an array, plain text or
                        // malformed JSON, yields null here and nothing further happens.
                        runCatching { JSONObject(source) }.getOrNull()?.run {
                            // optInt and optString never throw: a missing code reads as 0 and a
                            // missing message as an empty string.
                            val code = optInt("code")
                            val msg = optString("message")

                            when (code) {
                                200 -> {
                                    //ok
                                }
                                // Codes 201 and 202 drop the stored token and broadcast the code
                                // and message so the UI can respond.
                                201, 202 -> {
                                    //删除本地保存的token
                                    spUtils.remove("authorization")
                                    //发送广播
                                    context.sendBroadcast(
                                        Intent(ACTION_HTTP)
                                            .putExtra(EXTRA_HTTP_CODE, code)
                                            .putExtra(EXTRA_HTTP_MESSAGE, msg)
                                    )
                                }
                                else -> {
                                    // optInt gives 0 when "code" is absent, so such bodies also
                                    // land here and show their message.
                                    showShort(msg)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The original response is returned whether or not its code was acted on, so callers still
        // receive 201/202 bodies.
        return response
    }

    /**
     * Interceptors run on OkHttp threads, and a Toast must be updated on the main thread. The
     * single Toast is reused, so a newer message replaces the text instead of queueing.
     */
    private fun showShort(charSequence: CharSequence) {
        handler.post {
            toast.setText(charSequence)
            toast.show()
        }
    }
}
