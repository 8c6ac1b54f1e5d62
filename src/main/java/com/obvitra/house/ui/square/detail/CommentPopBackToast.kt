package com.obvitra.house.ui.square.detail

import com.blankj.utilcode.util.ToastUtils

internal class CommentPopBackToast(private val fragment: SquareDetailFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.showShort(it)
        // Set before the pop, on the entry below this screen: the one shown once it is gone.
        fragment.navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
        fragment.navController.popBackStack()
    }
}
