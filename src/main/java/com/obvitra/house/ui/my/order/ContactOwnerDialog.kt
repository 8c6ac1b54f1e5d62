/*
 * Asks the user how to reach an owner in a dialog that only closes through its buttons: a help-me
 * option, a cancel and a confirm, the first and last running a caller listener before dismissing.
 */
package com.obvitra.house.ui.my.order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.obvitra.house.R
import com.obvitra.house.applyLightTheme

class ContactOwnerDialog(
    context: Context,
    private val onHelpMeClickListener: View.OnClickListener,
    private val onPositiveClickListener: View.OnClickListener,
) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.applyLightTheme()
        // With the call below, neither Back nor an outside touch closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_contact_owner)
        // Each lookup uses !!, so a layout without these ids fails here in onCreate rather than
        // later.
        tvHelmMeContact = findViewById(R.id.tv_helm_me_contact)!!
        tvNegative = findViewById(R.id.tv_negative)!!
        tvPositive = findViewById(R.id.tv_positive)!!
        tvHelmMeContact.setOnClickListener { onHelpMeClickListener.onClick(it);dismiss() }
        tvNegative.setOnClickListener { dismiss() }
        tvPositive.setOnClickListener {
            onPositiveClickListener.onClick(it)
            dismiss()
        }
    }

    private lateinit var tvHelmMeContact: TextView
    private lateinit var tvNegative: TextView
    private lateinit var tvPositive: TextView

}
