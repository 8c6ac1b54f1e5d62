/*
 * Draws Baidu map marker icons into ARGB bitmaps at runtime. toIcon paints a fixed 65dp circle
 * with the name and number on two centred white lines. toCommunityIcon sizes a rounded bar to fit
 * the single text "name (num)". Both use one colour when selected and another otherwise; the
 * community marker also has a lower-alpha variant for visited items.
 */
package com.obvitra.house.ui.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.TypedValue

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory

fun Context.toIcon(name: String, num: String, selected: Boolean): BitmapDescriptor {
    val displayMetrics = resources.displayMetrics
    // 65dp is converted to pixels, so at density 3 this is 195px; toInt truncates any fractional
    // pixels.
    val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65F, displayMetrics)
    val bitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color =
        Color.parseColor(if (selected) "#FFEB5942" else "#FF3780FF")
    // A radius of half the bitmap size makes the circle touch all four edges.
    canvas.drawCircle(size / 2.0F, size / 2.0F, size / 2F, paint)

    paint.typeface = Typeface.DEFAULT_BOLD
    paint.color = Color.WHITE
    paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, displayMetrics)
    val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5F, displayMetrics)

    val fontMetrics = paint.fontMetrics
    val textWidth = paint.measureText(name)
    val textHeight = fontMetrics.bottom - fontMetrics.top
    // Vertical offset that centers the two text lines inside the circle
    val contentHeight = (size - margin * 2 - textHeight * 2) / 2
    // The first term finds the vertical centre of line one, and (bottom−top)/2−bottom shifts that
    // centre to a baseline. For example, with top −30, bottom 8, size 195 and margin 15, the
    // result is 15+44.5+19+11 = 89.5.
    val baseline = margin + (contentHeight + textHeight / 2) +
            ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
    // Centres the name inside the margins. A name wider than size−2·margin starts left of the
    // margin and is clipped at the bitmap edge.
    val x = margin + (size - 2 * margin - textWidth) / 2

    canvas.drawText(name, x, baseline, paint)
    // The number is centred by its own width and sits exactly one text height below the name, at
    // 127.5 in the example above.
    canvas.drawText(
        num,
        margin + (size - 2 * margin - paint.measureText(num)) / 2,
        baseline + textHeight,
        paint
    )

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun Context.toCommunityIcon(
    name: String, num: String, selected: Boolean, visited: Boolean
): BitmapDescriptor {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val displayMetrics = resources.displayMetrics
    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10F, displayMetrics)
    val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5F, displayMetrics)

    val text = "$name ($num)"

    paint.typeface = Typeface.DEFAULT_BOLD
    paint.color = Color.WHITE
    paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, displayMetrics)
    val fontMetrics = paint.fontMetrics
    val textWidth = paint.measureText(text)
    val textHeight = fontMetrics.bottom - fontMetrics.top

    // The width grows with the text plus 10sp on each side, and the height is one text line plus
    // 5sp above and below.
    val widthSize = textWidth + padding * 2
    val heightSize = textHeight + margin * 2
    val bitmap = Bitmap.createBitmap(widthSize.toInt(), heightSize.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Unlike toIcon, this value is only the centre-to-baseline offset, with no margin added.
    val baseline = ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
    val x = padding + (widthSize - 2 * padding - textWidth) / 2
    // Because heightSize−2·margin equals textHeight, the middle term is 0 and y reduces to margin
    // + textHeight/2 + baseline.
    val y = margin + (heightSize - 2 * margin - textHeight) / 2 + textHeight / 2 + baseline

    paint.color = Color.parseColor(
        if (selected) "#FFEB5942" else {
            if (visited) "#893780FF" else "#FF3780FF"
        }
    )
    // Fills the whole bitmap as the background, using a corner radius of half the width.
    canvas.drawRoundRect(RectF(0F, 0F, widthSize, heightSize), widthSize / 2, widthSize / 2, paint)

    paint.typeface = Typeface.DEFAULT_BOLD
    // The colour is switched back to white because the background fill overwrote it.
    paint.color = Color.WHITE
    paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, displayMetrics)
    canvas.drawText(text, x, y, paint)

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
