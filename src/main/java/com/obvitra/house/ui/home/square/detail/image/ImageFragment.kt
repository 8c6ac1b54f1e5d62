/*
 * Shows an image post's detail. CircleViewModel.detailLiveData holds the loaded Circle, and its
 * observer sets the title and fills the banner from the post's picture urls. The detail is fetched
 * on every onResume, and again whenever a child fragment sets the "refresh" result; each fetch
 * posts its result into detailLiveData. The three child fragments receive this fragment's own
 * arguments, so they read the same content id. The overflow menu reports the post, or deletes it
 * after a login check.
 */
package com.obvitra.house.ui.home.square.detail.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSquareDetailImageBinding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.home.square.detail.AddCommentFragment
import com.obvitra.house.ui.home.square.detail.CirclePop
import com.obvitra.house.ui.home.square.detail.OwnerFragment
import com.obvitra.house.ui.home.square.detail.comment.CommentListFragment
import com.obvitra.house.ui.home.square.report.ReportFragment
import com.obvitra.house.util.BannerAdapter
import com.obvitra.house.util.NumIndicator
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.old.CircleViewModel

/**
 * Detail of an image post (SquareDetailFragment type "1"): the post's pictures in a banner at the
 * top (a tap opens them zoomable); the author, the comments and the comment bar are TextFragment's
 * children.
 */
@AndroidEntryPoint(Fragment::class)
class ImageFragment : Hilt_ImageFragment() {

    private var _binding: FragmentSquareDetailImageBinding? = null
    private val binding get() = _binding!!
    private val viewModel by viewModels<CircleViewModel>()

    /**
     * Created with the fragment rather than the view; a recreated view's banner has no adapter, so
     * showImages fills this adapter again.
     */
    private val bannerAdapter = BannerAdapter()

    /**
     * Tries "content_id" first, then "id", and falls back to an empty string.
     */
    private fun getContentId() =
        arguments?.getString("content_id") ?: arguments?.getString("id") ?: ""
    /**
     * Null until the first fetch has posted a detail.
     */
    private fun getCircle(): Circle? = viewModel.detailLiveData.value
    private fun getNavController() = findNavController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A child that sets the "refresh" result (a new comment, a like) reloads the detail.
        childFragmentManager.setFragmentResultListener("refresh", this) { _, _ ->
            getCircleDetails()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareDetailImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Children are added only on first creation: after a configuration change the child
        // fragment manager restores them, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            // commitNow adds the children synchronously, before this method goes on to set up the
            // rest of the view.
            childFragmentManager.beginTransaction()
                .add(R.id.owner_fragment, OwnerFragment::class.java, arguments, "OwnerFragment")
                .add(R.id.comment_fragment, CommentListFragment::class.java, arguments, "CommentFragment")
                .add(R.id.add_comment_fragment, AddCommentFragment::class.java, arguments, "AddCommentFragment")
                .setReorderingAllowed(true)
                .commitNow()
        }

        // The title bar takes the status bar height as its top padding. The root takes the
        // navigation bar height as its bottom padding. Both listeners return the insets
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutTitle) { v, insets ->
            v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        // setupWithNavController ties the toolbar to the nav graph; ivBack navigates up on its own
        // listener.
        binding.toolbar.setupWithNavController(getNavController())
        binding.ivBack.setOnClickListener { getNavController().navigateUp() }
        binding.ivMore.setOnClickListener {
            // The flag for the author's own post is true only when isSelf is "1"; it is false
            // before the detail loads, because getCircle is null then.
            CirclePop.showPop(it.context, it, "1" == getCircle()?.isSelf) { parent, _, position, _ ->
                val item = parent.adapter.getItem(position)
                if ("举报" == item.toString()) {
                    ReportFragment.navigate(getNavController(), getContentId(), "0")
                } else if ("删除" == item.toString()) {
                    deleteCircle(getCircle()?.id ?: "", "1")
                }
            }
        }

        // Runs for every posted detail, including null after a failed fetch. A null detail clears
        // the title and leaves the banner untouched, because showImages returns early on an empty
        // list.
        viewModel.detailLiveData.observe(viewLifecycleOwner) { circle ->
            binding.tvTitle.text = circle?.content
            // Pictures without a url are dropped.
            showImages(circle?.socialContenDataList?.mapNotNull { it.url } ?: emptyList())
        }
        viewModel.totalCommentNum.observe(viewLifecycleOwner) {
            binding.tvCommentCount.text = it
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than once in onViewCreated reloads the detail each time the screen
        // returns to the foreground, for example after coming back from the report screen.
        getCircleDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The banner is set up once, from the first loaded list of pictures. */
    private fun showImages(urls: List<String>) {
        val banner = binding.banner
        // Once an adapter is set, later reloads leave the banner as it is, so the shown page does
        // not jump. An empty list leaves the adapter unset, so a later load can still fill it.
        if (banner.adapter != null || urls.isEmpty()) return
        // Each BannerInfo carries only the url, in its ninth argument; all other fields are null.
        bannerAdapter.setDatas(urls.map { BannerInfo(null, null, null, null, null, null, null, null, it) })
        // A tap opens ZoomHelper on the full url list at the tapped position; for example,
        // position 2 opens the third picture.
        banner.isAutoLoop(false)
            .setIndicator(NumIndicator(banner.context))
            .setIndicatorGravity(2)
            .setAdapter(bannerAdapter)
            .setOnBannerListener { _, position ->
                ZoomHelper.start(banner.context, urls, position)
            }
    }

    private fun deleteCircle(circleId: String, type: String) {
        // A user who is not logged in is sent to login, and nothing is deleted.
        if (!UserHelper.isLogged()) {
            LoginHelper.login(getNavController())
            return
        }
        // Only a successful result shows the toast and leaves the screen; a failure or a null
        // result changes nothing on screen.
        viewModel.deleteCircle(circleId, type).observe(viewLifecycleOwner) {
            if (it?.isSuccess == true) {
                ToastUtils.showShort("删除成功")
                getNavController().navigateUp()
            }
        }
    }

    private fun getCircleDetails() {
        // Each call observes a new LiveData for that fetch, tied to the view lifecycle, and
        // forwards its outcome into detailLiveData, which the observer in onViewCreated renders.
        viewModel.getCommentContentDetails(getContentId()).observe(viewLifecycleOwner) {
            // getOrNull turns a failed Result into null, so a failed fetch clears the shown title.
            viewModel.detailLiveData.postValue(it?.getOrNull())
        }
    }
}
