/*
 * Lets the user edit their nickname. navigate opens this screen through a deep link that carries
 * the current nickname as the "nickname" query value. The fragment reads that value back from its
 * arguments and prefills the input with it. Commit sends the text to UserViewModel.updateNickname,
 * and that call's callback shows a toast and pops back. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.my.user.nickname

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentNicknameBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class NicknameFragment : Hilt_NicknameFragment() {
    private var _binding: FragmentNicknameBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val navController: NavController get() = findNavController()
    private val viewModel: UserViewModel by viewModels()
    /**
     * Becomes empty when no "nickname" argument was supplied.
     */
    private val nickName: String get() = arguments?.getString("nickname").orEmpty()

    companion object {
        fun navigate(navController: NavController, nickname: String?) {
            // A null nickname is sent as an empty value.
            val action = "nickname=${Uri.encode(nickname.orEmpty())}"
            val uri = Uri.parse(
                NavDestination.createRoute(
                    navController.context.resources.getString(R.string.route_user_nickname)
                )
            ).buildUpon().encodedQuery(action).build()
            // If the graph has no deep link that matches this URI, nothing happens and no error is
            // reported.
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, getNavOptions())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNicknameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.setupWithNavController(navController)
            btnCommit.setOnClickListener {
                // Only a completely empty field is rejected, so a nickname made only of spaces is
                // still sent.
                if (etNickname.length() == 0) {
                    ToastUtils.showShort("请输入昵称")
                    return@setOnClickListener
                }
                updateProfile(etNickname.text.toString())
            }
            ivClose.setOnClickListener {
                etNickname.editableText.clear()
            }
            // Runs on every view creation, so the field is reset to the passed nickname whenever
            // the view is rebuilt.
            etNickname.setText(nickName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, while the fragment itself may live
        // on in the back stack.
        _binding = null
    }

    private fun updateProfile(nickName: String) {
        // The toast and popBackStack run only when updateNickname invokes this callback.
        viewModel.updateNickname(nickName) {
            ToastUtils.showShort("修改昵称成功")
            navController.popBackStack()
        }
    }
}
