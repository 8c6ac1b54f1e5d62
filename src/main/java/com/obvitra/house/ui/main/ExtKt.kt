/*
 * Maps a bottom-navigation item's label to a route and switches tabs: the stack pops back to the
 * graph's start destination, saving state, then opens the target single-top with restored state.
 */
@file:JvmName("ExtKt")

package com.obvitra.house.ui.main

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.ui.R
import com.obvitra.house.ui.main.BottomNavigationViewModel.ItemUiState

fun NavController.select(item: ItemUiState) {
    // The match is on the exact label text, and any unlisted label throws an Exception with an
    // empty message, so each new tab needs a branch here.
    val route = when (item.label) {
        "我的" -> "profile"
        "服务" -> "mall"
        "首页" -> "home"
        "二手房" -> "house"
        "选房卡" -> "center_1228_dialog"
        "我的资产" -> "h_1228_nav"
        else -> throw Exception("")
    }
    // The saveState flag on setPopUpTo works with setRestoreState so each tab keeps its own back
    // stack.
    navigate(
        route, NavOptions.Builder()
            .setLaunchSingleTop(true).setRestoreState(true)
            .setEnterAnim(R.animator.nav_default_enter_anim).setExitAnim(R.animator.nav_default_exit_anim)
            .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
            .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
            .setPopUpTo(graph.findStartDestination().route, false, true)
            .build(), null
    )
}
