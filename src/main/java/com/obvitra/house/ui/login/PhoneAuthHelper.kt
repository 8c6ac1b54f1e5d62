/*
 * Drives one-tap phone-number login through the shared gateway auth helper. loginByAuth sets up
 * the auth page, checks the environment, opens the page and waits for a token. If a check or the
 * page start fails, it falls back to LoginActivity. A non-empty token goes to the caller's suspend
 * function, whose callback result is passed on to block. accelerateLoginPage runs the same
 * environment check before preloading the page.
 */
package com.obvitra.house.ui.login

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.util.ChannelUtil
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

object PhoneAuthHelper {

    suspend fun loginByAuth(
        context: Context,
        function: suspend (phoneNo: String, unionId: String, channelNo: String, channel: String, block: (Boolean) -> Unit) -> (Unit),
        block: (Boolean) -> Unit,
    ) {
        //一键登录-初始化
        val mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, null)

        // Clearing earlier configs first stops repeated calls from stacking duplicate handlers on
        // the shared instance.
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig()
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig()

        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(authRegisterXmlConfig(
            {
                //初始化XML后退按钮的回调方法
                mPhoneNumberAuthHelper.hideLoginLoading()
                mPhoneNumberAuthHelper.quitLoginPage()
            },
            {
                //初始化XML其他方式登录的回调方法
                mPhoneNumberAuthHelper.hideLoginLoading()
                mPhoneNumberAuthHelper.quitLoginPage()
                LoginActivity.start(context)
            }
        ))

        // 业务代码：设置授权页面界面属性
        mPhoneNumberAuthHelper.setAuthUIConfig(authUIConfig())
        if (!mPhoneNumberAuthHelper.env_check()) {
            LoginActivity.start(context)
            return
        }

        if (!mPhoneNumberAuthHelper.start_authpage(context)) {
            LoginActivity.start(context)
            return
        }

        // A null result shows a failure toast, an empty string does nothing, and any other value
        // is used as the login token.
        when (val result = mPhoneNumberAuthHelper.get_login_token(context)) {
            null -> {
                mPhoneNumberAuthHelper.hideLoginLoading()
                ToastUtils.showShort("一键登录失败,请使用验证码登录")
            }

            "" -> {}

            else -> {
                val device_token =
                    SPUtils.getInstance("umeng_device_token").getString("device_token")
                val channelNo = SPUtils.getInstance().getString("channel_no")
                val channel = ChannelUtil.toChannel()
                function(result, device_token!!, channelNo, channel) { success ->
                    if (success) LoginActivity.sendLoginSuccess(context)
                    block(success)
                }
                // Runs only after the suspend function returns, so the auth page closes once that
                // call has finished.
                mPhoneNumberAuthHelper.hideLoginLoading()
                mPhoneNumberAuthHelper.quitLoginPage()
            }
        }
    }

    suspend fun accelerateLoginPage(context: Context) {
        val mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, null)
        if (!mPhoneNumberAuthHelper.env_check()) {
            return
        }
        mPhoneNumberAuthHelper.accelerate_login_page()
    }
}
