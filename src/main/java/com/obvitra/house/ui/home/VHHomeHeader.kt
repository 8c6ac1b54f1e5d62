/*
 * A RecyclerView view holder for the home screen header. It inflates item_home_header and ties
 * together a foreground banner that drags a background banner with it, a shortcut list, topic
 * banners, two image cards and a square stack. Their clicks go to tracking and navigation. The
 * constructor sets up adapters, listeners and page syncing once for each holder; bind then fills
 * those adapters from a UiModel.HeaderModel and can run again whenever the holder is rebound. The
 * NavController is looked up from itemView at click time, so clicks need the view to be attached
 * inside a navigation host.
 */
package com.obvitra.house.ui.home

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.databinding.ItemHomeHeaderBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.Router
import com.obvitra.house.track.Track
import com.obvitra.house.ui.home.news.category.NewsTabFragment
import com.obvitra.house.ui.square.SquareFragment
import com.obvitra.house.ui.home.square.detail.CircleDetailFragment
import com.obvitra.house.ui.publish.HHomeFragment
import com.obvitra.house.ui.publish.HPropertyListFragment
import com.obvitra.house.util.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.repository.toOlderBean
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.HomeViewModel
import jetpack.aac.viewmodel.UiModel

class VHHomeHeader(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_home_header, parent, false)
) {

    private val binding = ItemHomeHeaderBinding.bind(itemView)

    /**
     * Gets the same banner list as the foreground adapter, in the same order, with httpSecUrl
     * copied into httpUrl; page indices must match because the scroll sync pairs pages by index.
     */
    private val backendBannerAdapter = BannerAdapter()
    private val bannerAdapter = BannerAdapter()
    /**
     * The lambda receives the clicked view, maps it back to its view holder in rvShortcutDdv and
     * returns early when there is no holder or the position is NO_POSITION, such as during a
     * layout pass.
     */
    private val shortcutAdapter = ShortcutAdapter {
        val downViewVH = binding.rvShortcutDdv.findContainingViewHolder(it)
        if (downViewVH == null || downViewVH.bindingAdapterPosition == RecyclerView.NO_POSITION) return@ShortcutAdapter
        (downViewVH.bindingAdapter as ShortcutAdapter).currentList[downViewVH.bindingAdapterPosition].let { info ->
            info.buryPointUnit?.let {
                Track.app_advert_cata(unit = it, advertId = info.id, name = info.name)
            }
            // Types 009050 and 009020 need a logged-in user, so a logged-out user gets the login
            // flow instead; a logged-in 009020 asks the view model which list to open, and every
            // other type goes straight to Router.
            if ((info.towordType == "009050" || info.towordType == "009020") && !UserHelper.isLogged())
                LoginHelper.login(navController)
            else if (info.towordType == "009020") // 要跳到带证列表→若有在售房源→跳到在售房源列表
                // Both lookups walk up from itemView to the enclosing NewHomeFragment; its
                // viewLifecycleOwner ties the observer to that fragment's view.
                has1228PropertyList(itemView.findFragment<NewHomeFragment>().viewModel, itemView.findFragment<NewHomeFragment>().viewLifecycleOwner)
            else
                Router.navigate(navController, info.towordType, info.towordUrl)
        }
    }
    private val topicsAdapter = TopicsAdapter()
    private val squareStackAdapter = SquareStackAdapter {
        val downViewVH = binding.rvSquareStack.findContainingViewHolder(it)
        if (downViewVH == null || downViewVH.bindingAdapterPosition == RecyclerView.NO_POSITION) return@SquareStackAdapter
        (downViewVH.bindingAdapter as SquareStackAdapter).currentList[downViewVH.bindingAdapterPosition]?.let {
            // The last item is the empty Circle that bind appends, and it acts as the entry to the
            // square page; with 3 posts, itemCount is 4, so position 3 opens SquareFragment and
            // positions 0 to 2 open CircleDetailFragment.
            if (downViewVH.bindingAdapterPosition == (downViewVH.bindingAdapter as SquareStackAdapter).itemCount - 1) {
                SquareFragment.navigate(navController)
                Track.app_button_click(module = "001", unit = "001003")
            } else
                CircleDetailFragment.navigate(navController, it.id, it.type)
        }
    }

    /**
     * Resolved again on each access rather than stored, so it always reflects the current
     * attachment of itemView.
     */
    private val navController: NavController
        get() = itemView.findNavController()

    init {
        val context = itemView.context
        // The background banner neither auto-loops nor takes touch input; it moves only through
        // fake drags started by the foreground callback and the setCurrentItem call when scrolling
        // goes idle.
        binding.bannerBackend.apply {
            setAdapter(backendBannerAdapter)
            isAutoLoop(false)
            viewPager2.isUserInputEnabled = false
        }
        val backendViewPager2 = binding.bannerBackend.viewPager2
        // Starts at position 1, the same position bind resets to on each bind.
        binding.banner.isAutoLoop(true).setStartPosition(1)
            .setIndicator(CircleIndicator(context))
            .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            .setAdapter(bannerAdapter)
            .setOnBannerListener(OnBannerListener<Any?> { banner, position ->
                (banner as? BannerInfo)?.let {
                    it.buryPointUnit?.let { unit ->
                        Track.app_advert_cata(unit = unit, advertId = it.id, name = it.name)
                    }
                    Router.navigate(navController = navController, it.towordType, it.towordUrl)
                }
            })
        binding.banner.apply {
            val indicator = HomeIndicator(context)
            indicator.setBackgroundResource(R.drawable.shape_banner_indicator_bg)
            val dp2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
            // Vertical padding is 2dp and horizontal padding is 4dp; at density 3, dp2 is 6,
            // giving padding of 12, 6, 12, 6 px.
            indicator.setPadding((dp2 * 2).toInt(), dp2.toInt(), (dp2 * 2).toInt(), dp2.toInt())
            setIndicator(indicator)
            // 前景 banner 滑动时, 用 fakeDrag 同步带动背景 banner
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // The background's absolute pixel offset already applied by fake drags, so each
                // callback forwards only the new part.
                private var lastScrollX = 0f

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Worked case: width 1000, position 2, offset 0.25 gives scrollBy 2250; with
                    // lastScrollX at 2000, dx is -250, and a negative fake drag moves the
                    // background 250 px toward the next page.
                    val scrollBy = binding.bannerBackend.width * (position + positionOffset)
                    val dx = -(scrollBy - lastScrollX)
                    // Offsets are applied and recorded only while a fake drag is running; outside
                    // one, lastScrollX is set again from the resting page when the next drag
                    // begins.
                    if (backendViewPager2.isFakeDragging) {
                        backendViewPager2.fakeDragBy(dx)
                        lastScrollX = scrollBy
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // When scrolling goes idle the fake drag is ended, then the background
                        // jumps to the foreground's item without animation, which clears any drift
                        // from rounding or a loop wrap.
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            if (backendViewPager2.isFakeDragging) backendViewPager2.endFakeDrag()
                            if (!backendViewPager2.isFakeDragging) binding.bannerBackend.setCurrentItem(binding.banner.currentItem, false)
                        }
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            // Both DRAGGING and SETTLING begin a fake drag because a fling can
                            // reach SETTLING without a DRAGGING state before it, and beginning
                            // twice is avoided by the check. Each fake drag counts from the page
                            // the background rests on, so an offset left from before the start or
                            // a loop wrap is not applied again.
                            if (!backendViewPager2.isFakeDragging) {
                                lastScrollX = binding.bannerBackend.width * backendViewPager2.currentItem.toFloat()
                                backendViewPager2.beginFakeDrag()
                            }
                        }
                        ViewPager2.SCROLL_STATE_SETTLING -> {
                            if (!backendViewPager2.isFakeDragging) {
                                lastScrollX = binding.bannerBackend.width * backendViewPager2.currentItem.toFloat()
                                backendViewPager2.beginFakeDrag()
                            }
                        }
                    }
                }

            })
        }
        binding.rvShortcutDdv.apply {
            setAdapter(shortcutAdapter)
        }
        // Clicks go through the same BannerInfo tracking and routing as the main banner; the
        // indicator is the separate topicIndicator view.
        binding.bannerTopics.apply {
            setStartPosition(1)
                .setIndicator(binding.topicIndicator, false)
                .setAdapter(topicsAdapter)
                .setOnBannerListener(OnBannerListener<Any?> { banner, position ->
                    (banner as? BannerInfo)?.let {
                        it.buryPointUnit?.let { unit ->
                            Track.app_advert_cata(unit = unit, advertId = it.id, name = it.name)
                        }
                        Router.navigate(navController = navController, it.towordType, it.towordUrl)
                    }
                })
        }
        binding.bannerTopics.apply {
            // A right peek equal to 66/375 of the screen width; on a 1080 px screen that is
            // 190.08, truncated to 190 px. With clipToPadding off, the next page shows in that
            // gap, and MarginPageTransformer adds 8dp between pages.
            val dx = binding.bannerTopics.context.resources.displayMetrics.widthPixels * 66f / 375f
            val space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
            viewPager2.setPageTransformer(MarginPageTransformer(space))
            // The first child of ViewPager2 is expected to be its inner RecyclerView, which the
            // type check confirms before the padding is changed.
            viewPager2.getChildAt(0)?.let { child ->
                if (child is RecyclerView) {
                    child.setPadding(child.paddingLeft, child.paddingTop, dx.toInt(), child.paddingBottom)
                    child.clipToPadding = false
                }
            }
        }

        binding.rvSquareStack.apply {
            layoutManager = MyLayoutManager()
            setAdapter(squareStackAdapter)
        }
        // Each card reads the BannerInfo that bind stored in its tag, so a missing entry makes the
        // click do nothing; the right card routes without tracking.
        binding.layoutLeft.setOnClickListener {
            (it.tag as? BannerInfo)?.let {
                it.buryPointUnit?.let { unit ->
                    Track.app_advert_cata(unit = unit, advertId = it.id, name = it.name)
                }
                Router.navigate(navController = navController, it.towordType, it.towordUrl)
            }
        }
        binding.layoutRight.setOnClickListener {
            (it.tag as? BannerInfo)?.let {
                Router.navigate(navController = navController, it.towordType, it.towordUrl)
            }
        }
        binding.tvToSquare.setOnClickListener {
            SquareFragment.navigate(navController = navController)
            Track.app_button_click(module = "001", unit = "001002")
        }
        binding.tvToHouse.setOnClickListener {
            (it.findFragment<NewHomeFragment>().activity as? MainActivity)?.selectHouse()
            Track.app_button_click(module = "001", unit = "001004")
        }
        binding.tvToNews.setOnClickListener {
            NewsTabFragment.navigate(navController = navController)
            Track.app_button_click(module = "001", unit = "001005")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun bind(model: UiModel.HeaderModel) {
        // The header's results are typed Any: the banner lists are List<BannerInfo>, the square a
        // page of today's posts, read back as the older Circle this header's stack shows.
        val bannerList = model.bannerResult.getOrNull() as? List<BannerInfo>
        // 背景 banner 显示 httpSecUrl 的图片
        val banners = bannerList?.map { it.copy(httpUrl = it.httpSecUrl) }
        backendBannerAdapter.setDatas(banners)
        bannerAdapter.setDatas(bannerList)
        // The foreground banner is put back on position 1 every time the holder is bound.
        binding.banner.setCurrentItem(1)
        // The first banner's aliveSeconds drives looping: "0" turns auto loop off, while a missing
        // list or value leaves it on because null is not "0"; a value that will not parse falls
        // back to 3 s, so "5" loops every 5000 ms and "0" disables looping.
        val isLoop = (bannerList?.firstOrNull()?.aliveSeconds != "0")
        val loopTime = bannerList?.firstOrNull()?.aliveSeconds?.toLongOrNull() ?: 3L
        binding.banner.apply {
            isAutoLoop(isLoop).setLoopTime(loopTime * 1000)
        }

        (model.shortcutResult.getOrNull() as? List<BannerInfo>).let {
            // A null list, from a failed or wrongly typed result, clears the shortcuts.
            shortcutAdapter.submitList(it)
        }

        // Entry 0 feeds the left card and entry 1 the right card, and the rest become topics; a
        // missing entry loads a null URL and clears that card's tag.
        val others = model.otherResult.getOrNull() as? List<BannerInfo> ?: listOf()
        Glide.with(binding.ivHouseCard).load(others.getOrNull(0)?.httpUrl).into(binding.ivHouseCard)
        Glide.with(binding.ivTopic).load(others.getOrNull(1)?.httpUrl).into(binding.ivTopic)
        binding.layoutLeft.tag = others.getOrNull(0)
        binding.layoutRight.tag = others.getOrNull(1)
        // Topics change only when there are other entries, so an empty result keeps the earlier
        // topics; 5 entries give 3 topics with the indicator shown, while 3 entries give 1 topic
        // with the no-more image shown instead.
        if (others.isNotEmpty()) {
            val topicList = others.drop(2)
            topicsAdapter.setDatas(topicList)
            binding.topicIndicator.visibility = if (topicList.size > 1) View.VISIBLE else View.GONE
            binding.ivNoMoreBanner.visibility = if (topicList.size > 1) View.GONE else View.VISIBLE
            val topicLoop = (topicList.firstOrNull()?.aliveSeconds != "0")
            val bannerLoopTime = topicList.firstOrNull()?.aliveSeconds?.toLongOrNull() ?: 3L
            binding.bannerTopics.apply {
                isAutoLoop(topicLoop).setLoopTime(bannerLoopTime * 1000)
            }
        }

        // The result is converted to Paging<Circle> and copied into a mutable list, then an empty
        // Circle is appended as the trailing entry item; a missing result yields null and clears
        // the stack.
        val square = (model.squareResult.getOrNull() as? Paging<*>)?.toOlderBean<Paging<Circle>>()?.data?.toMutableList()?.apply {
            add(Circle())
        }
        squareStackAdapter.submitList(square)
    }

    /**
     * A result of "1" opens HPropertyListFragment and anything else opens HHomeFragment; each call
     * adds a new observer, bound to the given owner.
     */
    private fun has1228PropertyList(viewModel: HomeViewModel, viewLifecycleOwner: LifecycleOwner) {
        viewModel.has1228PropertyList().observe(viewLifecycleOwner) {
            if (it.getOrNull() == "1")
                HPropertyListFragment.navigate(navController = navController)
            else
                HHomeFragment.navigate(navController = navController)
        }
    }

}
