/*
 * Groups argument-key string constants so navigation callers share one spelling of each key.
 */
package com.obvitra.house.navigation

object nav_arguments {
    const val plant_id="plant_id"
    const val plant_name="plant_name"
    const val encoded_url="encoded_url"
    const val h_1228_dialog_id = "id"
    const val h_1228_dialog_type = "type"
}
