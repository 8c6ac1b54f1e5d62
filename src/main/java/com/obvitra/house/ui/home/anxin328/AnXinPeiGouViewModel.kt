/*
 * Starts two independent coroutines at creation, one loading the service nodes and one loading the
 * share info. The node list yields three structures sharing one index: ids for tracking, tab
 * states for the ring, and page states for the videos. uiState is null until the nodes load. After
 * that, updateTabIndex moves the selection and restarts the single ExoPlayer on the new page's
 * video. The player lives as long as the view model and is released in onCleared.
 */
package com.obvitra.house.ui.home.anxin328

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.obvitra.house.data.repository.MallRepository
import com.obvitra.house.data.repository.ShareRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 安心陪购 (Router 009089): the service nodes of the 328 service, one tab on the header ring and one
 * video page each. The selected node's video plays in the one shared [player]; the page's share
 * content is loaded once for the share dialog.
 */
@HiltViewModel
class AnXinPeiGouViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val mallRepository: MallRepository,
    private val shareRepository: ShareRepository,
    @ApplicationContext val context: Context,
) : ViewModel() {

    /** From the route's `title` argument. */
    val title: String? = savedStateHandle["title"]

    /** One player for every page; the fragment moves its view to the selected page. */
    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    /**
     * Null means not loaded yet. Once the first coroutine finishes, it is never null again, even
     * after a failed fetch; it then holds empty lists.
     */
    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = _uiState.asStateFlow()

    private val _shareUiState = MutableStateFlow<ShareUiState?>(null)
    val shareUiState: StateFlow<ShareUiState?> = _shareUiState.asStateFlow()

    /** Tab index → node id, for tracking. */
    var ids: Map<Int, String> = emptyMap()
        private set

    /**
     * Reads 0 before the nodes load.
     */
    val selectedIndex: Int get() = _uiState.value?.selectedIndex ?: 0

    init {
        viewModelScope.launch {
            // A failed fetch is handled exactly like an empty result.
            val nodes = mallRepository.fetchAnXin328().getOrNull() ?: emptyList()
            // The id falls back from nodeId to id and then to an empty string, so every index gets
            // an entry.
            ids = nodes.withIndex().associate { (index, node) -> index to (node.nodeId ?: node.id ?: "") }
            val list = nodes.map {
                TabUiState(
                    category = it.nodeName ?: "",
                    icon = it.iconName,
                    selectedIcon = it.highlightIconName,
                    isVisible = true,
                )
            }
            val pages = nodes.map {
                PageUiState(
                    title = it.nodeName ?: "",
                    desc = it.nodeSpec ?: "",
                    coverUrl = it.fullBgImagePath ?: it.bgImage ?: "",
                    videoUrl = it.videoUrl,
                )
            }
            // For example, 6 nodes give a dAngle of 60°, and an empty list gives 0 instead of
            // dividing by zero. Both indices start at 0, so at first the selected and the previous
            // tab are the same.
            _uiState.value = UiState(
                dAngle = if (list.isEmpty()) 0F else 360F / list.size,
                selectedIndex = 0,
                unselectedIndex = 0,
                list = list,
                pages = pages,
            )
            // Starts the first page's video at once. With no nodes, or no URL, play only stops and
            // empties the player.
            play(0)
        }
        viewModelScope.launch {
            // A failed share fetch leaves shareUiState null.
            val share = shareRepository.shareStandardInfo("195").getOrNull() ?: return@launch
            _shareUiState.value = toShareUiState(share)
        }
    }

    fun updateTabIndex(index: Int) {
        val state = _uiState.value ?: return
        // Re-selecting the current tab does nothing, and so does an index outside pages, so play
        // is never reached from here with an out-of-range index.
        if (index == state.selectedIndex || index !in state.pages.indices) return
        // Moving from tab 0 to tab 2 gives unselectedIndex 0 and selectedIndex 2.
        _uiState.value = state.copy(unselectedIndex = state.selectedIndex, selectedIndex = index)
        play(index)
    }

    fun onPause() {
        player.pause()
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
    }

    /**
     * stop and clearMediaItems run before the URL check. Switching to a page without a video
     * therefore leaves the player empty rather than still playing the previous one.
     */
    private fun play(index: Int) {
        val url = _uiState.value?.pages?.getOrNull(index)?.videoUrl
        player.stop()
        player.clearMediaItems()
        if (url.isNullOrBlank()) return
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }

    data class UiState(
        /** Angle between two neighbouring tabs on the ring. */
        val dAngle: Float,
        val selectedIndex: Int,
        /** The tab selected before, whose page gives the player back. */
        val unselectedIndex: Int,
        val list: List<TabUiState>,
        val pages: List<PageUiState>,
    )

    data class TabUiState(
        val category: String,
        val icon: String?,
        val selectedIcon: String?,
        val isVisible: Boolean,
    )

    data class PageUiState(
        val title: String,
        val desc: String,
        val coverUrl: String,
        val videoUrl: String?,
    )

    data class ShareUiState(
        val path: String,
        val webpageUrl: String,
        val title: String,
        val description: String,
        val thumbUrl: String,
        /** Base64 of the mini-program thumbnail. */
        val miniProgramThumbData: String,
        /** Base64 of the web-page thumbnail. */
        val thumbData: String,
    )
}
