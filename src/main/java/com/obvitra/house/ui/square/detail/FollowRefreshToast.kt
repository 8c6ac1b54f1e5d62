/*
 * Gives SquareDetailFragment a (String) -> Unit callback object; every call shows the toast and
 * sets the same flag again, so repeated calls leave the same state.
 */
package com.obvitra.house.ui.square.detail

import com.blankj.utilcode.util.ToastUtils

/**
 * Shows the message as a short toast and flags the previous back-stack entry with "refresh";
 * nothing is set when there is none.
 */
internal class FollowRefreshToast(private val fragment: SquareDetailFragment) : (String) -> Unit {
    /**
     * The toast is shown even when there is no previous entry to flag.
     */
    override fun invoke(it: String) {
        ToastUtils.showShort(it)
        // Ask the previous screen to reload its data
        fragment.navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
    }
}
