/*
 * Hosts any Fragment the caller names. start and input build the same Intent, with the fragment's
 * class name as the action, the caller's extras, and optional data. start launches the Intent
 * directly, while input returns it for a launcher or other use. onCreate reads the action back,
 * instantiates that class through the fragment manager's factory, passes the intent extras as its
 * arguments, and places it in the content view. Hilt injection comes through the generated
 * Hilt_UniActivity base class.
 */
package com.obvitra.house.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obvitra.house.applyLightTheme
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class UniActivity : Hilt_UniActivity() {
    companion object {
        @JvmStatic
        inline fun <reified F : Fragment> start(
            context: Context,
            extras: Bundle = bundleOf(),
            data: Uri? = null,
        ) {
            // Being inline with a reified F lets the fragment's class name be taken at the call
            // site without passing a Class argument.
            val input = Intent(context, UniActivity::class.java)
                .putExtras(extras)
                .setAction(F::class.java.name)
                .setData(data)
            context.startActivity(input)
        }

        inline fun <reified F : Fragment> input(
            context: Context,
            extras: Bundle = bundleOf(),
            data: Uri? = null,
        ): Intent {
            val input = Intent(context, UniActivity::class.java)
                .putExtras(extras)
                .setAction(F::class.java.name)
                .setData(data)

            return input
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature is requested before super.onCreate, because window features must be
        // set before any content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.applyLightTheme()

        // The intent action carries the class name of the fragment to host
        val action = intent.action ?: return

        // The fragment is instantiated even after a restore, though it is only used on first
        // creation. An action naming a class that cannot be instantiated as a Fragment makes this
        // call throw.
        val fragment =
            supportFragmentManager.fragmentFactory.instantiate(classLoader, action)
        // When the intent has no extras, the fragment's arguments are null.
        fragment.arguments = intent.extras

        // The fragment is only added on first creation; after a restore the fragment manager
        // brings back the saved fragment.
        if (savedInstanceState == null) {
            // The fragment replaces whatever occupies android.R.id.content.
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    fragment,
                    null,
                )
                .setReorderingAllowed(true)
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
