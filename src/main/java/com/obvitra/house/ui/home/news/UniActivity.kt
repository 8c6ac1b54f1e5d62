/*
 * A generic host activity that shows one fragment chosen by the intent. start and input put the
 * fragment's class name in the intent action. onCreate then builds that class through the fragment
 * factory, passes the intent extras as its arguments and puts it in the content view. start
 * launches the activity directly, while input only returns the intent for callers that launch it
 * themselves.
 */
package com.obvitra.house.ui.home.news

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.obvitra.house.applyLightTheme
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class UniActivity : Hilt_UniActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate adds any content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        applyLightTheme(window)

        // After a restore the fragment manager brings back the saved fragment.
        if (savedInstanceState != null) return
        // With no action set, no fragment is created and the activity stays empty.
        val action = intent.action ?: return
        // The action must name a Fragment subclass the factory can build; with the default factory
        // that means a public no-argument constructor, and instantiate throws otherwise.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader,
            action,
        ).apply {
            // If the intent has no extras this is null, so the fragment gets no arguments.
            arguments = intent.extras
        }
        supportFragmentManager.commit {
            // The fragment goes straight into the window's content container, so the activity
            // needs no layout of its own.
            replace(android.R.id.content, fragment, null)
            setReorderingAllowed(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        inline fun <reified F : Fragment> start(context: Context, extras: Bundle = bundleOf(), data: Uri? = null) {
            val intent = Intent(context, UniActivity::class.java)
            intent.putExtras(extras)
            intent.action = F::class.java.name
            intent.data = data
            context.startActivity(intent)
        }

        inline fun <reified F : Fragment> input(
            context: Context,
            extras: Bundle = bundleOf(),
            data: Uri? = null
        ): Intent {
            return Intent(context, UniActivity::class.java)
                .putExtras(extras)
                .setAction(F::class.java.name)
                .setData(data)
        }
    }
}
