// Stand-in for the Aliyun one-click login SDK's activity-result callback (the project's own replacement).
package com.mobile.auth.gatewayauth;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
