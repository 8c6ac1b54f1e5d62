/*
 * Builds a screen that centres a white rounded card holding a bold title, a policy paragraph with
 * two tappable phrases, and two full-width buttons. The four callbacks given to the outer
 * constructor are passed unchanged to the inner card. The two link callbacks go into toHtml, which
 * appends the paragraph and calls stylePolicy to put bold, underline, colour and click spans on
 * each phrase. The agree and cancel callbacks become the click listeners of the two buttons. No
 * state is kept apart from the views themselves.
 */
package com.obvitra.house.ui.app.privacy

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class PrivacyPolicyScreen(
    context: Context,
    onUserAgreeClick: () -> Unit,
    onPrivacyAgreeClick: () -> Unit,
    onAgreeClick: () -> Unit,
    onCancelClick: () -> Unit
) : RelativeLayout(context) {
    /**
     * Vertical card; its children stack top to bottom in the order they are added in init.
     */
    private class PrivacyPolicy(context: Context, onUserAgreeClick: () -> Unit, onPrivacyAgreeClick: () -> Unit, onAgreeClick: () -> Unit, onCancelClick: () -> Unit) : LinearLayout(context) {

        init {
            val tittle = MaterialTextView(context).apply {
                textSize = 19f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.BLACK)
                text = "隐私政策"
            }

            val content = MaterialTextView(context).apply {
                textSize = 14f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.BLACK)
                // 设置TextView可点击
                movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight stops the tapped phrase from flashing a selection colour
                // while LinkMovementMethod handles the touch.
                highlightColor = Color.TRANSPARENT
                // toHtml returns an immutable SpannedString. The SPANNABLE buffer type gives the
                // TextView a Spannable copy, which LinkMovementMethod needs in order to find
                // ClickableSpans and route taps to them.
                setText(toHtml(onUserAgreeClick, onPrivacyAgreeClick), TextView.BufferType.SPANNABLE)
            }

            val agree = MaterialButton(context).apply {
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#256DBE"))
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.WHITE)
                text = "同意"
                setOnClickListener { onAgreeClick() }
            }

            val noAgreeAndExit = MaterialButton(context).apply {
                // A transparent tint leaves only the black label visible, so this reads as a
                // secondary action under the blue button.
                backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.BLACK)
                text = "不同意并退出APP"
                setOnClickListener { onCancelClick() }
            }

            // The title is WRAP_CONTENT, so the card's CENTER_HORIZONTAL gravity centres it. The
            // MATCH_PARENT children fill the padded width instead.
            addView(tittle, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(16f)
            })
            addView(
                agree,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(16f)
                }
            )
            // There is no top margin here, so this button sits directly below the agree button.
            // The content and agree views each get a 16dp gap above them.
            addView(noAgreeAndExit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            background = GradientDrawable().apply {
                cornerRadius = dpToPx(8f)
                color = ColorStateList.valueOf(Color.WHITE)
            }
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val padding = dpToPxInt(16f)
            setPadding(padding, padding, padding, padding)
        }

        /**
         * Text pieces and link phrases are appended in sequence. Each stylePolicy call styles only
         * the characters it appends, so the span ranges follow the order of these calls. The
         * mutable builder is wrapped in a SpannedString before it is returned.
         */
        fun toHtml(onUserAgreeClick: () -> Unit, onPrivacyAgreeClick: () -> Unit) = SpannableStringBuilder().apply {
            append("　本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读　")
            stylePolicy("服务协议") { onUserAgreeClick() }
            append("　和　")
            stylePolicy("隐私政策") { onPrivacyAgreeClick() }
            append("。")
        }.let(::SpannedString)

        private fun SpannableStringBuilder.stylePolicy(policy: String, onClick: () -> Unit) {
            val spans = arrayOf(
                StyleSpan(Typeface.BOLD),
                UnderlineSpan(),
                ForegroundColorSpan(Color.parseColor("#256DBE")),
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onClick.invoke()
                    }

                    // Leave the paint untouched; the spans above supply the link styling.
                    override fun updateDrawState(ds: TextPaint) {
                    }
                },
            )
            // Captures the start index before appending. For example, if the builder already holds
            // 60 chars and policy has 4, every span covers the range 60 to 64.
            val length = this.length
            append(policy)
            spans.forEach {
                setSpan(it, length, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    init {
        addView(
            PrivacyPolicy(context, onUserAgreeClick, onPrivacyAgreeClick, onAgreeClick, onCancelClick),
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The card is as wide as the screen and only as tall as its content, and
                // CENTER_IN_PARENT places it vertically in the middle.
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
        )
    }

}
