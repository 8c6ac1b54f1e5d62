/*
 * Login ViewModel with three request objects: an SMS code sender and two login endpoints. Each is
 * paired with an observe method that registers the caller's observer in an XObserver plus a
 * UIObserver for the same owner. The two login overloads go to different objects, so their results
 * arrive on observeLogin and observeAppLogin respectively.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessAppLogin;
import com.calteza.http.http.LoginLogin;
import com.calteza.http.http.SmsSendCode;
import com.calteza.model.bean.response.LoginBean;

public class LoginViewModel extends ViewModel {
    private SmsSendCode sendCode = new SmsSendCode();
    private LoginLogin login = new LoginLogin();
    private BusinessAppLogin appLogin = new BusinessAppLogin();

    public void observeLogin(LifecycleOwner lifecycleOwner, Observer<LoginBean> observer) {
        login.login(lifecycleOwner, new XObserver<>(observer));
        login.login(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeAppLogin(LifecycleOwner lifecycleOwner, Observer<LoginBean> observer) {
        appLogin.login(lifecycleOwner, new XObserver<>(observer));
        appLogin.login(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeSendCode(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        sendCode.sendCode(lifecycleOwner, new XObserver<>(observer));
        sendCode.sendCode(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void sendCode(String mobile) {
        sendCode.sendCode(mobile);
    }

    public void login(String mobile, String password, String code) {
        login.login(mobile, password, code);
    }

    public void login(String account, String token) {
        appLogin.login(account, token);
    }

    /**
     * Static, and routed through a static method on BusinessAppLogin, so it needs no ViewModel
     * instance and involves none of this class's observers.
     */
    public static void oneClickLogin(String photo, String verify) {
        BusinessAppLogin.oneClickLogin(photo, verify);
    }
}
