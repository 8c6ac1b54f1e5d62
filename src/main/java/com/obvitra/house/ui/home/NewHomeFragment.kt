/*
 * Builds the home screen: a collapsing header with a search bar and message badge, two paired
 * banners, shortcut icons, two image cards with a topic carousel, a square post stack and a
 * recommendation list ending in a footer. Each section's adapter is created with the fragment,
 * attached to its view in onViewCreated and then fed by a HomeViewModel LiveData observer tied to
 * the view lifecycle. Item clicks resolve the clicked view to its adapter position and navigate
 * through the NavController. The message badge adds the server notification count, cached in
 * notifyNum, to the ZCSobotApi unread count; it is refreshed on resume and whenever the registered
 * broadcast arrives.
 */
package com.obvitra.house.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.databinding.FragmentHomeCopyBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.Router
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.setup
import com.obvitra.house.ui.home.news.category.NewsTabFragment
import com.obvitra.house.ui.home.notification.NotificationFragment
import com.obvitra.house.ui.square.SquareFragment
import com.obvitra.house.ui.home.square.detail.SquareDetailFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.search.SearchListFragment
import com.obvitra.house.ui.publish.HPropertyListFragment
import com.obvitra.house.util.BannerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.sobot.chat.ZCSobotApi
import dagger.hilt.android.AndroidEntryPoint
import com.youth.banner.Banner
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.repository.toOlderBean
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.HomeViewModel
import jetpack.aac.viewmodel.MainViewModel
import jetpack.aac.viewmodel.UiModel

@AndroidEntryPoint(Fragment::class)
class NewHomeFragment : Hilt_NewHomeFragment() {

    private val mainViewModel: MainViewModel by activityViewModels()
    val viewModel: HomeViewModel by viewModels()

    private var _binding: FragmentHomeCopyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val navController get() = findNavController()

    /**
     * Last server notification count, kept so the broadcast receiver can add the chat unread count
     * without querying the server again.
     */
    private var notifyNum = 0

    /**
     * Adapter for the background banner, which only follows the foreground banner's movement;
     * bannerAdapter below drives the visible banner.
     */
    private val backendBannerAdapter = BannerAdapter()
    private val bannerAdapter = BannerAdapter()

