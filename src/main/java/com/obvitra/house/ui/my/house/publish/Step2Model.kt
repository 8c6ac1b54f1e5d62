/*
 * Pairs optional house assets with a mutable label text for step two.
 */
package com.obvitra.house.ui.my.house.publish

import jetpack.aac.remote_data_source.bean.HouseAssets

data class Step2Model(var houseAssets: HouseAssets?, var text: CharSequence)
