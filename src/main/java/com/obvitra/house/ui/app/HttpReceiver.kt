/*
 * Handles a broadcast that carries an HTTP status code. For codes 201 and 202 it clears the chat
 * SDK user, SPUtils preferences and UserHelper. When the context is MainActivity, it then routes
 * to login for 201 or to Http202Dialog for 202.
 */
package com.obvitra.house.ui.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.app.MainActivity
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.app.http202.Http202Dialog
import com.sobot.chat.ZCSobotApi

class HttpReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    if (context == null) {
      return
    }
    if (intent == null) {
      return
    }
    when (intent.action) {
      "com.obvitra.house.action.HTTP_CODE" -> {
        // A missing extra reads as 0, which matches no branch, so nothing happens. Other codes are
        // ignored as well.
        when (intent.getIntExtra("com.obvitra.house.extra.HTTP_CODE", 0)) {
          201 -> {
            ZCSobotApi.outCurrentUserZCLibInfo(context)
            SPUtils.getInstance().clear()
            UserHelper.clear()
            if (context is MainActivity) {
              // Navigation is skipped once the activity's state is saved, since fragment
              // transactions after that point can throw, but the clearing above has already run.
              if (!context.supportFragmentManager.isStateSaved) {
                LoginHelper.login(context.navController)
              }
            }
          }
          202 -> {
            ZCSobotApi.outCurrentUserZCLibInfo(context)
            SPUtils.getInstance().clear()
            UserHelper.clear()
            if (context is MainActivity) {
              if (!context.supportFragmentManager.isStateSaved) {
                Http202Dialog.navigate(context.navController)
              }
            }
          }
        }
      }
    }
  }
}
