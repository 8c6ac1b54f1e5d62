/*
 * Starts MainActivity's auth login on its UI thread when the NavController's context is a
 * MainActivity, and otherwise does nothing.
 */
package com.obvitra.house.route

import androidx.navigation.NavController
import com.obvitra.house.app.MainActivity

object LoginHelper {

    fun login(navController: NavController) {
        val activity = navController.context as? MainActivity
        activity?.runOnUiThread {
            activity.loginByAuth()
        }
    }

}
