/*
 * Shows the same kind of spinner as a DialogFragment, with its view inflated from
 * dialog_content_loading. That layout must hold a ContentLoadingProgressBar with the id
 * progressBar. The bar is found and tinted in onViewCreated, and the dialog's show and dismiss
 * listeners show and hide it.
 */
package jetpack.aac.remote_data_source.okhttp

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import jetpack.aac.remote_data_source.R

class LoadingFragment : DialogFragment() {

    private lateinit var progressBar: ContentLoadingProgressBar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing the current theme changes only the style, giving a dialog without a frame.
        setStyle(STYLE_NO_FRAME, theme)
        return super.onCreateDialog(savedInstanceState).also {
            it.setOnShowListener {
                // progressBar is assigned in onViewCreated, which runs before the dialog is shown.
                progressBar.show()
            }
            it.setOnDismissListener {
                progressBar.hide()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_content_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progressBar)
        progressBar.indeterminateTintList = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(Color.WHITE, Color.parseColor("#FFFF5342"))
        )
    }

}
