/*
 * Shared polling helper for the house tests: it checks the condition before each step, so an
 * already-true condition returns at once, and otherwise it idles the main looper every 10 ms.
 */
package com.obvitra.house.ui.house

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (where the view models' coroutines resume after each HTTP call to the API
 * stand-in) until [condition] holds, or fails after 10 s naming [what].
 */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
