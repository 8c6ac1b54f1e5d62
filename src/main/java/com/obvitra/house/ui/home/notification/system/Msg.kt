/*
 * Holds a label with a count that can change in place.
 */
package com.obvitra.house.ui.home.notification.system

data class Msg(val label:String,var count:Int)
