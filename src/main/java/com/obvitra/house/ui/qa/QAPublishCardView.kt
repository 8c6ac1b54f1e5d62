/*
 * A white card with rounded corners and no outline that wraps a QAPublishLayout. It passes its
 * click and text callbacks straight through and forwards updateUI unchanged to that layout.
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.graphics.Color
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

internal class QAPublishCardView(
    context: Context,
    onItemClick: (String?) -> Unit,
    onTextChanged:(String)->Unit
) : MaterialCardView(context) {

    private val qaPublishLayout = QAPublishLayout(
        context = context,
        onItemClick = onItemClick,
        onTextChanged = onTextChanged
    )

    fun updateUI(list: List<Pair<String, String>>, selectedIndex: String?) {
        qaPublishLayout.updateUI(list, selectedIndex)
    }

    init {
        addView(
            qaPublishLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )

        // Uses 12dp content padding on the left, top and right sides and 16dp at the bottom.
        dpToPxInt(12F).apply {
            setContentPadding(
                this,
                this,
                this,
                dpToPxInt(16F)
            )
        }
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6F)
        // A zero stroke width and a transparent colour together mean no border is drawn.
        strokeWidth = 0
        strokeColor = Color.TRANSPARENT
    }

}
