package com.obvitra.house.router

import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder

fun home(builder: DynamicNavGraphBuilder) {
    // Adds a nested graph with its own route, starting at h_home_fragment as Main.kt's nested graphs do.
    builder.destination(DynamicNavGraphBuilder(builder.provider, "h_home_fragment", "h_home_graph"))
}
