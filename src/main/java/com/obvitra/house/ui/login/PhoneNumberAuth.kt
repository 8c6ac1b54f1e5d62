/*
 * Runs the gateway SDK's one-click login with the device's phone number and falls back to SMS code
 * login. checkEnvAvailable checks network support and, for a user not yet logged in, preloads the
 * login page. Each success is marked as a boolean extra on the caller's Intent from inside the
 * callbacks. getLoginToken registers listeners, the custom layout and the UI config, then opens
 * the authorization page; a token goes to PhoneNumberAuthFragment, and failures usually go to
 * VerifyCodeLoginFragment.
 */
package com.obvitra.house.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.navigation.NavController

import com.obvitra.house.R
import com.obvitra.house.route.WebRouter
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.mobile.auth.gatewayauth.model.TokenRet

import jetpack.aac.repository.old.UserHelper

class PhoneNumberAuth(private val navController: NavController) {

    /**
     * Read from the NavController on every access, so no Context is held by this object.
     */
    private val context: Context
        get() = navController.context

    /**
     * Every access calls getInstance again and re-applies AUTH_SDK_INFO; the layout callbacks and
     * quitLoginPage use it to close whichever page that instance shows.
     */
    private val phoneNumberAuthHelper: PhoneNumberAuthHelper
        get() = PhoneNumberAuthHelper.getInstance(context, null).apply {
            setAuthSDKInfo(AUTH_SDK_INFO)
        }

    /**
     * A new AuthUIConfig is built on every read; getLoginToken reads it once per call.
     */
    private val authUIConfig: AuthUIConfig
        get() = AuthUIConfig.Builder()
            /* 状态栏配置 */
            .setStatusBarHidden(false)
            .setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            /* 导航栏配置 */
            .setNavHidden(true)
            /* Logo配置 */
            .setLogoHidden(true)
            /* 标语配置 */
            .setSloganHidden(true)
            /* 手机号配置 */
            .setNumFieldOffsetY(330)
            .setNumberColor(Color.parseColor("#333333"))
            .setNumberSizeDp(28)
            /* 登录按钮配置 */
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnTextSizeDp(17)
            .setLogBtnWidth(-1)
            .setLogBtnHeight(50)
            .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
            .setLogBtnBackgroundPath("ic_login_on_click")
            .setLogBtnMarginLeftAndRight(30)
            .setLogBtnOffsetY(403)
            /* 切换账号按钮配置 */
            .setSwitchAccHidden(true)
            /* 页面底部配置 */
            .setAppPrivacyOne("《用户协议》", WebRouter.getAppPrivacyTwo())
            .setAppPrivacyTwo("《隐私协议》", WebRouter.getAppPrivacyOne())
            .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#256DBE"))
            .setPrivacyOffsetY_B(25)
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .create()

