// Stand-in for the Aliyun one-click login SDK's PreLoginResultListener (the project's own replacement).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
