/*
 * Lists the signed-in user's personal data as rows built from UserViewModel.uiState and submits
 * them again on every emission. A row tap is routed by its title to the avatar picker or to the
 * nickname or profile editor. The picked avatar comes back through onActivityResult and is sent
 * with updateAvatar. onResume calls refresh, so coming back from an editor reloads the user, and
 * the list follows through the state observer.
 */
package com.obvitra.house.ui.my.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentPersonalDataBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.my.user.nickname.NicknameFragment
import com.obvitra.house.ui.my.user.profile.ProfileFragment
import com.obvitra.house.ui.viewmodel.UserViewModel
import com.obvitra.media.matisse.forImageResult
import com.obvitra.media.matisse.obtainPathResult
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.UserApiModel

/**
 * 个人资料: the signed-in user's avatar, nickname, verification and profile text. The avatar row
 * picks a picture and uploads it; the nickname and profile rows open their editors, and the list
 * is read again whenever the screen comes back from them.
 */
@AndroidEntryPoint(Fragment::class)
class PersonalDataFragment : Hilt_PersonalDataFragment() {

    companion object {
        /**
         * Only results with this code are handled as an avatar pick.
         */
        private const val REQUEST_CODE_AVATAR = 128

        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_user_data)
            // The uid query carries the current user id, encoded as one value, and the link is
            // used only if the graph declares a matching deep link.
            val uri = Uri.parse(NavDestination.createRoute(route)).buildUpon()
                .encodedQuery("uid=${Uri.encode(UserHelper.getUserId())}").build()
            // Only navigate when the graph knows this deep link
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, getNavOptions())
            }
        }
    }

    private var _binding: FragmentPersonalDataBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val navController get() = findNavController()
    private val viewModel: UserViewModel by viewModels()

    /**
     * Rows are told apart by their title, the same key the adapter diffs by.
     */
    private val personalDataAdapter = PersonalDataAdapter { view ->
        val viewHolder = (view.parent as RecyclerView).findContainingViewHolder(view)
            ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
            ?: return@PersonalDataAdapter
        // Before this, the holder is found through the tapped view's parent, which is cast to
        // RecyclerView, so the listener has to sit on a row's root view; rows without a position
        // return early.
        val item = (viewHolder.bindingAdapter as PersonalDataAdapter).currentList[viewHolder.bindingAdapterPosition]
        // The user is read at tap time, so each editor opens with the latest nickname or profile
        // in the state.
        val user = viewModel.uiState.value.userApiModel
        // Titles with no branch here, such as 认证, do nothing when tapped.
        when (item.title) {
            "头像" -> forImageResult(1, REQUEST_CODE_AVATAR)
            "昵称" -> NicknameFragment.navigate(navController, user.nickName)
            "个人简介" -> ProfileFragment.navigate(navController, user.remark.orEmpty())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonalDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupWithNavController(navController)
        binding.recyclerView.adapter = personalDataAdapter
        // asLiveData with viewLifecycleOwner delivers state only while the view exists and
        // delivers the latest state again when it comes back.
        viewModel.uiState
            .asLiveData()
            .observe(viewLifecycleOwner) {
                personalDataAdapter.submitList(toPersonalData(it.userApiModel))
            }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the nickname or profile editor shows what they saved.
        viewModel.refresh()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code, or with no Intent, stop here.
        if (requestCode != REQUEST_CODE_AVATAR || data == null) return
        // One picture is picked; an empty pick (the picker closed) changes nothing.
        val path = obtainPathResult(data).firstOrNull() ?: return
        // The callback only shows a toast; the avatar row changes only when uiState emits a user
        // with a new imageUrl.
        viewModel.updateAvatar(path) { ToastUtils.showShort("头像修改成功") }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The avatar row carries the picture's address as its subtitle, which the row shows as the
     * picture; verification is not offered yet, so it always reads 未认证.
     */
    private fun toPersonalData(user: UserApiModel): List<PersonalData> = listOf(
        PersonalData("头像", user.imageUrl),
        PersonalData("昵称", user.nickName),
        PersonalData("认证", "未认证"),
        PersonalData("个人简介", user.remark),
    )
}
