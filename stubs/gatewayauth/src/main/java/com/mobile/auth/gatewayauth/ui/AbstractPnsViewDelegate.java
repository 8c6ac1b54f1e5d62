// Stand-in for the Aliyun one-click login SDK's AbstractPnsViewDelegate (the project's own replacement).
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Binds the app's own layout once the auth page has inflated it. */
public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
