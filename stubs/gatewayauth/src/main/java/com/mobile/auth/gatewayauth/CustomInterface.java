// Stand-in for the Aliyun one-click login SDK's CustomInterface (the project's own replacement).
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Click callback of a view registered with AuthRegisterViewConfig. */
public interface CustomInterface {
    void onClick(Context context);
}