    /**
     * Registers fragment_phone_number_auth as the custom part of the authorization page; once the
     * SDK creates its view, the back control and the SMS-code link get their click handlers.
     */
    private val authRegisterXmlConfig: AuthRegisterXmlConfig
        get() = AuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.fragment_phone_number_auth, object : AbstractPnsViewDelegate() {
                override fun onViewCreated(v: View?) {
                    if (v == null) return
                    val iv_back = v.findViewById<View>(R.id.layout_back)
                    iv_back.setOnClickListener {
                        phoneNumberAuthHelper.hideLoginLoading()
                        phoneNumberAuthHelper.quitLoginPage()
                    }
                    // Hides the loading and closes the SDK page first, then navigates to SMS code
                    // login with the same NavController.
                    v.findViewById<View>(R.id.tv_sms_code_login).setOnClickListener {
                        phoneNumberAuthHelper.hideLoginLoading()
                        phoneNumberAuthHelper.quitLoginPage()
                        VerifyCodeLoginFragment.navigate(navController)
                    }
                }
            })
            .build()

    /**
     * 检测当前终端数据网络或 Wi-Fi 环境是否支持号码认证服务
     * @param intent Intent 用于继续执行后续代码
     */
    fun checkEnvAvailable(intent: Intent) {
        // The listener is set before the check starts so that the result of checkEnvAvailable(2)
        // is delivered to it.
        val helper = PhoneNumberAuthHelper.getInstance(context, null).apply {
            setAuthListener(object : TokenResultListener {

                override fun onTokenSuccess(json: String?) {
                    println("onTokenSuccess=$json")
                    // Cleared first so that later results on the same helper do not reach this
                    // listener and write to the Intent again.
                    setAuthListener(null)
                    val code = TokenRet.fromJson(json).code
                    // Only this code marks check_env_available; any other code, like
                    // onTokenFailed, leaves the Intent without that extra.
                    if (code == "600024") {
                        // A logged-in user skips the preload but still gets check_env_available
                        // set.
                        if (!UserHelper.isLogged()) {
                            //预取号
                            this@PhoneNumberAuth.accelerateLoginPage(5000, intent)
                        }
                        //用于继续执行后续代码
                        intent.putExtra("check_env_available", true)
                    }
                }

                override fun onTokenFailed(json: String?) {
                    println("onTokenFailed=$json")
                    setAuthListener(null)
                }
            })
            setAuthSDKInfo(AUTH_SDK_INFO)
        }
        // 2: 一键登录服务类型
        helper.checkEnvAvailable(2)
    }

    /**
     * 加速登录页面
     */
    private fun accelerateLoginPage(timeOut: Int, intent: Intent) {
        // Called with 5000 as timeOut; only success adds accelerate_login_page, and failure just
        // logs, so the extra may be absent.
        phoneNumberAuthHelper.accelerateLoginPage(timeOut, object : PreLoginResultListener {

            override fun onTokenSuccess(accelerateLoginPageResult: String?) {
                println("onTokenSuccess=预取号成功")
                //用于继续执行后续代码
                intent.putExtra("accelerate_login_page", true)
            }

            override fun onTokenFailed(vendor: String?, accelerateLoginPageResult: String?) {
                println("onTokenFailed=预取号失败")
            }
        })
    }

    /**
     * 获取免密登录token
     * 调用该接口会进入授权页面，并在获取 LoginToken 之后自动关闭授权页面。
     */
    fun getLoginToken(timeOut: Int) {
        val helper = PhoneNumberAuthHelper.getInstance(context, null).apply {
            setAuthListener(object : TokenResultListener {

                override fun onTokenSuccess(json: String?) {
                    println("onTokenSuccess=$json")
                    val tokenRet: TokenRet = TokenRet.fromJson(json)
                    val code: String = tokenRet.code
                    // Only 600000 clears the listener and passes the token on to
                    // PhoneNumberAuthFragment; 600001 and any other code keep it registered for
                    // the next result.
                    when (code) {
                        /*
                          唤起授权页成功：隐藏loading，调用 accelerateLoginPage 不会收到该回调信息。
                         */
                        "600001" -> {
                        }
                        /*
                         获取 LoginToken 成功：建议使用 LoginToken 进行一键登录；收到该状态码后，授权页会自动关闭
                         */
                        "600000" -> {
                            setAuthListener(null)
                            PhoneNumberAuthFragment.navigate(navController, tokenRet.token)
                        }
                        else -> {
                        }
                    }
                }

                // Clears the listener and closes the page; any code but 700000 then falls back to
                // SMS code login.
                override fun onTokenFailed(json: String?) {
                    println("onTokenFailed=$json")
                    setAuthListener(null)
                    this@apply.hideLoginLoading()
                    this@apply.quitLoginPage()
                    val code = TokenRet.fromJson(json).code
                    if (code != "700000") {
                        VerifyCodeLoginFragment.navigate(navController)
                    }
                }
            })
            setUIClickListener { code, context, jsonObj ->
                println("setUIClickListener=${code}\n${context}\n${jsonObj}")
            }
            setActivityResultListener { requestCode, resultCode, data ->
                println("setActivityResultListener=${requestCode}\n${resultCode}\n${data}")
            }
            setAuthSDKInfo(AUTH_SDK_INFO)
            // Removing earlier XML and view configs before adding this one keeps repeated
            // getLoginToken calls from registering the layout more than once.
            removeAuthRegisterXmlConfig()
            removeAuthRegisterViewConfig()
            addAuthRegisterXmlConfig(authRegisterXmlConfig)
            setAuthUIConfig(authUIConfig)
        }
        // Starts the login with everything above registered; timeOut is handed to the SDK
        // unchanged.
        helper.getLoginToken(context, timeOut)
    }

    /**
     * 隐藏loading，退出授权页
     */
    fun quitLoginPage() {
        // Same two steps as the layout's back control: hide the loading indicator, then close the
        // authorization page.
        phoneNumberAuthHelper.hideLoginLoading()
        phoneNumberAuthHelper.quitLoginPage()
    }

    companion object {
        /**
         * Passed to setAuthSDKInfo before every check, preload and login call in this class.
         */
        private const val AUTH_SDK_INFO = "YOUR_AUTH_SDK_INFO"
    }
}
