/*
 * Lays out two 20dp tappable icons side by side and centred vertically, with a 16dp gap before the
 * settings icon. Each click calls the matching constructor callback, and setQRCodeVisible shows or
 * hides only the QR icon.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

internal class SettingsView(
    context: Context,
    onQRCodeClick: () -> Unit,
    onSettingsClick: () -> Unit,
) : LinearLayout(context) {
    private val ivQRCode = ImageView(context).also {
        it.setImageResource(R.drawable.ic_my_1228_qr_code)
        it.setOnClickListener {
            onQRCodeClick()
        }
    }
    private val ivSettings = ImageView(context).also {
        it.setImageResource(R.drawable.ic_my_1228_settings)
        it.setOnClickListener {
            onSettingsClick()
        }
    }

    init {
        addView(
            ivQRCode,
            LayoutParams(
                dpToPxInt(20f),
                dpToPxInt(20f),
            ),
        )

        addView(
            ivSettings,
            LayoutParams(
                dpToPxInt(20f),
                dpToPxInt(20f),
            ).apply {
                leftMargin = this@SettingsView.dpToPxInt(16f)
            },
        )

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Passing false makes the QR icon GONE, so the settings icon shifts to the start but keeps its
     * 16dp left margin.
     */
    fun setQRCodeVisible(qrCode: Boolean) {
        ivQRCode.isVisible = qrCode
    }
}
