/*
 * Drives a test screen for the phone-number auth SDK. onCreate binds four buttons and a result
 * TextView, then init builds one PhoneNumberAuthHelper whose token listener writes each outcome
 * into mRetTV. The verify button asks for a verify token. The two login buttons first rewrite the
 * SDK's auth-page config, either full-screen or a dialog sized from the screen in dp, and then ask
 * for a login token. The pre-login button calls accelerateLoginPage. A single ProgressDialog is
 * shown before requests and hidden from the listener callbacks.
 */
package com.calteza.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

@Deprecated
public class MainPortraitActivity extends Activity {
    private static final int SERVICE_TYPE_AUTH = 1;
    /**
     * Passed to checkEnvAvailable in init; PhoneAuth passes the same value 2 as a literal.
     */
    private static final int SERVICE_TYPE_LOGIN = 2;
    private Button mPreLoginBtn;
    private Button mVaildBtn;
    private Button mLoginBtn;
    private Button mLoginDlgBtn;
    private TextView mRetTV;
    /**
     * Nothing in this class assigns this again, so onResume always pulls the activity back to
     * sensor portrait whenever another orientation has been requested.
     */
    private int mOldScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private ProgressDialog mProgressDialog;
    private TokenResultListener mTokenListener;
    private TextView switchTV;
    private String token;
    /**
     * Written only by updateScreenSize, and only when it treats the screen as portrait; both stay
     * 0 until such a measurement happens.
     */
    private int mScreenWidthDp;
    private int mScreenHeightDp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_);

        mVaildBtn = findViewById(R.id.vaild_button);
        mRetTV = findViewById(R.id.operator_name_tv);
        mLoginBtn = findViewById(R.id.login_button);
        mLoginDlgBtn = findViewById(R.id.login_dlg_button);
        mPreLoginBtn = findViewById(R.id.prelogin_button);
        // The views must be bound first, because init attaches click listeners to them.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mOldScreenOrientation != getRequestedOrientation()) {
            setRequestedOrientation(mOldScreenOrientation);
        }
    }

    /**
     * 竖屏时记录屏幕宽高（dp）
     */
    private void updateScreenSize(int screenOrientation) {
        int heightDP = AppUtils.px2dp(getApplicationContext(), AppUtils.getPhoneHeightPixels(this));
        int widthDP = AppUtils.px2dp(getApplicationContext(), AppUtils.getPhoneWidthPixels(this));
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND, which configLoginTokenPortDialog passes on API level 26, is resolved to this
        // activity's own requested orientation before the portrait check.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            screenOrientation = getRequestedOrientation();
        }
        // Any portrait request forces mode to ROTATION_180, so the sizes are saved whatever the
        // display rotation is. For other requests they are saved only when the display really is
        // rotated 180 degrees; otherwise the fields keep their previous values.
        int mode = rotation;
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            mode = Surface.ROTATION_180;
        }
        if (mode == Surface.ROTATION_180) {
            mScreenWidthDp = widthDP;
            mScreenHeightDp = heightDP;
        }
    }

    private void init() {
        // Results arrive as JSON strings, and each callback posts to the UI thread before it
        // touches views or the dialog.
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("xxxxxx", "onTokenSuccess");
                        hideLoadingDialog();
                        // A parse failure leaves tokenRet null, so none of the code branches below
                        // run and only the dialog is hidden.
                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The three codes are distinct, so at most one branch applies. Only 600000
                        // reads a token, keeps it in the field and closes the login page.
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {
                            mRetTV.setText("终端自检成功:\n" + ret);
                        }
                        if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                            mRetTV.setText("唤起授权页成功:\n" + ret);
                        }
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            token = tokenRet.getToken();
                            mAlicomAuthHelper.quitLoginPage();
                            mRetTV.setText("获取token成功:\n" + ret);
                        }
                    }
                });

            }

            @Override
            public void onTokenFailed(final String ret) {
                Log.e("xxxxxx", "onTokenFailed:" + ret);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Both the activity's spinner and the SDK's login loading are dismissed,
                        // because a failure can end either the verify request or the login
                        // request.
                        mAlicomAuthHelper.hideLoginLoading();
                        mRetTV.setText("失败:\n" + ret);
                    }
                });

            }
        };

        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        // 开启SDK日志
        mAlicomAuthHelper.getReporter().setLoggerEnable(true);
        // 设置SDK密钥信息
        mAlicomAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        // 检查当前网络环境是否支持
        mAlicomAuthHelper.checkEnvAvailable(SERVICE_TYPE_LOGIN);
        // Verify flow: no auth page is configured here; only the spinner is shown before the
        // request.
        mVaildBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在获取认证token");
                mAlicomAuthHelper.getVerifyToken(5000);
            }
        });
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The config must be set before getLoginToken so that the page it opens uses the
                // full-screen layout. The token listener hides the spinner again.
                configLoginTokenPort();
                showLoadingDialog("正在请求登录Token");
                mAlicomAuthHelper.getLoginToken(MainPortraitActivity.this, 5000);
            }
        });
        mLoginDlgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the login button, but with the dialog-style page config.
                configLoginTokenPortDialog();
                showLoadingDialog("正在请求登录Token");
                mAlicomAuthHelper.getLoginToken(MainPortraitActivity.this, 5000);
            }
        });
        // Only logs SDK UI events; a null obj is logged as an empty string.
        mAlicomAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, JSONObject obj) {
                Log.e("authSDK", "OnUIControlClick:code=" + code + ", jsonObj=" + (obj == null ? "" : obj.toJSONString()));
            }
        });

        mPreLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-fetch results bypass mTokenListener and no spinner is shown. These callbacks
                // show the vendor and, on failure, the raw result.
                mAlicomAuthHelper.accelerateLoginPage(5000, new PreLoginResultListener() {
                    @Override
                    public void onTokenSuccess(final String vendor) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRetTV.setText(vendor + "预取号成功！");
                            }
                        });
                    }

                    @Override
                    public void onTokenFailed(final String vendor, final String ret) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRetTV.setText(vendor + "预取号失败:\n" + ret);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The spinner is created once and reused; each call replaces its message and leaves it
     * cancellable by the user.
     */
    public void showLoadingDialog(String info) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(info);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog has been created yet, for example when a failure arrives
        // before any button showed one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void initDynamicView() {
        // A new TextView is built on every call, so each config rebuild registers a fresh view
        // under the same key.
        switchTV = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                AppUtils.dp2px(this, 50)
        );
        // -1 is the value RelativeLayout uses for TRUE in addRule, so the text is centred
        // horizontally.
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        layoutParams1.setMargins(0, AppUtils.dp2px(this, 450), 0, 0);
        switchTV.setText("-----  自定义view  -----");
        switchTV.setTextColor(0xff999999);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchTV.setLayoutParams(layoutParams1);
    }

    /**
     * 全屏授权页，竖版
     */
    private void configLoginTokenPort() {
        initDynamicView();
        // On API level 26 the page gets SCREEN_ORIENTATION_BEHIND, otherwise sensor portrait;
        // configLoginTokenPortDialog makes the same choice.
        int sdkAppVer = android.os.Build.VERSION.SDK_INT;
        // Both kinds of custom config are cleared first, so neither the dialog's close-bar layout
        // nor a view from an earlier call is carried onto this page.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();

        // Clicking the registered view only closes the auth page; no token is requested.
        mAlicomAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAlicomAuthHelper.quitLoginPage();
                    }
                }).build());

        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《自定义隐私协议》", "https://www.baidu.com")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(true)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("mytel_app_launcher")
                .setScreenOrientation(sdkAppVer == 26 ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .create());
    }

    /**
     * 弹框型授权页
     */
    private void configLoginTokenPortDialog() {
        initDynamicView();
        int sdkAppVer = Build.VERSION.SDK_INT;
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        // Computed once so that the size measurement and the page both use the same orientation.
        int mOrientation = sdkAppVer == 26 ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // The sizes must be refreshed before the dialog dimensions below are derived from them.
        updateScreenSize(mOrientation);

        // Example: on a 360x640 dp screen the dialog is 288 wide (360*0.8) and 416 high (640*0.65,
        // truncated to int).
        int dialogWidth = (int) (mScreenWidthDp * 0.8f);
        int dialogHeight = (int) (mScreenHeightDp * 0.65f);

        // The custom layout's btn_close gets its listener in onViewCreated, which receives the
        // layout's view; clicking it closes the page.
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlicomAuthHelper.quitLoginPage();
                            }
                        });
                    }
                })
                .build());

        // Vertical offsets follow dialogHeight. With 416, the slogan sits at 108, the number at
        // 158, the login button at 208 and the switch text at 258. The login button is 288 - 30 =
        // 258 wide, with 15 on each side.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《自定义隐私协议》", "https://www.baidu.com")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setNavHidden(true)
                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(Color.BLUE)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnWidth(dialogWidth - 30)
                .setLogBtnMarginLeftAndRight(15)
                .setNavReturnHidden(true)
                .setLogoOffsetY(48)
                .setLogoWidth(42)
                .setLogoHeight(42)
                .setLogBtnOffsetY(dialogHeight / 2)
                .setSloganText("为了您的账号安全，请先绑定手机号")
                .setSloganOffsetY(dialogHeight / 2 - 100)
                .setSloganTextSize(11)
                .setNumFieldOffsetY(dialogHeight / 2 - 50)
                .setSwitchOffsetY(dialogHeight / 2 + 50)
                .setSwitchAccTextSize(11)
                .setPageBackgroundPath("dialog_page_background")
                .setNumberSize(17)
                .setLogBtnHeight(28)
                .setLogBtnTextSize(16)
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setDialogBottom(false)
                .setScreenOrientation(mOrientation)
                .create());

    }
}
