/*
 * Argument key strings kept in one place so screens spell them identically.
 */
package com.obvitra.house.navigation

object NavArguments {
    const val UID = "uid"
    const val TYPE = "type"
    const val POSITION = "position"
    const val STATUS = "status"
}
