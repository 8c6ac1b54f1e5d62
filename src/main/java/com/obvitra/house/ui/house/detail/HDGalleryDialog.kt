/*
 * Bottom sheet offering a save-image action and a cancel action. The caller passes a click
 * listener at construction; the save row forwards its click to it, and both rows then close the
 * sheet.
 */
package com.obvitra.house.ui.house.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obvitra.house.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_HDGalleryDialog base class from this annotation, which is why the class
 * extends it.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class HDGalleryDialog(
    private val onClickListener: View.OnClickListener = View.OnClickListener { }
) : Hilt_HDGalleryDialog() {

    private lateinit var tvSaveImage: TextView
    private lateinit var tvCancel: TextView
    private var phoneNum: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_hd_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvSaveImage = view.findViewById(R.id.tv_save_image)
        tvCancel = view.findViewById(R.id.tv_cancel)

        // The listener runs before dismiss and receives the tapped save view.
        tvSaveImage.setOnClickListener {
            onClickListener.onClick(it)
            this.dismiss()
        }

        tvCancel.setOnClickListener {
            this.dismiss()
        }
    }
}
