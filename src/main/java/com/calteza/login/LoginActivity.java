/*
 * Phone-number login screen. The user requests an SMS code, then submits the phone number, the
 * code and a stored device token through LoginViewModel. The activity observes the view model's
 * results; when login succeeds it signs into the IM SDK with the ids held by LoginHelper and
 * closes. Sending a code disables the send button under a 60-second countdown, and the timer is
 * cancelled when the activity is destroyed. One-click login is shown only when a SIM card is
 * detected, and the agreement links open pages through a class looked up by reflection.
 */
package com.calteza.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calteza.im.demo.IMSDK;
import com.calteza.model.bean.response.LoginBean;
import com.calteza.storage.LoginHelper;
import com.calteza.viewmodel.LoginViewModel;

import java.lang.reflect.Method;

public class LoginActivity extends FragmentActivity implements View.OnClickListener {
    private TextView tv_send_sms_code;
    private EditText et_phone_number,
            et_sms_code;

    private View iv_back,
            tv_login,
            tv_one_click_login,
            tv_agreement_register,
            tv_agreement_privacy;

    private LoginViewModel viewModel;

    /**
     * CLEAR_TOP brings an existing LoginActivity to the top instead of stacking another one.
     * NEW_TASK lets callers pass a non-activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        iv_back = findViewById(R.id.iv_back);

        et_phone_number = findViewById(R.id.et_phone_number);
        et_sms_code = findViewById(R.id.et_sms_code);

        tv_send_sms_code = findViewById(R.id.tv_send_sms_code);
        tv_login = findViewById(R.id.tv_login);
        tv_one_click_login = findViewById(R.id.tv_one_click_login);
        tv_agreement_register = findViewById(R.id.tv_agreement_register);
        tv_agreement_privacy = findViewById(R.id.tv_agreement_privacy);

        tv_send_sms_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_one_click_login.setOnClickListener(this);
        tv_agreement_register.setOnClickListener(this);
        tv_agreement_privacy.setOnClickListener(this);

        // The view model is scoped to this activity, so it is kept across configuration changes.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.observeLogin(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                ToastUtils.showShort("登录成功");
                // The user id and signature are read from LoginHelper, not from loginBean, so they
                // must already be stored when this observer fires.
                IMSDK.login(LoginHelper.getUserId(), LoginHelper.getUserSig());
                finish();
            }
        });
        viewModel.observeSendCode(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.showShort("验证码已发送");
            }
        });

        // Double-brace initialisation: an anonymous GradientDrawable subclass is configured in its
        // instance initialiser, with a gradient running right to left.
        tv_login.setBackground(new GradientDrawable() {{
            setCornerRadius(SizeUtils.dp2px(8));
            setColors(new int[]{0xFF00D4C1, 0xFF08B9BE});
            setOrientation(Orientation.RIGHT_LEFT);
        }});
        tv_one_click_login.setBackground(new GradientDrawable() {{
            setCornerRadius(SizeUtils.dp2px(8));
            setColor(0xA3EDEEEF);
        }});

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.onBackPressed();
            }
        });

        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        tv_one_click_login.setVisibility(hasSimCard(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // A single listener serves all five views, so clicks are routed by comparing view
        // identity.
        if (tv_send_sms_code == v) {
            if (et_phone_number.length() == 0) {
                ToastUtils.showShort("请输入您的手机号");
                return;
            }

            if (!RegexUtils.isMobileSimple(et_phone_number.getText())) {
                ToastUtils.showShort("手机号不正确");
                return;
            }
            // The countdown starts before the request is made, so the button is disabled whatever
            // the outcome of sending.
            startTimer(tv_send_sms_code);
            viewModel.sendCode(et_phone_number.getEditableText().toString());
        } else if (tv_login == v) {

            if (et_phone_number.length() == 0) {
                ToastUtils.showShort("请输入您的手机号");
                return;
            }

            if (!RegexUtils.isMobileSimple(et_phone_number.getText())) {
                ToastUtils.showShort("手机号不正确");
                return;
            }

            if (et_sms_code.length() == 0) {
                ToastUtils.showShort("请输入短信验证码");
                return;
            }

            // The device token is whatever SPUtils holds under "device_token".
            viewModel.login(et_phone_number.getEditableText().toString(), et_sms_code.getEditableText().toString(), SPUtils.getInstance().getString("device_token"));
        } else if (tv_one_click_login == v) {
            PhoneAuth.oneClickLogin(context);
        } else if (tv_agreement_register == v) {
            try {
                // The class is loaded by name at runtime, so this code needs no compile-time
                // reference to WebStarter. Any failure, such as a missing class or method or an
                // error during the call, is only printed, and the click then does nothing.
                Class<?> WebStarter = Class.forName("com.calteza.web.WebStarter");
                Method startRegistrationAgreement = WebStarter.getDeclaredMethod("startRegistrationAgreement", Context.class);
                startRegistrationAgreement.setAccessible(true);
                // The receiver is null because the target method is static.
                startRegistrationAgreement.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tv_agreement_privacy == v) {
            try {
                Class<?> WebStarter = Class.forName("com.calteza.web.WebStarter");
                Method startPrivacyPolicy = WebStarter.getDeclaredMethod("startPrivacyPolicy", Context.class);
                startPrivacyPolicy.setAccessible(true);
                startPrivacyPolicy.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private SecondCountDownTimer countDownTimer;

    /**
     * The timer is created once and reused; its callback keeps the TextView from the first call,
     * so later calls update that same view.
     */
    private void startTimer(final TextView textView) {
        textView.setEnabled(false);
        if (countDownTimer == null) {
            countDownTimer = new SecondCountDownTimer(60, new SecondCountDownTimer.Callback() {
                @Override
                public void onTick(long seconds) {
                    textView.setText(seconds + "s后重发");
                }

                @Override
                public void onFinish() {
                    textView.setText("重新获取");
                    textView.setEnabled(true);
                }
            });
        }
        countDownTimer.start();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only ABSENT and UNKNOWN count as having no SIM; every other state, such as locked or
        // ready, returns true.
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }
}
