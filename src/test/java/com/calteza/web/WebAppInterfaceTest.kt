/*
 * Checks that calling makePhoneCall through the page's JavaScript bridge first starts a permission
 * request. A dial intent for the number comes only after the grant result reaches the activity.
 * Login data is stored before WebActivity is built on a local URL. The bridge object is then read
 * back from the shadow WebView under its interface name.
 */
package com.calteza.web

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import com.calteza.model.bean.response.LoginBean
import com.calteza.storage.LoginHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WebAppInterface's JS bridge inside WebActivity. */
@RunWith(RobolectricTestRunner::class)
class WebAppInterfaceTest {

    // SPUtils keeps the preference files process-wide: leave the next test logged out.
    @After
    fun logout() = LoginHelper.clear()

    @Test
    fun makePhoneCallDialsOnceThePermissionsAreGranted() {
        val app = RuntimeEnvironment.getApplication()
        // The login is stored before the activity is built, so it is in place from the first
        // lifecycle call.
        LoginHelper.putAuthorization("token")
        LoginHelper.putLoginBean(LoginBean().apply { id = "u1" })
        val intent = Intent(app, WebActivity::class.java).setData(Uri.parse("http://127.0.0.1/")).putExtra("web_title", "t")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        // The cast fails if anything other than a WebAppInterface was registered under
        // INTERFACE_NAME.
        val js = shadowOf(webView).getJavascriptInterface(WebAppInterface.INTERFACE_NAME) as WebAppInterface

        js.makePhoneCall("13700001234")
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity?.action)
        // nextStartedActivity removes what it returns, so null here means no dial intent was
        // started before the grant.
        assertNull(shadowOf(activity).nextStartedActivity)

        val perms = arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG)
        // Granting in the shadow application makes later permission checks pass while the result
        // is handled.
        shadowOf(app).grantPermissions(*perms)
        // The test assumes 100 is the request code the activity asked with, so its result handler
        // recognizes this call.
        activity.onRequestPermissionsResult(100, perms, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))

        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:13700001234", dial?.dataString)
    }
}
