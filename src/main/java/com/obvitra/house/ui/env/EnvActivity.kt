package com.obvitra.house.ui.env

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class EnvActivity : Hilt_EnvActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EnvActivity::class.java))
        }
    }

    private val viewModel: EnvViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MaterialTheme {
                EnvScreen(viewModel) {
                    // Invoked by the screen when it asks for a restart.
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
        // makeRestartActivityTask clears the existing task and starts this component as its new
        // root. componentName is null when the package has no launch intent.
        val rebirthIntent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(rebirthIntent)
        // Exiting after startActivity lets the relaunched activity start in a fresh process, so
        // nothing held in memory carries over.
        Runtime.getRuntime().exit(0)
    }

}
