/*
 * Bridges page JavaScript to the app. The constructor configures the WebView's settings, builds
 * the token, user and system JSON strings once for the getters, and registers a call-state
 * listener. getUserinfo, makePhoneCall and chatIM first check login and send logged-out users to
 * LoginActivity. A dial stores the number in phone, and requestPermissions then either opens the
 * dialer or asks for the missing permissions with code 100. WebActivity forwards the result to
 * onRequestPermissionsResult, which runs requestPermissions again once all are granted. When a
 * call to the stored number ends, the listener sends the cancel request.
 */
package com.calteza.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.calteza.http.http.BusinessPhoneInfoCancelPhone;
import com.calteza.im.chat.ChatActivity;
import com.calteza.login.LoginActivity;
import com.calteza.storage.LoginHelper;
import com.calteza.storage.UserHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppInterface {
    public static final String INTERFACE_NAME = "JsCallAndroid";
    
    /**
     * Held weakly so the bridge does not keep the activity alive; get() returns the WebView's
     * context, which requestPermissions casts to an Activity.
     */
    private WeakReference<Context> reference;
    
    /**
     * Computed once in init and returned unchanged by the getters; they stay null if building the
     * JSON throws.
     */
    private String token;
    private String userInfo;
    private String sysInfo;
    
    private String phone;
    
    public WebAppInterface(WebView webView) {
        Context context = webView.getContext();
        reference = new WeakReference<>(context);
        
        init(webView.getSettings());
        
        initPhoneStateListener(context);
    }
    
    private void init(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true); // 设置支持 JavaScript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The original user agent is read before it is extended, so sysInfo's operateClient holds
        // the unmodified string, while the WebView sends the version with the app version and
        // authorization appended.
        String userAgentString = settings.getUserAgentString();
        settings.setUserAgentString(userAgentString + " Homeapp/012003/" + AppUtils.getAppVersionName() + " fshapptoken/" + LoginHelper.getAuthorization());
        try {
            // The fields are built in the order token, userInfo, sysInfo, so a JSONException
            // leaves every field after the failing one null.
            token = new JSONObject()
                    .put("token", LoginHelper.getAuthorization())
                    .toString();
            userInfo = UserHelper.toJson();
            sysInfo = new JSONObject()
                    .put("operateType", "012003")
                    .put("operateClient", userAgentString)
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public String getToken() {
        return token;
    }
    
    @JavascriptInterface
    public String getUserinfo() {
        // Logged-out callers get an empty string and the login screen. userInfo is the snapshot
        // taken at construction, so it does not reflect a login made after this bridge was
        // created.
        if (!LoginHelper.isLogged()) {
            LoginActivity.start(reference.get());
            return "";
        }
        return userInfo;
    }
    
    @JavascriptInterface
    public String getSysinfo() {
        return sysInfo;
    }
    
    /**
     * 与JavaScript交互的API，用于将手机号存储在内部变量，并请求必要的权限。
     * @param phone 需要存储的手机号。
     */
    @JavascriptInterface
    public void makePhoneCall(String phone) {
        if (!LoginHelper.isLogged()) {
            LoginActivity.start(reference.get());
            return;
        }
        // Overwrites any earlier number; both the dialer and the call-state listener use the
        // latest one.
        this.phone = phone;
        requestPermissions(reference.get());
    }
    
    /**
     * 与JavaScript交互的API，用于启动聊天界面。
     * 该方法通过解析传入的JSON字符串，获取聊天的目标ID和名称，
     * 然后启动聊天活动。
     *
     * @param json 包含聊天目标ID和名称的JSON字符串。
     */
    @JavascriptInterface
    public void chatIM(String json) {
        if (!LoginHelper.isLogged()) {
            LoginActivity.start(reference.get());
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString yields an empty string for a missing key, so {"id":"42"} starts the chat
            // with the name "". Malformed JSON is only logged, and no chat is started.
            String id = jsonObject.optString("id");
            String name = jsonObject.optString("name");
            ChatActivity.start(reference.get(), id, name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 初始化手机电话状态监听器。
     * @param context 上下文，用于获取系统服务和注册监听器。
     */
    private void initPhoneStateListener(Context context) {
        // The listener is registered once per bridge and reads the phone field when each callback
        // fires, not at registration.
        TelephonyManager manager = ContextCompat.getSystemService(context, TelephonyManager.class);
        if (manager != null) {
            manager.listen(new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    super.onCallStateChanged(state, phoneNumber);
                    // A cancel request is sent only when the phone returns to idle and the
                    // reported number equals the stored one; a null number never matches.
                    if (state == TelephonyManager.CALL_STATE_IDLE) {
                        if (phoneNumber != null && phoneNumber.equals(phone)) {
                            //通话结束后调用取消接口
                            new BusinessPhoneInfoCancelPhone().cancelPhone(phone);
                        }
                    }
                }
            }, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
    
    /**
     * 请求电话相关权限
     * 该方法用于检查和请求拨打电话和读取通话记录的权限如果权限没有被授予，则尝试请求权限；如果权限已被授予，则打开拨号界面
     *
     * @param context 上下文对象，用于检查权限状态和启动权限请求
     */
    private void requestPermissions(Context context) {
        // 需要请求的权限列表
        final String[] permissions = {
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG
        };
        
        // 存储未被授予的权限
        List<String> permissionList = new ArrayList<>();
        
        // 遍历权限列表，检查哪些权限未被授予
        for (String permission : permissions) {
            // Example: with CALL_PHONE granted and READ_CALL_LOG denied, the request below
            // contains only READ_CALL_LOG.
            int state = ContextCompat.checkSelfPermission(context, permission);
            if (PackageManager.PERMISSION_DENIED == state) {
                // 如果权限未被授予，添加到 permissionList
                permissionList.add(permission);
            }
        }
        
        // 如果permissionList为空，说明所有权限都已被授予
        if (permissionList.isEmpty()) {
            // 如果电话号码不为空，打开拨号界面由用户确认拨打
            if (phone != null) {
                // ACTION_DIAL only fills in the dialer, so the user still confirms the call; a
                // null phone opens nothing.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
            return;
        }
        // 如果permissionList中有未被授予的权限，尝试请求这些权限
        String[] array = new String[permissionList.size()];
        permissionList.toArray(array);
        // The cast requires an Activity context; code 100 is the only code
        // onRequestPermissionsResult accepts.
        ActivityCompat.requestPermissions((Activity) context, array, 100);
    }
    
    /**
     * 处理权限请求结果：请求码 100 的权限全部被授予后，打开拨号界面
     *
     * @param requestCode 请求码
     * @param grantResults 各权限的授予结果
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // An empty result array, as when the request is interrupted, is treated the same as a
        // denial.
        if (requestCode != 100 || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (PackageManager.PERMISSION_GRANTED != result) {
                return;
            }
        }
        // Running the check again now finds nothing denied, so it goes straight to the dialer with
        // the stored number.
        requestPermissions(reference.get());
    }
}
