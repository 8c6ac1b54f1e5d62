/*
 * Bottom sheet that fetches a phone number through HouseResViewModel and lets the user open the
 * dialer with it. onViewCreated binds the views before getPhoneNum starts observing, because the
 * observer writes into tvPhoneNum. A tap on the number dials only after a successful fetch, and
 * both rows close the sheet.
 */
package com.obvitra.house.ui.house.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.obvitra.house.R
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class HDPhoneDialog : Hilt_HDPhoneDialog() {

    private val viewModel: HouseResViewModel by viewModels()

    private lateinit var tvPhoneNum: TextView
    private lateinit var tvCancel: TextView

    private var phoneNum: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_hd_phone, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvPhoneNum = view.findViewById(R.id.tv_phone_num)
        tvCancel = view.findViewById(R.id.tv_cancel)

        tvPhoneNum.setOnClickListener {
            // Until a successful result arrives, phoneNum is null, so a tap only dismisses.
            if (phoneNum != null) {
                // ACTION_DIAL opens the dialer with the tel: number filled in, without placing the
                // call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phoneNum")
                startActivity(intent)
            }
            this.dismiss()
        }

        tvCancel.setOnClickListener { this.dismiss() }

        this.getPhoneNum()
    }

    private fun getPhoneNum() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a failed
        // result leaves the text and the number unchanged.
        viewModel.contactMe("csPhone").observe(this.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                phoneNum = result.getOrNull()
                tvPhoneNum.text = "点击拨打虚拟号码${System.lineSeparator()}${phoneNum}"
            }
        }
    }
}
