package com.obvitra.house.ui.square.detail

import com.blankj.utilcode.util.ToastUtils

internal class CommentPopBackToast(private val fragment: SquareDetailFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.showShort(it)
        fragment.navController.popBackStack()
        // Runs after the pop, so the flag lands on the entry that is previous once this screen is
        // gone.
        fragment.navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
    }
}
