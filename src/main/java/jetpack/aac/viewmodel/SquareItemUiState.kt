/*
 * Two kinds of square list entries: an education item with one picture, and a question with author
 * details.
 */
package jetpack.aac.viewmodel

sealed class SquareItemUiState {
    data class Educate(
        val id: String,
        val title: String,
        val picture: String,
        val pictureType: String
    ) : SquareItemUiState()

    data class Question(
        val id: String,
        val title: String,
        val content: String,
        val pictureList: List<String>,
        val name: String,
        val time: String,
        val imageUrl: String,
        val communityName: String
    ) : SquareItemUiState()
}
