/*
 * Carries the display data of one text post as an immutable SquareItemUiState subtype; every field
 * is a string except the vState flag.
 */
package jetpack.aac.viewmodel

data class TextItemUiState (
              val id: String,
              /* 帖子描述 */
              val desc: String,
              /* 用户头像 */
              val avatar: String,
              val vState: Boolean,
              /* 用户名 */
              val userName: String,
              /* 浏览量 */
              val viewNum: String): SquareItemUiState()
