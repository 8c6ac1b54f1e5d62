/*
 * Renders the comment and like bar under a square detail entry, sharing a CircleViewModel with the
 * parent fragment so it reads the detail that the parent loads into detailLiveData. Liking toggles
 * on the loaded circle's isLike. Publishing needs non-empty text and a logged-in user. Each
 * successful request posts a "refresh" fragment result for the parent. Once laid out with a
 * non-zero height, the root reports that height once through publishHeight, and a soft-input
 * listener on the activity moves the publish row with the keyboard until onDestroyView removes it.
 */
package com.obvitra.house.ui.home.square.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.databinding.FragmentSquareDetailAddCommentBinding
import com.obvitra.house.route.LoginHelper
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.old.CircleViewModel

@AndroidEntryPoint(Fragment::class)
class AddCommentFragment : Hilt_AddCommentFragment() {

    private var _binding: FragmentSquareDetailAddCommentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so this fragment and its siblings share one instance and the
     * same detail data.
     */
    private val viewModel: CircleViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val navController
        get() = findNavController()

    /**
     * Reads the latest detail snapshot at click time instead of caching it; it stays null until
     * the parent's data arrives.
     */
    private val circle: Circle?
        get() = viewModel.detailLiveData.value

    /**
     * Prefers the "content_id" argument, then "id", and falls back to an empty string when neither
     * is set.
     */
    private val contentId: String get() = arguments?.getString("content_id") ?: arguments?.getString("id") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSquareDetailAddCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    if (v == null) return
                    if (v.height > 0) {
                        // Removing the listener after the first positive height means the height
                        // is posted once; postValue delivers it to observers asynchronously on the
                        // main thread.
                        v.removeOnLayoutChangeListener(this)
                        viewModel.publishHeight.postValue(v.height)
                    }
                }
            })

            layoutComment.setOnClickListener {
                KeyboardUtils.showSoftInput(etComment)
            }

            layoutLike.setOnClickListener {
                val id = circle?.id ?: ""
                // The click unlikes when isLike is "1" and likes in every other case, including
                // when no detail is loaded yet.
                if ("1" == circle?.isLike) {
                    unLike(id, "3")
                } else {
                    like(id, "3")
                }
            }

            tvPublish.setOnClickListener {
                // Empty input shows a toast and sends nothing; length counts spaces, so
                // whitespace-only text passes this check.
                if (etComment.length() == 0) {
                    ToastUtils.showShort("请输入评论")
                    return@setOnClickListener
                }
                comment(contentId, etComment.text.toString())
            }

            // Keyboard height drives both visibility and margin: a height of 800 shows the row
            // with an 800 px bottom margin, and 0 hides it.
            KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
                layoutPublish.visibility = if (height > 0) View.VISIBLE else View.GONE
                layoutPublish.layoutParams =
                    (layoutPublish.layoutParams as ViewGroup.MarginLayoutParams)
                        .apply { bottomMargin = height }
            }
        }

        getCircleDetails()
    }

    override fun onDestroyView() {
        // The registered listener touches this view's binding, which is set to null below, so it
        // is removed first.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        super.onDestroyView()
        _binding = null
    }

    /**
     * 隐藏键盘并清空输入框
     */
    private fun hideKeyboard() {
        binding.apply {
            KeyboardUtils.hideSoftInput(etComment)
            etComment.clearFocus()
            // Clearing the text here means the next publish starts from an empty field after a
            // successful comment.
            etComment.editableText.clear()
            layoutPublish.visibility = View.GONE
        }
    }

    /**
     * 评论接口
     */
    private fun comment(contentId: String, commentContent: String) {
        // Without a login, the user is routed to login and the typed text is not sent.
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        // Each publish observes a new LiveData for the view's lifetime; only a successful result
        // changes the UI.
        viewModel.commentContent(contentId, commentContent)
            .observe(viewLifecycleOwner) {
                if (it?.isSuccess == true) {
                    ToastUtils.showShort("评论成功")
                    //更新UI
                    hideKeyboard()
                    // The bundle is empty; listeners rely only on the "refresh" key.
                    setFragmentResult("refresh", bundleOf())
                }
            }
    }

    private fun like(contentId: String, type: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }

        // The like icon is not changed here; it updates only when detailLiveData emits again after
        // the parent refreshes.
        viewModel
            .like(contentId, type)
            .observe(viewLifecycleOwner) {
                if (it?.isSuccess == true) {
                    ToastUtils.showShort("点赞成功")
                    //更新UI
                    setFragmentResult("refresh", bundleOf())
                }
            }
    }

    private fun unLike(contentId: String, type: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }

        viewModel
            .unLike(contentId, type)
            .observe(viewLifecycleOwner) {
                if (it?.isSuccess == true) {
                    ToastUtils.showShort("取消点赞成功")
                    //更新UI
                    setFragmentResult("refresh", bundleOf())
                }
            }
    }


    private fun getCircleDetails() {
        // Re-applied on every detail emission, so the like state follows the data after each
        // refresh.
        viewModel.detailLiveData.observe(viewLifecycleOwner, Observer {
            binding.tvLike.isSelected = "1" == it?.isLike
        })
    }

}
