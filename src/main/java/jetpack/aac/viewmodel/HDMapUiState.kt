/*
 * Map view state; selectedIndex defaults to -1, outside any valid index.
 */
package jetpack.aac.viewmodel

data class HDMapUiState(
    val latitude:Double=0.0,
    val longitude:Double=0.0,
    val communityName:String="",
    val list:List<Pair<String,String>> = emptyList(),//公交站+地铁站 名称，距离
    val selectedIndex:Int = -1,
)
