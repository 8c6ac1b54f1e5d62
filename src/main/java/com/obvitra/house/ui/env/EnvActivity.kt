/*
 * Hosts the Compose EnvScreen in a Hilt entry-point activity. start() opens it with the app's
 * current API and H5 base URLs as intent extras, and the view model comes from its own factory.
 * EnvScreen gets a callback that relaunches the app through triggerRebirth.
 */
package com.obvitra.house.ui.env

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import com.obvitra.compose.EnvScreen
import com.obvitra.compose.EnvViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.apiBaseUrl
import jetpack.aac.remote_data_source.h5BaseUrl

@AndroidEntryPoint(ComponentActivity::class)
class EnvActivity : Hilt_EnvActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // EnvViewModel reads the urls in use from the extras, as com.obvitra.compose.EnvActivity passes them.
            context.startActivity(
                Intent(context, EnvActivity::class.java)
                    .putExtra("apiBaseUrl", context.apiBaseUrl)
                    .putExtra("h5BaseUrl", context.h5BaseUrl)
            )
        }
    }

    /**
     * The view model is created by EnvViewModel.Factory rather than by Hilt's default factory, and
     * it is scoped to this activity.
     */
    private val viewModel: EnvViewModel by viewModels { EnvViewModel.Factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MaterialTheme {
                EnvScreen(viewModel) {
                    triggerRebirth(this)

                }
            }
        }
    }

    // Relaunches the app from its launcher activity and kills the current process.
    fun triggerRebirth(context: Context) {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = intent?.component
        // makeRestartActivityTask adds new-task and clear-task flags, so the launcher activity
        // starts on a fresh task with the old activities removed.
        val rebirthIntent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(rebirthIntent)
        // Exiting after startActivity hands the relaunch to the system first, then ends the
        // process so every in-memory state is rebuilt on the next start.
        Runtime.getRuntime().exit(0)
    }

}
