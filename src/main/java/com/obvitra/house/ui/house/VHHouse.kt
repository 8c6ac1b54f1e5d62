/*
 * Fills one house list row from a House: image, title, summary line, tag chips, price texts and a
 * price-change badge, and maps status codes to the view types an adapter uses. bind is the shared
 * path, and bindRentHouse calls it first and then overwrites the summary, discount and price texts
 * in rent formats, so that order must be kept. Child views are looked up lazily on first access
 * and cached for the holder's life. The tag row is cleared and rebuilt on each bind, because
 * holders are recycled between items.
 */
package com.obvitra.house.ui.house

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseTag

class VHHouse(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_house, parent, false)
) {

    companion object {
        const val HOUSE_STATE_1 = "002001" //新房（列表显示编辑功能）
        const val HOUSE_STATE_2 = "002002" //二手房（列表显示编辑功能）
        const val HOUSE_STATE_3 = "002003" //新房（列表不显示编辑功能）
        const val HOUSE_STATE_4 = "002004" //二手房（列表不显示编辑功能）
        const val HOUSE_STATE_5 = "002005" //新房（列表不可编辑）
        const val HOUSE_STATE_6 = "002006" //二手房（列表不可编辑）
        const val HOUSE_STATE_7 = "002007" //新房售完
        const val HOUSE_STATE_8 = "002008" //二手房已过期
        const val HOUSE_STATE_9 = "002009" //已删除的房源


        const val VIEW_TYPE_EDITABLE = 1 //编辑中的房源
        const val VIEW_TYPE_INVALID = 4 //失效的房源
        const val VIEW_TYPE_VALID = 2 //有效的房源

        /**
         * A null or unlisted status gives -1. For example, "002007" gives VIEW_TYPE_VALID (2) and
         * "002005" gives VIEW_TYPE_INVALID (4).
         */
        @JvmStatic
        fun getViewType(houseStatus: String?): Int {
            return when (houseStatus) {
                HOUSE_STATE_1, HOUSE_STATE_2 -> VIEW_TYPE_EDITABLE
                HOUSE_STATE_3, HOUSE_STATE_4, HOUSE_STATE_7 -> VIEW_TYPE_VALID
                HOUSE_STATE_5, HOUSE_STATE_6, HOUSE_STATE_8, HOUSE_STATE_9 -> VIEW_TYPE_INVALID
                else -> -1
            }
        }
    }


    /**
     * A light grey placeholder with 5dp corners, matching the RoundedCorners radius applied to the
     * loaded image.
     */
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFF8F8F8"))
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            itemView.context.resources.displayMetrics
        )
    }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    /**
     * Glide applies these in order: the crop runs first, then the corners of the cropped result
     * are rounded.
     */
    private val transformations = arrayOf(
        CenterCrop(),
        RoundedCorners(
            SizeUtils.dp2px(5f)
        )
    )

    val ivUrl: ImageView by lazy { itemView.findViewById(R.id.iv_url) }
    val ivNetworkFlag: ImageView by lazy { itemView.findViewById(R.id.iv_network_flag) }
    val ivPriceUpDownBg: ImageView by lazy { itemView.findViewById(R.id.iv_price_up_down_bg) }
    val tvPriceUpDown: TextView by lazy { itemView.findViewById(R.id.tv_price_up_down) }
    val tvSubTitle: TextView by lazy { itemView.findViewById(R.id.tv_sub_title) }
    val tvCombination: TextView by lazy { itemView.findViewById(R.id.tv_combination) }
    val layoutHouseTags: ViewGroup by lazy { itemView.findViewById(R.id.layout_tags) }
    val tvPrice: TextView by lazy { itemView.findViewById(R.id.tv_price) }
    val tvDiscount: TextView by lazy { itemView.findViewById(R.id.tv_discount) }

    /**
     * Reading ivUrl here triggers its lazy lookup. The 6dp rounded background sits behind whatever
     * Glide draws.
     */
    init {
        ivUrl.background =  GradientDrawable().apply {
            setColor(Color.parseColor("#fff0f0f0"))
            cornerRadius = SizeUtils.dp2px(6f).toFloat()
        }
    }

    /**
     * Example: construction "89", toward "南", selfFloor 5 and totalFloor 18 give the summary "89㎡
     * | 南 | 5/18". A null house sets the summary and the discount text to null.
     */
    fun bindRentHouse(house: House?) {
        bind(house)
        tvCombination.text = house?.run { "${construction}㎡ | $toward | ${selfFloor}/${totalFloor}" }
        tvDiscount.text = house?.payType
        tvPrice.text = "${house?.price}元/月"
    }

    fun bind(house: House?) {
        // The tag is set before the null check, so itemView.tag always reflects the latest bind,
        // including null. A null house then returns and leaves the other views as they were.
        itemView.tag = house
        house ?: return

        Glide.with(ivUrl)
            .asDrawable()
            .load(house.imageUrl)
            .apply(requestOptions)
            .transition(transitionOptions)
            .transform(*transformations)
            .into(ivUrl)
        tvSubTitle.text = house.mainTitle

        // Only non-blank parts are kept and joined by "/". The room part needs both bedNum and
        // sittingNum. Example: bedNum "3", sittingNum "2", blank construction, toward "南" and
        // communityName "X" give "3室2厅/南/X". If every part is blank, the result is an empty
        // string.
        val list = arrayListOf<String?>()
        if (!house.bedNum.isNullOrBlank() && !house.sittingNum.isNullOrBlank()) {
            list.add("${house.bedNum}室${house.sittingNum}厅")
        }
        if (!house.construction.isNullOrBlank()) {
            list.add("${house.construction}㎡")
        }
        if (!house.toward.isNullOrBlank()) {
            list.add(house.toward)
        }
        if (!house.communityName.isNullOrBlank()) {
            list.add(house.communityName)
        }
        val combination = list.joinToString("/")

        tvCombination.text = combination

        updateHouseTag(house.houseTagList)
        // price and unitPrice are interpolated as they are, with only a unit suffix added.
        tvPrice.text =  "${house.price}万"
        tvDiscount.text =  "${house.unitPrice}元/㎡"


        // This uses the same non-blank rule that updateHouseTag uses to create chips, so the
        // container is hidden exactly when no chip was added.
        layoutHouseTags.visibility = if (house.houseTagList?.any {
                !it.value.isNullOrBlank()
            } == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        ivNetworkFlag.visibility = if (house.origin == "1") View.VISIBLE else View.GONE
        ivNetworkFlag.visibility = View.GONE

        tvPriceUpDown.text = house.priceContent
        // Two priceType codes show the badge, and isSelected tells them apart so that state-based
        // drawables and colours can differ. Any other value, including null, hides both badge
        // views.
        when (house.priceType) {
            "099001" -> {
                ivPriceUpDownBg.isSelected = true
                tvPriceUpDown.isSelected = true
                ivPriceUpDownBg.visibility = View.VISIBLE
                tvPriceUpDown.visibility = View.VISIBLE
            }
            "099002" -> {
                ivPriceUpDownBg.isSelected = false
                tvPriceUpDown.isSelected = false
                ivPriceUpDownBg.visibility = View.VISIBLE
                tvPriceUpDown.visibility = View.VISIBLE
            }
            else -> {
                ivPriceUpDownBg.visibility = View.GONE
                tvPriceUpDown.visibility = View.GONE
            }
        }
    }

    private fun updateHouseTag(houseTagList: List<HouseTag>?) {
        // Clearing first stops chips from a previously bound item from piling up on a recycled
        // holder.
        layoutHouseTags.removeAllViews()

        val context = layoutHouseTags.context
        // Horizontal and vertical chip padding, converted from dp to pixels.
        val h = SizeUtils.dp2px(4f)
        val v = SizeUtils.dp2px(2f)

        // Null and blank tag values are dropped, so only visible text becomes a chip.
        houseTagList?.mapNotNull { it.value }?.filter { it.isNotBlank() }?.forEachIndexed { index, tag ->
            val tagView = TextView(context).apply {
                includeFontPadding = false
                setPadding(h, v, h, v)
                setTextColor(Color.parseColor("#8A9099"))
                // The plain setter takes the value in sp.
                textSize = 9f
                background = object : GradientDrawable() {
                    init {
                        setColor(Color.parseColor("#E8E9EB"))
                        cornerRadius = SizeUtils.dp2px(1f).toFloat()
                    }
                }
                text = tag
            }
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // Each chip, including the last, gets a 5dp gap on its right.
                rightMargin = SizeUtils.dp2px(5f)
            }
            // An index of -1 appends the chip at the end, so chips keep the list's order.
            layoutHouseTags.addView(tagView, -1, lp)
        }
    }
}
