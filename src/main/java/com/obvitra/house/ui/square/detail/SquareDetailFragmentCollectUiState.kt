/*
 * Reacts to every loaded detail state by checking that content exists for the screen's type, then
 * rendering it. Type "0" needs a video URL, "1" needs banners and "2" needs post content. If that
 * content is missing, a toast is shown and the screen is popped before any rendering happens.
 * Other types pass straight to rendering.
 */
package com.obvitra.house.ui.square.detail

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal suspend fun SquareDetailFragment.collectUiState() {
    // Loading states are skipped, and collectLatest cancels an unfinished render when a newer
    // state arrives.
    viewModel.uiState.filter { it.loading == false }.collectLatest {
        if (viewModel.type == "0" && it.videoUrl.isEmpty()) {
            ToastUtils.showShort("内容已失效")
            navController.popBackStack()
            return@collectLatest
        }
        if (viewModel.type == "1" && it.banners.isEmpty()) {
            ToastUtils.showShort("内容已失效")
            navController.popBackStack()
            return@collectLatest
        }
        if (viewModel.type == "2" && it.posts.content.isNullOrEmpty()) {
            ToastUtils.showShort("内容已失效")
            navController.popBackStack()
            return@collectLatest
        }
        updateUI(it.posts)
        when (viewModel.type) {
            "0" -> initPlayer(it.videoUrl, it.coverUrl)
            "1" -> initBanner(it.banners)
            else -> {}
        }
        binding.tvCommentCount.text = it.sum
        // The thumb lookup starts only while thumbStatus is false, then sets it true so later
        // states skip it.
        if (thumbStatus.not()) {
            thumbStatus = true
            // Launched in lifecycleScope on the IO dispatcher, so the lookup ends when the
            // fragment's lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                loadThumbStatus(it)
            }
        }
    }
}
