package com.obvitra.house.ui.home.news

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

inline fun <reified F : Fragment> input(
    context: Context,
    extras: Bundle = bundleOf(),
    data: Uri? = null
): Intent {
    // The fragment type is passed as the intent action, not as an extra, so the caller's extras
    // bundle cannot overwrite it.
    return Intent(context, UniActivity::class.java)
        .putExtras(extras)
        .setAction(F::class.java.name)
        .setData(data)
}
