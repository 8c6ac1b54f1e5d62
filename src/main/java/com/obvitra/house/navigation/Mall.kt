/*
 * Adds the mall/index fragment destination to a dynamic navigation graph; call it inside a graph
 * builder.
 */
package com.obvitra.house.navigation

import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder
import androidx.navigation.dynamicfeatures.fragment.fragment

import com.obvitra.house.ui.mall.MallFragmentNew

fun DynamicNavGraphBuilder.mall() {
    fragment<MallFragmentNew>("mall/index") {
        label = "服务"
    }
}
