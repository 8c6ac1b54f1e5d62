/*
 * Wraps the one-tap phone-number auth helper for the login screen. Construction clears earlier UI
 * registrations and installs a custom XML layout plus a styled authorization page, wiring its back
 * and SMS-code buttons to close the page and hand control to the caller. getLoginToken then
 * registers a TokenResultListener and requests a token, and the result code decides which
 * constructor callback fires. Every request method sets the helper's single listener just before
 * calling it, so a later request replaces an earlier one's listener, and each handled branch
 * clears it again.
 */
package com.obvitra.house.ui.login

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.obvitra.house.R
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

class LoginAuthSdk(
    private val context: Context,
    private val agreementList: List<Pair<String, String>>,
    private val onPopBackClick: () -> Unit = { },
    private val onSmsCodeClick: () -> Unit,
    private val onSuccess: (String) -> Unit,
    private val onFailure: () -> Unit
) {
    // Token request timeout handed to the helper on each getLoginToken call.
    private val timeout = 5000
    private val debuggable = true
    private val authSDKInfo = "YOUR_AUTH_SDK_INFO"

    // Obtained before init runs, since property initializers execute in declaration order ahead of
    // the init block below.
    private val helper = PhoneNumberAuthHelper.getInstance(context, null)

    init {
        // Clearing earlier registrations keeps layouts left by a previous instance from stacking
        // on the same helper.
        helper.removeAuthRegisterXmlConfig()
        helper.removeAuthRegisterViewConfig()

        // Both buttons hide the loading indicator and close the auth page before calling out, so
        // the caller never has to close it itself.
        helper.addAuthRegisterXmlConfig(
            createAuthRegisterXmlConfig(
                onBackClick = {
                    helper.hideLoginLoading()
                    helper.quitLoginPage()
                    onPopBackClick()
                },
                onVerifyCodeClick = {
                    helper.hideLoginLoading()
                    helper.quitLoginPage()
                    onSmsCodeClick()
                }
            )
        )
        helper.setAuthUIConfig(createAuthUIConfig())
    }

    fun hideLoadingAndQuit() {
        helper.hideLoginLoading()
        helper.quitLoginPage()
    }

    // On success, only code 600000 acts, passing the token to onSuccess; any other success
    // callback is ignored and leaves the listener in place.
    fun getLoginToken() {
        helper.setAuthListener(object : TokenResultListener {
            override fun onTokenSuccess(json: String?) {
                TokenRet.fromJson(json).also {
                    if (it.code == "600000") {
                        helper.setAuthListener(null)
                        onSuccess(it.token)
                        if (debuggable) println(("600000" to "成功"))
                    }
                }
            }

            // Code 700000 closes the page without calling onFailure; every other failure code
            // calls onFailure and leaves the page open for the caller, for example to close with
            // hideLoadingAndQuit.
            override fun onTokenFailed(json: String?) {
                TokenRet.fromJson(json).also {
                    if (it.code == "700000") {
                        helper.setAuthListener(null)
                        helper.hideLoginLoading()
                        helper.quitLoginPage()
                        if (debuggable) println(("700000" to "用户取消操作"))
                    } else {
                        helper.setAuthListener(null)
                        onFailure()
                        if (debuggable) println(("600030" to "失败"))
                    }
                }
            }
        })
        helper.setAuthSDKInfo(authSDKInfo)
        helper.getLoginToken(context, timeout)
    }

    // Sends the same getLoginToken request, but listens only for codes 600001 and 600002 to report
    // whether the auth page opened; any other code is ignored and the listener stays registered.
    private fun startAuthpage(
        context: Context,
        timeout: Int = 5000,
        onStartAuthpageSuccess: () -> Unit,
        onStartAuthpageFail: () -> Unit
    ) {
        helper.setAuthListener(object : TokenResultListener {
            override fun onTokenSuccess(json: String?) {
                TokenRet.fromJson(json).also {
                    if (it.code == "600001") {
                        helper.setAuthListener(null)
                        onStartAuthpageSuccess()
                        if (debuggable) println(("600001" to "唤起授权页成功"))
                    }
                }
            }

            override fun onTokenFailed(json: String?) {
                TokenRet.fromJson(json).also {
                    if (it.code == "600002") {
                        helper.setAuthListener(null)
                        onStartAuthpageFail()
                        if (debuggable) println(("600002" to "唤起授权页失败"))
                    }
                }
            }
        })
        helper.setAuthSDKInfo(authSDKInfo)
        helper.getLoginToken(context, timeout)
    }

    // Asks the helper to check the environment with argument 2, reporting code 600024 as success
    // and 600025 as failure; other codes call nothing and leave the listener set.
    private fun checkEnvAvailable(
        onEnvCheckSuccess: () -> Unit,
        onEnvCheckFailed: () -> Unit
    ) {
        helper.setAuthListener(object : TokenResultListener {
            override fun onTokenSuccess(json: String?) {
                TokenRet.fromJson(json).also {
                    if (it.code == "600024") {
                        helper.setAuthListener(null)
                        onEnvCheckSuccess()
                        if (debuggable) println(("600024" to "终端支持认证"))
                    }
                }
            }

            override fun onTokenFailed(json: String?) {
                TokenRet.fromJson(json).also {
                    if (it.code == "600025") {
                        helper.setAuthListener(null)
                        onEnvCheckFailed()
                        if (debuggable) println(("600025" to "终端检测参数错误"))
                    }
                }
            }
        })
        helper.setAuthSDKInfo(authSDKInfo)
        helper.checkEnvAvailable(2)
    }

    // Builds the custom layout registration; the delegate attaches click handlers once the SDK
    // inflates fragment_phone_number_auth, and a null view skips the wiring.
    private fun createAuthRegisterXmlConfig(
        onBackClick: () -> Unit,
        onVerifyCodeClick: () -> Unit
    ): AuthRegisterXmlConfig {
        return AuthRegisterXmlConfig.Builder()
            .setLayout(
                R.layout.fragment_phone_number_auth,
                object : AbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View?) {
                        if (view == null) {
                            return
                        }

                        // findViewById results are used without a null check, so the layout must
                        // contain both layout_back and tv_sms_code_login, or wiring the clicks
                        // throws.
                        view.findViewById<View>(R.id.layout_back)
                            .setOnClickListener {
                                onBackClick()
                            }

                        view.findViewById<View>(R.id.tv_sms_code_login)
                            .setOnClickListener {
                                onVerifyCodeClick()
                            }
                    }
                }).build()
    }

    // Reads the first two entries as (title, link) pairs for setAppPrivacyOne and
    // setAppPrivacyTwo, so agreementList needs at least two entries or construction throws
    // IndexOutOfBoundsException.
    private fun createAuthUIConfig(): AuthUIConfig {
        val agreement1 = agreementList[0]
        val agreement2 = agreementList[1]
        agreementList[1]
        return AuthUIConfig.Builder().setStatusBarHidden(true)
            .setNavHidden(false)
            .setNavColor(Color.TRANSPARENT)
            .setNavHidden(true)
            .setLogoHidden(true)
            .setSloganHidden(true)
            .setNumFieldOffsetY(370)
            .setNumberColor(Color.parseColor("#FF111C34"))
            .setNumberSizeDp(32)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnTextSizeDp(18)
            .setLogBtnWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setLogBtnHeight(46)
            .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
            .setLogBtnBackgroundDrawable(GradientDrawable().apply {
                // The corner radius is 23 dp converted to pixels, for example 69 px at density
                // 3.0; that is half of the 46 passed as button height, which fully rounds the
                // ends.
                setColor(Color.parseColor("#FF3780FF"))
                cornerRadius =
                    (23 * context.resources.displayMetrics.density)
            })
            .setLogBtnMarginLeftAndRight(40)
            .setLogBtnOffsetY(418)
            .setSwitchAccHidden(true)
            .setAppPrivacyOne(agreement1.first, agreement1.second)
            .setAppPrivacyTwo(agreement2.first, agreement2.second)
            .setAppPrivacyColor(Color.parseColor("#FF858C9C"), Color.parseColor("#FF3780FF"))
            .setPrivacyOffsetY_B(125)
            .setPrivacyMargin(40)
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .create()
    }
}
