/*
 * A Material toolbar with a centered title that is set once at construction.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import com.google.android.material.appbar.MaterialToolbar

internal class MallToolbar(context: Context) : MaterialToolbar(context) {

    init {
        setTitleCentered(true)
        title = "示例房产服务"
    }
}
