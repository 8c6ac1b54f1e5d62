/*
 * Builds a progress-detail screen entirely in code as a vertical layout: a white app bar with a
 * centered toolbar, then a rounded card that holds a header row and a ProgressList. Row clicks
 * from the list are resolved through Progress328ViewModel and sent to NavController routes.
 * System-bar insets pad the app bar at the top and the whole screen at the bottom. The owner
 * pushes data by calling dispatchUiState, which hands the state's list to the ProgressList.
 */
package com.obvitra.house.ui.service

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.setMargins
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.obvitra.house.R
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.file.MyFilesFragment
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

class Progress328Screen(context: Context, private val viewModel: Progress328ViewModel) :
    LinearLayout(context) {

    /**
     * A getter rather than a stored value, so the controller is looked up only when a click
     * happens, after this view is attached; looking it up during init would run before the view is
     * in a navigation host.
     */
    private val navController: NavController get() = findNavController()
    private val progressListView: ProgressList

    init {
        val toolbar = MaterialToolbar(context).apply {
            isTitleCentered = true
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener {
                navController.popBackStack()
            }
            title = "房产安心陪购"
        }

        val appBarLayout = AppBarLayout(context).apply {
            addView(
                toolbar, LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                )
            )
            orientation = VERTICAL
            elevation = 0f
            setBackgroundColor(Color.WHITE)
        }
        // Header row with a 32dp icon and a bold title 8dp to its right, vertically centered
        // together.
        val progressInfoBar = LinearLayout(context).apply infoBar@{
            addView(ImageView(context).apply {
                setBackgroundResource(R.drawable.ic_328_progress_logo)
            }, LayoutParams(
                this@infoBar.dpToPxInt(32f),
                this@infoBar.dpToPxInt(32f)
            ))
            addView(
                MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 15f
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.parseColor("#FF111C34"))
                    this.text = "进度详情"
                }, LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(this@infoBar.dpToPxInt(8f), 0, 0, 0)
                }
            )
            gravity = Gravity.CENTER_VERTICAL
        }

        // The first callback ignores the position and always opens the service route with the
        // related customer phone. The second callback checks the row's node type: one code also
        // opens that service route, another opens the order detail for the related trade id, and
        // any other value opens the file list for that row's file type.
        progressListView = ProgressList(context, { position ->
            //联系专员
            WebRouter.startServiceShopping(
                navController, viewModel.getRelateCustomerPhone()
            )
        }, { position ->
            //查看详情
            if (viewModel.nodeType(position) == "160002") {
                WebRouter.startServiceShopping(
                    navController, viewModel.getRelateCustomerPhone()
                )
            } else if (viewModel.nodeType(position) == "160008") {
                WebRouter.startOrderDetail(navController, viewModel.getRelateTradeBuyId())
            } else {
                MyFilesFragment.navigate(navController, viewModel.fileType(position))
            }
        })

        addView(appBarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The outer white card has 6dp corners, 12dp padding and a 12dp margin on every side. The
        // inner panel uses 4dp corners and the same grey as the page, and has 16dp bottom padding
        // against 12dp on the other sides.
        addView(FrameLayout(context).apply card@{
            addView(LinearLayout(context).apply panel@{
                setBackgroundDrawable(GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.parseColor("#FFF3F4F5")))
                    cornerRadius = this@panel.dpToPx(4f)
                })
                setPadding(dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(16f))
                orientation = VERTICAL
                addView(progressInfoBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                addView(progressListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, this@panel.dpToPxInt(24f), 0, 0)
                })
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            setBackgroundDrawable(GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.WHITE))
                cornerRadius = this@card.dpToPx(6f)
            })
            setPadding(dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(this@Progress328Screen.dpToPxInt(12f))
        })

        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // The unqualified setPadding call below pads this screen, not the app bar. The top inset
        // replaces the app bar's top padding and the bottom inset replaces the screen's bottom
        // padding, so repeated inset dispatches overwrite the values instead of adding to them.
        // The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets ->
            val innerPadding: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(
                appBarLayout.paddingLeft,
                innerPadding.top,
                appBarLayout.paddingRight,
                appBarLayout.paddingBottom
            )
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                innerPadding.bottom
            )
            insets
        }
    }

    /**
     * Passes only the list from the state to the list view. Nothing else in the state is read
     * here.
     */
    fun dispatchUiState(uiState: Progress328ViewModel.UiState) {
        progressListView.submitList(uiState.list)
    }
}
