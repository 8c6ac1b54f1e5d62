/*
 * Hosts the enterprise-binding page, whose view is an EnterpriseScreen built in code rather than
 * inflated. onCreateView wires the screen's two callbacks: copying the invite code from the view
 * model's current state, and opening the enterprise rent list through WebRouter. onViewCreated
 * then collects viewModel.uiState for the view's lifetime and pushes title, bindNum and inviteCode
 * into the screen. copyInviteCode writes the code to the clipboard and picks which toast to show.
 */
package com.obvitra.house.ui.my.enterprise

import android.content.ClipData
import androidx.fragment.app.Fragment
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.viewmodel.EnterpriseViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class EnterpriseFragment : Hilt_EnterpriseFragment() {

    companion object {
        fun navigate(navController: NavController) {
            navController.navigate("enterprise")
        }
    }

    private val viewModel: EnterpriseViewModel by viewModels()

    /**
     * The cast holds because onCreateView returns an EnterpriseScreen, and it is valid only while
     * the fragment's view exists.
     */
    private val enterpriseScreen
        get() = view as EnterpriseScreen
    private val navController
        get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The copy lambda reads uiState.value when it is clicked, so it copies the latest emitted
        // code, not one captured when the view was built.
        return EnterpriseScreen(requireContext(), navController,
            { copyInviteCode(requireContext(), viewModel.uiState.value.inviteCode) },
            { WebRouter.startEnterpriseRentList(navController) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // With State.CREATED, collection runs from view creation until the view is destroyed,
            // so the screen keeps updating while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collectLatest { uiState ->
                    enterpriseScreen.updateUI(uiState.title, uiState.bindNum, uiState.inviteCode)
                }
            }
        }
    }

    //复制
    private fun copyInviteCode(context: Context, inviteCode: String) {
        // Without a clipboard service the method returns with no toast.
        val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java) ?: return
        // An empty code is still written, which replaces whatever the clipboard held before.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("邀请码", inviteCode))

        //判断是否有邀请码
        if (inviteCode.isEmpty()) {
            ToastUtils.showShort("您暂无使用邀请码权限")
        }

        // Together with the check above, a call shows at most one toast: an empty code shows the
        // no-permission message, and a non-empty code shows "copied" once the clip is present.
        if (clipboardManager.hasPrimaryClip() && inviteCode.isNotEmpty()) {
            ToastUtils.showShort("复制成功")
        }
    }


}
