/*
 * Wraps the callback-based one-click phone login helper in suspend functions, and builds the
 * custom layout and styling for its authorization page. Each suspend function registers its
 * listener, sets the SDK info and then starts the SDK action, resuming the coroutine from the
 * callback and clearing the listener before it resumes. The helper holds a single token listener,
 * so a later call replaces the earlier one. A login flow calls start_authpage first to open the
 * page, then get_login_token to wait on that same page for the token.
 */
package com.obvitra.house.ui.login

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.Utils
import com.obvitra.house.R
import com.obvitra.house.route.WebRouter
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Default SDK info that every suspend helper below passes to setAuthSDKInfo unless the caller
 * supplies its own.
 */
private const val AUTH_SDK_INFO =
    "6mM/D7xGxuYW4sW4g49Nj2ve9NJVdTvLL1h6EECxiaHYBIO6soYCav0ue1iX1PDpGe3c2N6q0yC+6/lxHcYag/jQBh4UHpzz1gP1f4numF4bJRd6xZcfu6+/s+tGtYDjM+aeLaMKYp88Iqn+nSZGuBtm5YjdnHowlLELiZJWTfl+t0iZjXfk9wqtqvcr2FWiRl1R6YyLh/jcZohooFsF2gkxtdu6KZCXzIgdkNGhqV8XUaEdF5zgG/wkNADVAZLCKEYboj5YoyBhgcG2oaig4PxLgWyAyl3y"


/**
 * 判断终端是否支持号码认证功能
 */
suspend fun PhoneNumberAuthHelper.env_check(authSDKInfo: String = AUTH_SDK_INFO): Boolean =
    suspendCancellableCoroutine { cont ->

        setAuthListener(object : TokenResultListener {

            // Only code 600024 resumes with true; any other success code is ignored, and the
            // coroutine keeps waiting with the listener still registered.
            override fun onTokenSuccess(s: String) {
                println("onTokenSuccess=$s")
                val tokenRet = TokenRet.fromJson(s)
                if ("600024".equals(tokenRet.getCode())) {
                    //检测到终端支持认证认证
                    setAuthListener(null)
                    cont.resume(true)
                    return
                }
            }

            // Every failure resumes with false, so callers cannot tell the failure codes apart.
            override fun onTokenFailed(s: String) {
                //检测到终端不支持认证认证
                println("onTokenFailed=$s")
                setAuthListener(null)
                cont.resume(false)

            }
        })
        // The listener is set before checkEnvAvailable runs, so whatever callback the check
        // produces reaches this coroutine.
        setAuthSDKInfo(authSDKInfo)
        // 2: 登录服务类型
        checkEnvAvailable(2)
    }

/**
 * 加速拉起授权页
 */
suspend fun PhoneNumberAuthHelper.accelerate_login_page(
    timeout: Int = 5000,
    authSDKInfo: String = AUTH_SDK_INFO
): Boolean =
    suspendCancellableCoroutine { cont ->
        setAuthSDKInfo(authSDKInfo)
        // The result comes through this PreLoginResultListener, not the shared
        // TokenResultListener, so this call leaves any registered token listener in place. Any
        // success maps to true and any failure to false; the message strings are dropped.
        accelerateLoginPage(timeout, object : PreLoginResultListener {
            override fun onTokenSuccess(s: String) {
                cont.resume(true)
            }

            override fun onTokenFailed(s: String, s1: String) {
                cont.resume(false)
            }

        })
    }

/**
 * Opens the authorization page through getLoginToken and resumes with true once the page reports
 * 600001; at that point get_login_token should take over the listener to receive the token.
 */
suspend fun PhoneNumberAuthHelper.start_authpage(
    context: Context,
    timeout: Int = 5000,
    authSDKInfo: String = AUTH_SDK_INFO
): Boolean =
    suspendCancellableCoroutine { cont ->
        //  设置一键登录监听
        setAuthListener(object : TokenResultListener {

            // Success codes other than 600001, including the 600000 that get_login_token waits
            // for, are ignored by this listener.
            override fun onTokenSuccess(s: String) {
                println("onTokenSuccess=$s")
                val tokenRet = TokenRet.fromJson(s)
                if ("600001".equals(tokenRet.getCode())) {
                    setAuthListener(null)
                    cont.resume(true)
                    return
                }
            }

            override fun onTokenFailed(s: String) {
                println("onTokenFailed=$s")
                // Both branches clear the listener and resume with false, so 600002 and every
                // other failure give the same result.
                if ("600002".equals(
                        TokenRet.fromJson(s).code
                    )
                ) {
                    setAuthListener(null)
                    //需要换成其他的登录方式
                    cont.resume(false)
                    return
                } else {
                    setAuthListener(null)
                    //其他,一般是一键登录不可用,需要更换认证方式
                    cont.resume(false)
                }
            }
        })
        //  设置sdk info
        setAuthSDKInfo(authSDKInfo)
        // 拉起授权页
        getLoginToken(context, timeout)
    }

