/*
 * Implements TextWatcher only through afterTextChanged, which rewrites the counter after every
 * edit; the other two callbacks do nothing.
 */
package com.obvitra.house.ui.home.square.publish

import android.text.Editable
import android.text.TextWatcher
import com.obvitra.house.databinding.FragmentSquarePublishBinding

/**
 * Keeps the publish screen's counter (tvHint) at the content's current length against 140; the
 * length itself is not capped here.
 */
class ContentTextWatcher(private val binding: FragmentSquarePublishBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as 0; for example, 12 characters show "12/140", and 150
        // characters show "150/140".
        binding.tvHint.text = "${s?.length ?: 0}/140"
    }
}
