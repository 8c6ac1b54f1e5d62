/*
 * Shared no-op callback: invoking it runs no code and returns Unit.
 */
package com.obvitra.house.ui.house.detail

// 不执行任何操作的单例
internal object EmptyAction : (() -> Unit) {

    override fun invoke() {
    }
}
