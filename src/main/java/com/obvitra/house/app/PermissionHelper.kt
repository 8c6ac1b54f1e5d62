/*
 * Keeps one pending action between a permission request and its answer: tryLaunch either runs the
 * action at once or stores it and asks, and the launcher's callback takes it back out.
 */
package com.obvitra.house.app

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils

/**
 * Runs an action that needs a runtime permission (e.g. CALL_PHONE from the web pages): at once when
 * the permission is held, otherwise after the user grants it. Must be created before the activity
 * is started, since it registers its result launcher.
 */
class PermissionHelper(private val activity: ComponentActivity) {
    private var pending: (() -> Unit)? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val block = pending
        pending = null
        if (granted) {
            block?.invoke()
        } else {
            ToastUtils.showShort("权限被拒绝")
        }
    }

    fun tryLaunch(permission: String, block: () -> Unit) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            block()
        } else {
            // A second request made before the answer replaces the stored action.
            pending = block
            launcher.launch(permission)
        }
    }
}
