/*
 * Wraps one fixed fragment as a function that returns that same instance on every call.
 */
package com.obvitra.house.ui.square.detail

import androidx.fragment.app.Fragment

internal class FragmentProducer<out F : Fragment>(private val fragment: F): () -> F {
    override fun invoke(): F = fragment
}