/**
 * Resumes with the token on 600000, with an empty string on 700000 after closing the page, and
 * with null on any other failure, so callers must check for empty and null separately.
 */
suspend fun PhoneNumberAuthHelper.get_login_token(
    context: Context,
    timeout: Int = 5000,
    authSDKInfo: String = AUTH_SDK_INFO
): String? {
    return suspendCancellableCoroutine { cont ->
        //  设置一键登录监听
        setAuthListener(object : TokenResultListener {

            override fun onTokenSuccess(s: String) {
                println("onTokenSuccess=$s")
                val tokenRet = TokenRet.fromJson(s)
                if ("600000".equals(tokenRet.getCode())) {
                    setAuthListener(null)
                    cont.resume(tokenRet.getToken())
                    return
                }
            }

            override fun onTokenFailed(s: String) {
                println("onTokenFailed=$s")
                if ("700000".equals(
                        TokenRet.fromJson(s).code
                    )
                ) {
                    //用户点击返回按钮,或者点击切换其他方式按钮
                    setAuthListener(null)
                    // The loading indicator and the page are dismissed only for 700000; on other
                    // failures the page is left as it is.
                    hideLoginLoading()
                    quitLoginPage()
                    cont.resume("")
                } else {
                    setAuthListener(null)
                    //其他,一般是一键登录不可用,需要更换认证方式
                    cont.resume(null)
                }
            }
        })
        //  设置sdk info
        setAuthSDKInfo(authSDKInfo)
        // The auth page start_authpage already requested sends its token here; it is not requested again.
    }
}

/**
 * Once the SDK creates the custom view, binds its back and SMS-code views to the given callbacks;
 * a null view leaves both unbound.
 */
fun authRegisterXmlConfig(onBackClick: () -> Unit, onVerifyCodeClick:()->Unit): AuthRegisterXmlConfig =
    AuthRegisterXmlConfig.Builder()
        .setLayout(R.layout.fragment_phone_number_auth, object : AbstractPnsViewDelegate() {
            override fun onViewCreated(v: View?) {
                if (v == null) return

                v.findViewById<View>(R.id.layout_back).setOnClickListener {
                    onBackClick()
                }

                v.findViewById<View>(R.id.tv_sms_code_login).setOnClickListener {
                    onVerifyCodeClick()
                }
            }

        }).build()

/**
 * The builder is used in two stages because the button background drawable is built in between;
 * create() runs once at the end.
 */
fun authUIConfig(): AuthUIConfig {
    val authUIConfigBuilder = AuthUIConfig.Builder()
        .setStatusBarHidden(true)
        .setNavHidden(false)
        .setNavColor(Color.TRANSPARENT)
        .setNavHidden(true)
        .setLogoHidden(true)
        .setSloganHidden(true)
        .setNumFieldOffsetY(370)
        .setNumberColor(0xFF111C34.toInt())
        .setNumberSizeDp(32)
        .setLogBtnText("本机号码一键登录")
        .setLogBtnTextColor(Color.WHITE)
        .setLogBtnTextSizeDp(18)
        .setLogBtnWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        .setLogBtnHeight(46)
        .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)

    // The radius is 23 dp converted to pixels, half of the 46 given to setLogBtnHeight; for
    // example, density 3.0 gives 69 px.
    val logBtnBackgroundGradientDrawable = GradientDrawable()
    logBtnBackgroundGradientDrawable.setColor(0xFF3780FF.toInt())
    logBtnBackgroundGradientDrawable.cornerRadius =
        23 * Utils.getApp().resources.displayMetrics.density
    // Privacy state false with a visible checkbox means the page opens with the agreement
    // unticked.
    authUIConfigBuilder.setLogBtnBackgroundDrawable(logBtnBackgroundGradientDrawable)
        .setLogBtnMarginLeftAndRight(40)
        .setLogBtnOffsetY(418)
        .setSwitchAccHidden(true)
        .setAppPrivacyOne("《用户协议》", WebRouter.getAppPrivacyTwo())
        .setAppPrivacyTwo("《隐私协议》", WebRouter.getAppPrivacyOne())
        .setAppPrivacyColor(0xFF858C9C.toInt(), 0xFF3780FF.toInt())
        .setPrivacyOffsetY_B(125)
        .setPrivacyMargin(40)
        .setPrivacyState(false)
        .setCheckboxHidden(false)
        .setVendorPrivacyPrefix("《")
        .setVendorPrivacySuffix("》")

    return authUIConfigBuilder.create()
}
