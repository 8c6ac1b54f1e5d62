/*
 * Display state for one image post, a SquareItemUiState subtype with every field required.
 */
package jetpack.aac.viewmodel

data class ImageItemUiState(
    val id: String,
    val desc: String,
    val avatar: String,
    val vState: Boolean,
    val userName: String,
    val viewNum: String,
    val cover: String,
    val imgSize: String
) : SquareItemUiState()
