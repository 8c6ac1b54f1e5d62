/*
 * Holds two argument-key constants for callers to share across navigation code.
 */
package com.obvitra.house.navigation

object nav_arguments_main {
    const val origin = "id"
    const val id = "type"
}
