/*
 * Holds the display data of one video post as a SquareItemUiState subtype, adding cover and
 * duration strings to the usual post fields.
 */
package jetpack.aac.viewmodel

class VideoItemUiState(val id: String,
                       val desc: String,
                       val avatar: String,
                       val vState: Boolean,
                       val userName: String,
                       val viewNum: String, /* 封面 */
                       val cover: String, /* 时长 */
                       val duration: String): SquareItemUiState(){}