    /**
     * The callback receives the clicked view; findContainingViewHolder maps it back to its row.
     */
    private val shortcutAdapter = ShortcutAdapter {
        binding.rvShortcutDdv.findContainingViewHolder(it)?.run {
            // NO_POSITION means the row was removed or a layout is pending, so the click is
            // dropped instead of reading a stale index.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return@run
            }
            val info = (bindingAdapter as ShortcutAdapter).currentList[bindingAdapterPosition]
            // Both these target types need a signed-in user; without one the login flow opens and
            // no navigation happens.
            if ((info.towordType == "009050" || info.towordType == "009020") && !UserHelper.isLogged()) {
                LoginHelper.login(navController)
            } else {
                if (info.towordType == "009020") {
                    // This type is first checked on the server and may open the property list
                    // instead of its own target.
                    has1228PropertyList(info)
                } else {
                    Router.navigate(navController, info.towordType, info.towordUrl)
                }
            }
        }
    }

    private val topicsAdapter = TopicsAdapter()
    private val squareStackAdapter = SquareStackAdapter {
        binding.rvSquareStack.findContainingViewHolder(it)?.run {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return@run
            }
            val item = (bindingAdapter as SquareStackAdapter).currentList[bindingAdapterPosition]
            if (item != null) {
                SquareDetailFragment.navigate(navController, item.id, item.type)
            }
        }
    }

    private val recommendAdapter: RecommendAdapter = RecommendAdapter {
        binding.recyclerView.findContainingViewHolder(it)?.run {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return@run
            }
            // peek reads the loaded item without asking Paging to load more, and returns null for
            // a placeholder.
            val item = (bindingAdapter as RecommendAdapter).peek(bindingAdapterPosition)
            if (item == null) return@run
            // The holder type decides how the item is cast; each branch assumes the matching
            // UiModel subtype.
            when (this) {
                is VHHomeHouse -> {
                    val house = (item as UiModel.HouseModel).house
                        ?: return@run
                    val houseId = house.houseId
                    val houseResourceType = house.origin
                    HouseDetailFragment.navigate(navController, houseId, houseResourceType)
                }
                is VHHomeBanner -> {
                    val bannerList = (item as UiModel.BannerModel).datas
                }
                is VHHomeNews -> {
                    val news = (item as UiModel.NewsModel).news
                        ?: return@run
                    WebRouter.startNewsDetail(navController, news.id)
                }
                is VHHomeFooter -> {
                    // The footer has two links, told apart by the clicked view's id.
                    if (it.id == R.id.tv_navigate_to_house) {
                        (activity as? MainActivity)?.selectHouse()
                    } else if (it.id == R.id.tv_navigate_to_news) {
                        NewsTabFragment.navigate(navController)
                    }
                }
            }
        }
    }

    private fun getCityId(): String {
        // Falls back to a fixed city id when the fragment was opened without a "city_id" argument.
        return arguments?.getString("city_id") ?: "110000"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeCopyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The receiver is registered here and unregistered in onDestroyView, so each view instance
        // holds exactly one registration.
        val filter = IntentFilter("sobot_unreadCountBrocast")
        context?.registerReceiver(receiver, filter)

        binding.run {

            // Bottom padding follows the activity's bottom navigation height so the last content
            // is not covered by it.
            mainViewModel.bottomNavHeight.observe(viewLifecycleOwner) {
                root.setPadding(
                    root.paddingLeft,
                    root.paddingTop,
                    root.paddingRight, it
                )
            }

            (activity as? MainActivity)?.setOnScrollToHomeTopListener {
                // Scrolls the list to the top and expands the app bar together, so the whole
                // header comes back into view.
                recyclerView.smoothScrollToPosition(0)
                appBarLayout.setExpanded(true, true)
            }

            // verticalOffset is 0 when fully expanded and grows negative while collapsing; with a
            // 150px toolbar, an offset of -200 gives -50, so the header counts as scrolled past
            // and the toolbar turns white.
            val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (toolbar.height + verticalOffset < 0) {
                    (activity as? MainActivity)?.showHomeTop()
                    toolbar.setBackgroundColor(Color.WHITE)
                    layoutSearchBar.isSelected = true
                } else {
                    (activity as? MainActivity)?.hideHomeTop()
                    toolbar.setBackgroundColor(Color.TRANSPARENT)
                    layoutSearchBar.isSelected = false
                }
            }
            appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)

            bannerBackend.setAdapter(backendBannerAdapter)
            // The background banner never loops or takes touches itself; its only movement comes
            // from the fake drags issued below.
            bannerBackend.isAutoLoop(false)
            val backendViewPager = bannerBackend.viewPager2
            backendViewPager.isUserInputEnabled = false
            // 伪造“连续滑动”，实现1：1的跟手速度
            // The binding holds the banner as a raw Banner.
            @Suppress("UNCHECKED_CAST")
            (banner as Banner<BannerInfo, BannerAdapter>).setup(bannerAdapter, viewLifecycleOwner)
            val indicator = HomeIndicator(root.context)
            indicator.setBackgroundResource(R.drawable.shape_banner_indicator_bg)
            // 2dp in pixels for this screen's density; vertical padding uses it once, horizontal
            // padding twice.
            val dp2 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                indicator.context.resources.displayMetrics
            )
            val padding = dp2.toInt()
            val paddingH = (dp2 * 2f).toInt()
            indicator.setPadding(paddingH, padding, paddingH, padding)
            banner.setIndicator(indicator)
            banner.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                private var lastScrollX = 0f

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Foreground progress is scaled by the background banner's width, so a full
                    // page on one moves a full page on the other; at position 1, offset 0.25 and
                    // width 1000, this gives 1250, and from a last value of 1000 dx is -250,
                    // pulling the background 250px toward the next page.
                    val currentScrollX = (position + positionOffset) * bannerBackend.width
                    val dx = -(currentScrollX - lastScrollX)
                    if (backendViewPager.isFakeDragging) {
                        backendViewPager.fakeDragBy(dx)
                        // lastScrollX only advances while a fake drag is active, so dx is always
                        // measured from the last position actually applied.
                        lastScrollX = currentScrollX
                    }
                }

                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // A fake drag starts both on a finger drag and on settling, so
                        // programmatic page changes are mirrored as well.
                        ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> {
                            if (!backendViewPager.isFakeDragging) {
                                backendViewPager.beginFakeDrag()
                            }
                        }
                        // When the foreground stops, the fake drag ends before the background is
                        // aligned, since setCurrentItem is only called once no drag is active.
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            if (backendViewPager.isFakeDragging) {
                                backendViewPager.endFakeDrag()
                            }
                            // 把item位置和banner对齐
                            if (!backendViewPager.isFakeDragging) {
                                bannerBackend.setCurrentItem(banner.currentItem, false)
                            }
                        }
                    }
                }
            })

            rvShortcutDdv.setAdapter(shortcutAdapter)

            // A topic click routes the BannerInfo through Router; items of any other type are
            // ignored.
            bannerTopics.setAdapter(topicsAdapter).setIndicator(topicIndicator, false)
                .addBannerLifecycleObserver(viewLifecycleOwner).setOnBannerListener { item, _ ->
                    val bannerInfo = item as? BannerInfo ?: return@setOnBannerListener
                    Router.navigate(navController, bannerInfo.towordType, bannerInfo.towordUrl)
                }
            val displayMetrics = bannerTopics.context.resources.displayMetrics
            val w = displayMetrics.widthPixels
            // Right padding scaled from a 375-unit reference width; on a 1080px-wide screen this
            // is 190px, and with clipToPadding off it lets the next topic page peek in.
            val nextPadding = (w * 66f / 375).toInt()
            val pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, displayMetrics).toInt()
            bannerTopics.viewPager2.setPageTransformer(MarginPageTransformer(pageMargin))
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child; the safe
            // cast skips the padding if that does not hold.
            val rv = bannerTopics.viewPager2.getChildAt(0) as? RecyclerView
            if (rv != null) {
                rv.setPadding(rv.paddingLeft, rv.paddingTop, nextPadding, rv.paddingBottom)
                rv.clipToPadding = false
            }

            rvSquareStack.layoutManager = MyLayoutManager()
            rvSquareStack.adapter = squareStackAdapter

            recyclerView.adapter = recommendAdapter

            tvLocation.setOnClickListener {
                ToastUtils.showShort("当前仅支持北京地区")
            }
            layoutSearchBar.setOnClickListener {
                SearchListFragment.navigate(navController, getCityId())
            }
            layoutMsg.setOnClickListener {
                NotificationFragment.navigate(navController)
            }
            layoutLeft.setOnClickListener {
                // The card's tag is set by getOther; with no tag the click does nothing.
                val bannerInfo = it.tag as? BannerInfo ?: return@setOnClickListener
                Router.navigate(navController, bannerInfo.towordType, bannerInfo.towordUrl)
            }
            layoutRight.setOnClickListener {
                val bannerInfo = it.tag as? BannerInfo ?: return@setOnClickListener
                Router.navigate(navController, bannerInfo.towordType, bannerInfo.towordUrl)
            }
            tvToSquare.setOnClickListener {
                SquareFragment.navigate(navController)
            }
            tvToHouse.setOnClickListener {
                (activity as? MainActivity)?.selectHouse()
            }
            tvToNews.setOnClickListener {
                NewsTabFragment.navigate(navController)
            }
        }

        // These only start observers; each section fills in when its LiveData emits.
        getBannerList()
        getShortcut()
        getOther()
        getSquareList()
        getRecommendList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the badge reflects notifications read elsewhere.
        getNotifyNum()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.unregisterReceiver(receiver)
        // Dropping the binding here is what makes the receiver and observers see null afterwards.
        _binding = null
    }

    /**
     * Recomputes the badge when the chat broadcast arrives, reusing the server count stored in
     * notifyNum.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            // Does nothing when the view is already gone.
            _binding?.run {
                val msgNum = notifyNum + ZCSobotApi.getUnReadMessage(context, UserHelper.getUserId())
                tvMsgNum.text = msgNum.toString()
                // The badge shows the combined count and is hidden when it is zero; with notifyNum
                // 3 and 2 chat messages it reads 5.
                tvMsgNum.isVisible = msgNum != 0
            }
        }
    }
    private fun getBannerList() {
        viewModel.bannerLiveData.observe(viewLifecycleOwner) { result ->
            val data = result.getOrNull()?.map { bannerInfo ->
                bannerInfo.copy(httpSecUrl = bannerInfo.httpSecUrl)
            }
            // Both banners get the same entries so their pages line up one to one; a failed result
            // passes null to both.
            backendBannerAdapter.setDatas(data)
            bannerAdapter.setDatas(result.getOrNull())
        }
    }

    private fun getShortcut() {
        viewModel.kkdLiveData.observe(viewLifecycleOwner) { result ->
            val data = result.getOrNull()
            // A failed result submits null, which empties the shortcut list.
            shortcutAdapter.submitList(data)
        }
    }

    private fun getOther() {
        viewModel.otherLiveData.observe(viewLifecycleOwner) { result ->
            val data = result.getOrNull() ?: emptyList()
            binding.run {
                // The first two entries fill the two cards; a missing entry loads a null URL.
                Glide.with(ivHouseCard).load(data.getOrNull(0)?.httpUrl).into(ivHouseCard)
                Glide.with(ivTopic).load(data.getOrNull(1)?.httpUrl).into(ivTopic)
                // The tags carry each card's BannerInfo to the click listeners in onViewCreated.
                layoutLeft.tag = data.getOrNull(0)
                layoutRight.tag = data.getOrNull(1)
                // the first two entries are the cards, the rest are topics
                if (data.size < 2) {
                    // With fewer than two entries there are no topics, and the topic carousel
                    // keeps whatever it showed before.
                    return@observe
                }
                val topics = data.subList(2, data.size)
                topicsAdapter.setDatas(topics)
                // With one topic the indicator is hidden and the no-more image is shown; with
                // three topics the indicator shows.
                topicIndicator.isVisible = topics.size > 1
                ivNoMoreBanner.isVisible = topics.size <= 1
            }
        }
    }

    private fun getSquareList() {
        viewModel.squareLiveData.observe(viewLifecycleOwner) { go ->
            // The square is a page of today's posts; its stack shows them as the older Circle.
            val data = go.getOrNull()?.data?.map { it.toOlderBean<Circle>() }
            // A failed result submits null, which empties the stack.
            squareStackAdapter.submitList(data)
        }
    }

    private fun getRecommendList() {
        viewModel.recommendList.observe(viewLifecycleOwner) { go ->
            val list = go.getOrNull()
            if (list != null) {
                // Only these three types reach the mapping, so its else branch is never taken.
                val data = list.filter {
                    it.type == "house" ||
                            it.type == "advert" ||
                            it.type == "news"
                }.map {
                    when (it.type) {
                        "house" -> UiModel.HouseModel(it.house)
                        "news" -> UiModel.NewsModel(it.news)
                        "advert" -> UiModel.BannerModel(it.bannerList)
                        else -> {
                            throw IllegalArgumentException()
                        }
                    } as UiModel
                }.toMutableList<UiModel>()
                // A footer is always appended, so even an empty result shows the links to the
                // house and news pages.
                data.add(UiModel.FooterModel(Uri.EMPTY))
                // The list is wrapped as a fixed PagingData, so the adapter never loads further
                // pages.
                recommendAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from(data))
            }
        }
    }

    private fun has1228PropertyList(item: BannerInfo) {
        // Each call returns a new LiveData; only a result of "1" opens the property list, and a
        // failure or any other value falls back to the item's own target.
        viewModel.has1228PropertyList().observe(viewLifecycleOwner) { result ->
            val res = result.getOrNull()
            if (res == "1") {
                HPropertyListFragment.navigate(navController)
            } else {
                Router.navigate(navController, item.towordType, item.towordUrl)
            }
        }
    }

    private fun getNotifyNum() {
        // Hidden first, so a signed-out user never sees a count left over from an earlier session.
        binding.tvMsgNum.isGone = true
        if (!UserHelper.isLogged()) {
            return
        }
        viewModel.getNotifyNum().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                binding.run {
                    tvMsgNum.text = it.getOrNull()
                    tvMsgNum.isVisible = it.getOrNull() != "0"
                    // A non-numeric or missing count is treated as 0, so the badge then shows only
                    // the chat unread count.
                    notifyNum = it.getOrNull()?.toIntOrNull() ?: 0
                    val msgNum = notifyNum + ZCSobotApi.getUnReadMessage(context, UserHelper.getUserId())
                    tvMsgNum.text = msgNum.toString()
                    tvMsgNum.isVisible = msgNum != 0
                }
            }
        }
    }
}
