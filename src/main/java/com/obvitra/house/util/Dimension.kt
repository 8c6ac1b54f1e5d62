package com.obvitra.house.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

/**
 * dp and sp to pixels, in the forms the views call them: on a View or Context receiver
 * (`dpToPxInt(8f)` inside a view), with the view or context as first argument
 * (`dpToPxInt(view, 8f)`), or on the value itself (`8f.dpToPxInt()`, the system metrics).
 * The Int forms round to the nearest pixel.
 */
fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

fun dpToPxInt(context: Context, dp: Float): Int = Math.round(dpToPx(context, dp))

fun dpToPx(view: View, dp: Float): Float = dpToPx(view.context, dp)

fun dpToPxInt(view: View, dp: Float): Int = dpToPxInt(view.context, dp)

@JvmName("contextDpToPx")
fun Context.dpToPx(dp: Float): Float = dpToPx(this, dp)

@JvmName("contextDpToPxInt")
fun Context.dpToPxInt(dp: Float): Int = dpToPxInt(this, dp)

@JvmName("viewDpToPx")
fun View.dpToPx(dp: Float): Float = dpToPx(context, dp)

@JvmName("viewDpToPxInt")
fun View.dpToPxInt(dp: Float): Int = dpToPxInt(context, dp)

fun Float.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

fun Float.dpToPxInt(): Int = Math.round(dpToPx())

fun spToPx(context: Context, sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

@JvmName("viewSpToPx")
fun View.spToPx(sp: Float): Float = spToPx(context, sp)
