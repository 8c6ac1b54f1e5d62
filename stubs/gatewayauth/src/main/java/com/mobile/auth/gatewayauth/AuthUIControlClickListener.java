// Stand-in for the Aliyun one-click login SDK's AuthUIControlClickListener (the project's own replacement).
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/** Clicks on the auth page's controls; the stand-in never shows that page. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, JSONObject json);
}
