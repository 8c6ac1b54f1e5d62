package com.obvitra.house.util

import com.blankj.utilcode.util.SPUtils

/**
 * The search boxes' hint word, set from the server's code set at start (MainViewModel) and kept
 * across launches; a null hint keeps the one held before.
 */
object SearchUtil {
    private const val KEY_SEARCH_HINT = "search_hint"
    private const val DEFAULT_HINT = "请输入小区、商圈或地址"

    fun setHint(hint: String?) {
        hint ?: return
        SPUtils.getInstance().put(KEY_SEARCH_HINT, hint)
    }

    fun getHint(): String = SPUtils.getInstance().getString(KEY_SEARCH_HINT, DEFAULT_HINT)
}
