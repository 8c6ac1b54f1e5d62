// Stand-in for the Aliyun one-click login SDK's AuthRegisterViewConfig (the project's own replacement).
package com.mobile.auth.gatewayauth;

import android.view.View;

/** A view for the auth page and its click; the stand-in never shows that page. */
public class AuthRegisterViewConfig {
    public static class Builder {
        public Builder setView(View view) { return this; }

        public Builder setRootViewId(int rootViewId) { return this; }

        public Builder setCustomInterface(CustomInterface customInterface) { return this; }

        public AuthRegisterViewConfig build() { return new AuthRegisterViewConfig(); }
    }
}
