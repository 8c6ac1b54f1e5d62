/*
 * Inflates one image cell and shows a Uri through Glide, center-cropped with 5dp rounded corners,
 * on top of a light grey rounded background. Uri.EMPTY marks the "add" cell: it shows the add
 * label and hides the close button, while any other Uri does the reverse.
 */
package com.obvitra.house.ui.my.booking.remark

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvitra.house.R

class VHRemark(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_publish, parent, false)
) {

    val ivUrl: ImageView = itemView.findViewById(R.id.iv_url)
    val ivClose: ImageView = itemView.findViewById(R.id.iv_close)
    val tvAdd: TextView = itemView.findViewById(R.id.tv_add)

    /**
     * Built once per holder and reused on every bind, so it is not recreated for each load.
     */
    private val transformation: MultiTransformation<Bitmap> = MultiTransformation(
        CenterCrop(),
        RoundedCorners(SizeUtils.dp2px(5f))
    )

    /**
     * The rounded grey background shows through wherever no image is drawn, for example in the
     * empty add cell.
     */
    init {
        val gd = GradientDrawable()
        gd.setColor(Color.parseColor("#EEEFF0"))
        gd.cornerRadius = SizeUtils.dp2px(5f).toFloat()
        ivUrl.background = gd
    }

    fun bind(uri: Uri) {
        // The adapter's shared click listener reads this tag to learn which Uri the tapped cell
        // shows.
        itemView.tag = uri

        Glide.with(ivUrl).load(uri).transform(transformation).into(ivUrl)

        // For Uri.EMPTY the close button is hidden and the add label is shown. For any real image,
        // the close button is shown and the label is hidden.
        ivClose.isGone = uri == Uri.EMPTY
        tvAdd.isVisible = uri == Uri.EMPTY
    }
}
