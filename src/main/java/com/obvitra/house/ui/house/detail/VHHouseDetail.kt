/*
 * Shows one key–value line of house details in a single-line TextView that is cut off with an
 * ellipsis at the end. bind turns a Triple of key, value and an optional id into styled text. The
 * key is grey and normal weight. The value is bold dark grey, except for the property-company key
 * with an id, where it becomes a bold blue link that opens the property page through WebRouter.
 * The link only responds because init sets the movement method once.
 */
package com.obvitra.house.ui.house.detail

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.obvitra.house.route.WebRouter

class VHHouseDetail(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    TextView(parent.context).apply {
        ellipsize = TextUtils.TruncateAt.END
        setSingleLine()
        setLines(1)
        /**
         * The size is given in raw pixels from a 14dp conversion, so it does not follow the system
         * font scale.
         */
        setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(14f).toFloat())
        setPadding(
            0,
            SizeUtils.dp2px(7f),
            0,
            SizeUtils.dp2px(7f)
        )
        includeFontPadding = false
        /**
         * Full width; the height comes from one line of text plus 7dp padding above and below.
         */
        layoutParams = ViewGroup.LayoutParams(-1, -2)
    }
) {
    val tvLabel = itemView as TextView
    val metrics = itemView.context.resources.displayMetrics
    val sp14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, metrics)

    init {
        // Without LinkMovementMethod, taps on the URLSpan in the value would never reach its
        // onClick.
        tvLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bind(item: Triple<String, String, String?>) {
        tvLabel.text = this.toSpannableStringBuilder(item.first, item.second, item.third)
    }

    private fun toSpannableStringBuilder(
        key: String,
        value: String,
        propertyId: String?
    ): SpannedString {
        val ssb: SpannableStringBuilder = SpannableStringBuilder()
        val spanKey = SpannableString.valueOf(key)
        spanKey.setSpan(StyleSpan(Typeface.NORMAL), 0, spanKey.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanKey.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, spanKey.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val spanValue: Spannable
        // Only this exact key with a non-null id becomes a link; the same key with a null id falls
        // through to the plain styling.
        if (key == "物业公司：" && propertyId != null) {
            spanValue = SpannableString.valueOf(value)
            // The URL is null because onClick is overridden: it finds the NavController from the
            // tapped view, so the list must sit inside a navigation host's view tree.
            spanValue.setSpan(object : URLSpan(null as String?) {
                override fun onClick(widget: View) {
                    WebRouter.startPropertyDetail(widget.findNavController(), propertyId)
                }
            }, 0, spanValue.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spanValue.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spanValue.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanValue.setSpan(ForegroundColorSpan(Color.parseColor("#256DBE")), 0, spanValue.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            spanValue = SpannableString.valueOf(value)
            spanValue.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spanValue.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanValue.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, spanValue.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Key and value are joined with no separator, so the key string carries its own colon,
        // e.g. "物业公司：" directly followed by the value.
        ssb.append(spanKey)
        ssb.append(spanValue)
        // An immutable SpannedString copy is returned, so later changes to the builder cannot
        // alter the bound text.
        return SpannedString(ssb);
    }
}
