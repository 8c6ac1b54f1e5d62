/*
 * Text view that wraps non-blank text from setText in one clickable span that calls the
 * constructor's onClick; blank text is shown without a link.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.obvitra.house.util.dpToPx
import com.google.android.material.textview.MaterialTextView

class HDLinkTextView(
    context: Context,
    private val onClick: () -> Unit
) : MaterialTextView(context) {

    // Shows the whole non-blank text as a single clickable link.
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Spans need a Spannable copy; null text stays null and goes to super unchanged.
        val span: Spannable? = if (text != null) SpannableString.valueOf(text) else null
        if (!text.isNullOrBlank()) {
            // For "abc" the span covers 0 to 3; text later inserted at the start joins the link,
            // and text appended at the end does not.
            span?.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    this@HDLinkTextView.onClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF3780FF")
                    ds.isUnderlineText = true
                    ds.typeface = Typeface.DEFAULT_BOLD
                    ds.textSize = this@HDLinkTextView.dpToPx(13f)
                }
            }, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            highlightColor = Color.parseColor("#FF3780FF")
            // Without LinkMovementMethod, taps never reach the ClickableSpan; this and the
            // highlight stay set for any text set later.
            movementMethod = LinkMovementMethod.getInstance()
        }

        super.setText(span, type)
    }
}
