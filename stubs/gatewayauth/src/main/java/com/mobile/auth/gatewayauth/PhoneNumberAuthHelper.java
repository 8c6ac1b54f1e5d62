// Stand-in for the Aliyun one-click login SDK's PhoneNumberAuthHelper (the project's own replacement, not the vendor's code).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

/**
 * One shared helper per process. No operator gateway is reachable from this build, so every
 * request fails, reported as JSON {code, msg, vendorName} (see model.TokenRet) to the current
 * TokenResultListener (or the PreLoginResultListener given), on the main thread; the app then
 * takes its own SMS-code login. No token is ever made and no auth page is shown, so the page's
 * settings, layouts, click and result listeners are accepted and not used.
 */
public class PhoneNumberAuthHelper {
    /** checkEnvAvailable: one-click login is not available here. */
    public static final String CODE_ENV_UNAVAILABLE = "600013";
    /** getLoginToken: the auth page cannot be launched. */
    public static final String CODE_START_AUTH_PAGE_FAIL = "600002";
    /** getVerifyToken: no token. */
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    /** accelerateLoginPage: the number cannot be pre-fetched. */
    public static final String CODE_PRE_LOGIN_FAIL = "600012";

    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private volatile TokenResultListener authListener;

    private PhoneNumberAuthHelper() {
    }

    /** The shared helper; a non-null listener replaces the current one. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        // The context is ignored in this stub, while the SDK's helper uses it.
        if (instance == null) instance = new PhoneNumberAuthHelper();
        if (listener != null) instance.authListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) { authListener = listener; }

    public PnsReporter getReporter() { return reporter; }

    /**
     * Fails for every serviceType without looking at the device, while the SDK answers from the
     * SIM and mobile network.
     */
    public void checkEnvAvailable(int serviceType) {
        fail(CODE_ENV_UNAVAILABLE, "one-click login unavailable: no operator gateway (service type " + serviceType + ")");
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        fail(CODE_START_AUTH_PAGE_FAIL, "one-click login unavailable: the auth page cannot be launched");
    }

    public void getVerifyToken(int timeoutMillis) {
        fail(CODE_GET_TOKEN_FAIL, "one-click login unavailable: no verify token");
    }

    public void accelerateLoginPage(int timeoutMillis, PreLoginResultListener listener) {
        String ret = result(CODE_PRE_LOGIN_FAIL, "one-click login unavailable: the number cannot be pre-fetched");
        if (listener != null) main.post(() -> listener.onTokenFailed("", ret));
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setActivityResultListener(ActivityResultListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void fail(String code, String msg) {
        String ret = result(code, msg);
        main.post(() -> {
            TokenResultListener l = authListener; // the listener current when the result arrives
            if (l != null) l.onTokenFailed(ret);
        });
    }

    private String result(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("vendorName", "");
        reporter.log(o.toJSONString());
        return o.toJSONString();
    }
}
