/*
 * Hosts a Compose screen for switching environment settings, backed by an EnvViewModel from its
 * Factory. Applying a change restarts the app: the launch activity starts in a new task and the
 * current process exits. Callers open it through start, which puts the API and H5 base URLs into
 * the intent extras.
 */
package com.obvitra.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme

/**
 * 环境切换页（Compose）。
 * 使用方式：
 *   EnvActivity.start(context, apiBase, h5Base)
 */
class EnvActivity : ComponentActivity() {

    /**
     * viewModels creates the view model lazily on first access and keeps it across configuration
     * changes.
     */
    private val viewModel: EnvViewModel by viewModels {
        EnvViewModel.Factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                EnvScreen(
                    viewModel = viewModel,
                    onApply = { triggerRebirth() }
                )
            }
        }
    }

    // Relaunches the app's launch activity in a fresh task and kills the current process.
    private fun Context.triggerRebirth() {
        val next = packageManager.getLaunchIntentForPackage(packageName)
        startActivity(Intent.makeRestartActivityTask(next?.component))
        // Exiting right after startActivity makes the relaunched activity run in a new process.
        Runtime.getRuntime().exit(0)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, apiBaseUrl: String, h5BaseUrl: String) {
            context.startActivity(
                Intent(context, EnvActivity::class.java)
                    .putExtra(EXTRA_API, apiBaseUrl)
                    .putExtra(EXTRA_H5, h5BaseUrl)
            )
        }

        private const val EXTRA_API = "apiBaseUrl"
        private const val EXTRA_H5 = "h5BaseUrl"
    }
}
