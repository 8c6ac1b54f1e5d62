/*
 * Draws a name and a number as two centred lines of bold white text on a translucent dark circle
 * in a square bitmap 65 dp wide, with every size converted from dp or sp by the device's display
 * metrics.
 */
package com.obvitra.house.ui.market.district

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue

fun Context.toBitmap(name: String, num: String, selected: Boolean): Bitmap {
    val densityMetrics = resources.displayMetrics
    val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65f, densityMetrics)
    val bitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = Color.parseColor("#99111C34")
    canvas.drawCircle(size / 2, size / 2, size / 2, paint)

    paint.typeface = Typeface.DEFAULT_BOLD
    paint.color = Color.WHITE
    paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, densityMetrics)

    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5f, densityMetrics)
    val metrics: Paint.FontMetrics = paint.fontMetrics
    val nameWidth = paint.measureText(name)
    val numWidth = paint.measureText(num)
    val textHeight = metrics.bottom - metrics.top
    // innerSize is the usable width and height after padding on both sides.
    val innerSize = size - padding * 2
    // Baseline of the first line: the two text lines are centred vertically inside the padded area
    val textTop = (innerSize - textHeight * 2) / 2 + padding + textHeight / 2 + ((metrics.bottom - metrics.top) / 2 - metrics.bottom)
    // If a line is wider than innerSize, its x falls left of the padding and the text is cut off
    // at the bitmap edge.
    canvas.drawText(name, padding + (innerSize - nameWidth) / 2, textTop, paint)
    // At scale 2, size is 130 px, padding is 10 px and innerSize is 110 px; with textHeight 30 and
    // bottom 7, the first baseline is 25 + 10 + 30 − 7 = 58 and this one is 88.
    val numTop = textTop + textHeight
    canvas.drawText(num, padding + (innerSize - numWidth) / 2, numTop, paint)
    return bitmap
}
