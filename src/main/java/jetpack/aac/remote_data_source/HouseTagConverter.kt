/*
 * Turns a space-separated tag string into HouseTag objects for display, with a capped list variant
 * and an uncapped detail variant. Each piece becomes a HouseTag whose value is that piece, with an
 * empty type and -1 for both colors. Two lazily built maps pair type keys "0" to "6" with text and
 * background colors, read through private lookups that fall back to one shared color.
 */
package jetpack.aac.remote_data_source

import android.graphics.Color
import androidx.annotation.ColorInt
import jetpack.aac.remote_data_source.bean.HouseTag


/**
 * Built on first access; key "1" has a colored text over its light background, all other keys use
 * white text.
 */
private val textColorMap: Map<String, Int> by lazy {
      mapOf(
            "0" to Color.WHITE
            ,"1" to Color.parseColor("#70A386")
            ,"2" to Color.WHITE
            ,"3" to Color.WHITE
            ,"4" to Color.WHITE
            ,"5" to Color.WHITE
            ,"6" to Color.WHITE
      )
}

private val backgroundMap: Map<String, Int> by lazy {
      mapOf(
            "0" to Color.parseColor("#567DC0")
            ,"1" to Color.parseColor("#DDF1F3")
            ,"2" to Color.parseColor("#A9BADD")
            ,"3" to Color.parseColor("#4D91A3")
            ,"4" to Color.parseColor("#5087B0")
            ,"5" to Color.parseColor("#45A28A")
            ,"6" to Color.parseColor("#71A7B9")
      )
}


// Only the first three tags are kept
fun toHouseTagList(houseTagWeb: String?): List<HouseTag> {
      houseTagWeb
              ?.let {
                  // Null input skips this block; for "a b c d" the split gives four pieces and the
                  // index filter keeps a, b and c, while "" yields one tag with an empty value.
                  return houseTagWeb.split(" ")
                          .map { HouseTag(type = "", value = it, textColor = -1, backgroundColor = -1) }
                          .filterIndexed { index,_ ->
                                index == 0 || index == 1 || index == 2
                          }
              }
      return emptyList()
}

// The same conversions called on the string itself
@JvmName("houseTagListOf")
fun String?.toHouseTagList() = toHouseTagList(this)

/**
 * The extension and the top-level function would both compile to a static method taking one
 * String, so each extension gets its own JVM name to avoid the clash.
 */
@JvmName("houseTagListByHouseDetailOf")
fun String?.toHouseTagListByHouseDetail() = toHouseTagListByHouseDetail(this)

fun toHouseTagListByHouseDetail(houseTagWeb: String?):List<HouseTag> {
      houseTagWeb
              ?.let {
                  return houseTagWeb.split(" ")
                          .map { HouseTag(type = "", value = it, textColor = -1, backgroundColor = -1) }
              }
      return emptyList()
}

@ColorInt
private fun getTextColor(type: String): Int {
      // Unknown type keys get the same blue as key "0" has for its background.
      return textColorMap[type] ?: Color.parseColor("#567DC0")
}

@ColorInt
private fun getBackgroundColor(type: String): Int {
      return backgroundMap[type] ?: Color.parseColor("#567DC0")
}
