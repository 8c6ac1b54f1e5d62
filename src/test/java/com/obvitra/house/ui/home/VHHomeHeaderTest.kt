package com.obvitra.house.ui.home

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.databinding.ItemHomeHeaderBinding
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.viewmodel.UiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home header's banners: the background banner moves with the foreground one. */
@RunWith(RobolectricTestRunner::class)
class VHHomeHeaderTest {

    /** The page a pager shows, with the fraction of the next one scrolled in. */
    private fun page(pager: ViewPager2): Float {
        val list = pager.getChildAt(0) as RecyclerView
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return first - list.layoutManager!!.findViewByPosition(first)!!.left.toFloat() / list.width
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun theBackgroundBannerFollowsADragAfterTheLoopWraps() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity).also(activity::setContentView)
        val header = VHHomeHeader(parent)
        parent.addView(header.itemView)
        // Two banners that do not loop by themselves ("0"): pages 1 and 2, with page 3 the loop's copy of 1.
        val banners = listOf(BannerInfo(id = "b1", aliveSeconds = "0"), BannerInfo(id = "b2"))
        header.bind(UiModel.HeaderModel(Result.success(banners), Result.success(emptyList<BannerInfo>()),
            Result.success(emptyList<BannerInfo>()), Result.success(Any())))
        idle()
        val binding = ItemHomeHeaderBinding.bind(header.itemView)
        val front = binding.banner.viewPager2
        val back = binding.bannerBackend.viewPager2
        // Forward to the loop's copy, which wraps to page 1, as the auto loop goes.
        binding.banner.setCurrentItem(2)
        idle()
        binding.banner.setCurrentItem(3)
        idle()
        assertEquals(1f, page(front))
        assertEquals(1f, page(back))
        // A quarter-page drag.
        front.beginFakeDrag()
        front.fakeDragBy(-front.width / 4f)
        assertEquals(1.25f, page(front), 0.01f)
        assertEquals(1.25f, page(back), 0.01f)
    }
}
