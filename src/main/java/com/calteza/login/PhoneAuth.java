/*
 * Runs one-click login through the phone-number auth SDK and holds tables that map its result and
 * UI-event codes to text. oneClickLogin gets the helper and registers a token listener and a
 * UI-click listener. It then sets the SDK info, checks the environment and requests a login token.
 * On code 600000 the token and the stored device_token go to LoginViewModel on a background
 * thread, and the UI thread then closes the login activity and the auth page.
 */
package com.calteza.login;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.calteza.viewmodel.LoginViewModel;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.Arrays;
import java.util.List;

public class PhoneAuth {

	/**
	 * Index-aligned with the description and suggestion lists, which all hold 26 entries. Code
	 * 600011 at index 11 maps to the twelfth entry of each list; entries without text repeat the
	 * code itself.
	 */
	public static final List<String> RETURN_CODE_LIST = Arrays.asList("600000",
			"600001", "600002", "600003", "600004", "600005", "600006",
			"600007", "600008", "600009", "600010", "600011", "600012",
			"600013", "600014", "600015", "600016", "600017", "600018",
			"600019", "600020", "600021", "600022", "600023", "600024",
			"600025");
	public static final List<String> RETURN_CODE_DESCRIPTION_LIST = Arrays.asList(
			"获取token成功",
			"唤起授权页成功",
			"唤起授权页失败",
			"600003",
			"获取运营商配置信息失败",
			"手机终端不安全",
			"600006",
			"未检测到sim卡",
			"蜂窝网络未开启",
			"无法判断运营商",
			"未知异常",
			"获取token失败",
			"预取号失败",
			"运营商维护升级，该功能不可用",
			"运营商维护升级，该功能已达最大调用次数",
			"接口超时",
			"600016",
			"AppID、Appkey解析失败",
			"600018",
			"600019",
			"600020",
			"点击登录时检测到运营商已切换",
			"600022",
			"\u52a0\u8f7d\u2f83\u5b9a\u4e49\u63a7\u4ef6\u5f02\u5e38",
			"\u7ec8\u7aef\u73af\u5883\u68c0\u67e5\u2f40\u6301\u8ba4\u8bc1",
			"终端检测参数错误"
	);
	public static final List<String> RETURN_CODE_SUGGEST_LIST = Arrays.asList(
			"无",
			"无",
			"建议切换到其他登录方式",
			"600003",
			"创建工单联系工程师",
			"切换到其他登录方式",
			"600006",
			"提示用户检查 SIM 卡后重试",
			"提示用户开启移动网络后重试",
			"创建工单联系工程师",
			"创建工单联系工程师",
			"切换到其他登录方式",
			"无",
			"创建工单联系工程师",
			"创建工单联系工程师",
			"切换到其他登录方式",
			"600016",
			"秘钥未设置或者设置错误，请先检查秘钥信息，如秘钥无问题创建工单联系工程师",
			"600018",
			"600019",
			"600020",
			"切换到其他登录方式",
			"600022",
			"\u68c0\u67e5\u2f83\u5b9a\u4e49\u63a7\u4ef6\u6dfb\u52a0\u662f\u5426\u6b63\u786e",
			"\u2f46",
			"\u68c0\u67e5\u4f20\u2f0a\u53c2\u6570\u7c7b\u578b\u4e0e\u8303\u56f4\u662f\u5426\u6b63\u786e"
	);

	/**
	 * Index-aligned with RESPONSE_CODE_DESCRIPTION_LIST, five entries each, for the event codes
	 * passed to the UI-click listener.
	 */
	public static final List<String> RESPONSE_CODE_LIST = Arrays.asList("700000", "700001", "700002", "700003", "700004");
	public static final List<String> RESPONSE_CODE_DESCRIPTION_LIST = Arrays.asList(
			"\u70b9\u51fb\u8fd4\u56de\uff0c\u2f64\u6237\u53d6\u6d88\u514d\u5bc6\u767b\u5f55",
			"\u70b9\u51fb\u5207\u6362\u6309\u94ae\uff0c\u2f64\u6237\u53d6\u6d88\u514d\u5bc6\u767b\u5f55",
			"点击登录按钮事件",
			"点击check box事件",
			"点击协议富文本文字事件");


	/**
	 * Parses the JSON result and looks its code up in the aligned lists; an unknown code gives
	 * index -1 and null text. Only the parsed TokenRet is returned.
	 */
	public static TokenRet getTokenRet(String ret) {
		TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
		String code = tokenRet.getCode();
		int index = RETURN_CODE_LIST.indexOf(code);
		String description = index >= 0 ? RETURN_CODE_DESCRIPTION_LIST.get(index) : null;
		String suggest = index >= 0 ? RETURN_CODE_SUGGEST_LIST.get(index) : null;
		return tokenRet;
	}

	public static void oneClickLogin(Context context) {
		// No listener is given here; the one set just below receives the results.
		PhoneNumberAuthHelper phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, null);
		// Both listeners are set before getLoginToken at the end of this method, so its results
		// and UI events reach them.
		phoneNumberAuthHelper.setAuthListener(new TokenResultListener() {
			@Override
			public void onTokenSuccess(String ret) {
				TokenRet tokenRet = getTokenRet(ret);
				if ("600000".equals(tokenRet.getCode())) {
					// LoginViewModel.oneClickLogin runs on an AsyncTask worker; the UI work after
					// it returns is posted back through ThreadUtils.
					AsyncTask.execute(new Runnable() {
						@Override
						public void run() {
							LoginViewModel.oneClickLogin(tokenRet.getToken(), SPUtils.getInstance().getString("device_token"));
							ThreadUtils.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Only a LoginActivity context is finished; other callers keep
									// their screen.
									if (context instanceof LoginActivity) {
										((LoginActivity) context).finish();
									}
									phoneNumberAuthHelper.quitLoginPage();
								}
							});
						}
					});
					phoneNumberAuthHelper.quitLoginPage();
				}
			}

			@Override
			public void onTokenFailed(String ret) {
				String code = getTokenRet(ret).getCode();
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						phoneNumberAuthHelper.hideLoginLoading();
						// Only 600002 falls back to LoginActivity; other failures just hide the
						// SDK's loading.
						if ("600002".equals(code)) {
							LoginActivity.start(context);
						}
					}
				});

			}
		});
		phoneNumberAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
			@Override
			public void onClick(String s, Context context, JSONObject jsonObject) {
				// Of the five event codes, only the one at index 1 opens LoginActivity; the other
				// branches take no action.
				if (RESPONSE_CODE_LIST.get(0).equals(s)) {
					// 点击返回
				} else if (RESPONSE_CODE_LIST.get(1).equals(s)) {
					LoginActivity.start(context);
				} else if (RESPONSE_CODE_LIST.get(2).equals(s)) {
					// 点击登录按钮事件
				} else if (RESPONSE_CODE_LIST.get(3).equals(s)) {
					// 点击check box事件
				} else if (RESPONSE_CODE_LIST.get(4).equals(s)) {
					// 点击协议富文本文字事件
				}

				int position = RESPONSE_CODE_LIST.indexOf(s);
				String message = position >= 0 ? RESPONSE_CODE_DESCRIPTION_LIST.get(position) : null;
			}
		});
		phoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
		phoneNumberAuthHelper.checkEnvAvailable(2);
		phoneNumberAuthHelper.getLoginToken(context, 5000);
	}
}
