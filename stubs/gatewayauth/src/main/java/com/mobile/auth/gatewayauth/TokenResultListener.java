// Stand-in for the Aliyun one-click login SDK's TokenResultListener (the project's own replacement).
package com.mobile.auth.gatewayauth;

/** Receives the JSON result of a helper request (see model.TokenRet). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
