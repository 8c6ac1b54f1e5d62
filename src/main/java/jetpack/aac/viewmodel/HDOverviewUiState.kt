/*
 * Immutable overview state; every field defaults to empty, so updates go through copy.
 */
package jetpack.aac.viewmodel

data class HDOverviewUiState(
    val title:String = "",
    val tagList:List<String> = emptyList(),//标签
    val viewNum:String = "",//浏览人数
    val list:List<Pair<String,String>> = emptyList(),//标题，描述
)
