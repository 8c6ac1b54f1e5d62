/*
 * Asks the server to send a code to a phone number and delivers the String result through one
 * shared callback. Observers register with the owner/observer overload before the phone overload
 * enqueues the call.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.sms_sendCode;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class SmsSendCode {

    private Retrofit2Callback<String> sendCode = new Retrofit2Callback<>();

    public void sendCode(LifecycleOwner owner, Observer<Resource<Result<String>>> observer) {
        sendCode.observe(owner, observer);
    }

    /**
     * The phone number goes to the service as is, with no formatting or validation.
     */
    public void sendCode(String phone) {
        sendCode.setLoadingStatus(null);
        HttpClient.create(sms_sendCode.class).sendCode(phone)
                .enqueue(sendCode);
    }
}
