package com.obvitra.house.route

import androidx.navigation.NavOptions
import androidx.navigation.ui.R

// The screens' navigation options, apart from RouteExtensions.kt (banner routing), which joins the build with
// Router: Router names screens of every part, while nearly every screen uses these options.

/**
 * A getter, so each read builds new options with the default navigation animations.
 */
val navOptions: NavOptions
    get() = NavOptions.Builder()
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        .build()

/** The same options, in the form most screens call them. */
@JvmName("createNavOptions") // the property getter has the JVM name getNavOptions
fun getNavOptions(): NavOptions = navOptions
