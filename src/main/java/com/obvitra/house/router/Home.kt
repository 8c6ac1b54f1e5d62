package com.obvitra.house.router

import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder

fun home(builder: DynamicNavGraphBuilder) {
    // Adds a nested graph built with empty route and start destination strings.
    builder.destination(DynamicNavGraphBuilder(builder.provider, "", ""))
}
