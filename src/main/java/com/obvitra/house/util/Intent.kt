package com.obvitra.house.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import jetpack.aac.remote_data_source.getH5BaseUrl

fun Context.openWebPage(url: String) {
    try {
        val origin = Uri.parse(url)
        val base = Uri.parse(getH5BaseUrl(this))
        // Only the path, query and fragment of url are kept; scheme and host always come from the
        // H5 base URL.
        val data = base.buildUpon().encodedPath(origin.encodedPath).encodedQuery(origin.encodedQuery).encodedFragment(origin.encodedFragment).build()
        var intent = Intent().setAction(Intent.ACTION_VIEW).setData(data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (hasPreferredApplication(this, intent)) {
            // When a specific app rather than the system chooser ("android") is the default, the
            // stock browser is taken instead where it is installed; else the default stays.
            val browser = Intent(intent).setClassName("com.android.browser", "com.android.browser.BrowserActivity")
            if (packageManager.resolveActivity(browser, 0) != null) intent = browser
        }
        // If nothing resolves, the page is not opened and no error is shown.
        if (intent.resolveActivity(this.packageManager) != null) {
            startActivity(intent)
        }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

private fun hasPreferredApplication(context: Context, intent: Intent): Boolean {
    val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
    val name = info?.activityInfo?.packageName
    // A null package (nothing resolved) also counts as preferred.
    return "android" != name
}
