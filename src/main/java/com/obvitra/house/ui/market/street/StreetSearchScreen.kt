/*
 * Builds a full-screen vertical search page in code: an app bar with a back action, a rounded
 * input box with a centred icon-and-hint overlay, a thin divider, and a SearchListView that fills
 * the remaining space. Each edit of the input toggles the overlay and passes the text to
 * onTextChange. List taps go to onItemClick, and paged results arrive through submitData. Window
 * insets pad the app bar at the top and the whole screen at the bottom.
 */
package com.obvitra.house.ui.market.street

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.ui.state.TradingAreaSearchItemState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

class StreetSearchScreen(
    context: Context,
    onPopBack: () -> Unit,
    onTextChange: (String) -> Unit,
    onItemClick: (TradingAreaSearchItemState) -> Unit,
    keyword: String,
) : LinearLayout(context) {

    private val etSearch: EditText
    private val searchListView: SearchListView

    init {
        val toolbar = MaterialToolbar(context).apply {
            // 标题内容居中展示，与按钮图标位于同一行
            this.isTitleCentered = true
            this.setNavigationIcon(R.drawable.ic_hd_b_arrow)
            this.setNavigationOnClickListener { onPopBack() }
            this.title = "北京商圈"
            this.setTitleTextColor(Color.parseColor("#FF111C34"))
        }
        val appbar = AppBarLayout(context).apply {
            addView(toolbar, LayoutParams(-1, -2))
            setBackgroundColor(Color.WHITE)
            elevation = 0F
        }
        val searchPo = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_search_zz)
        }
        val searchHint = MaterialTextView(context).apply {
            this.includeFontPadding = false
            textSize = 14F
            setTextColor(Color.parseColor("#FF515A6B"))
            text = "请输入商圈名称进行检索"
        }
        // The icon and hint form their own row, laid over the input instead of using the EditText
        // hint, so they can be centred together with an icon.
        val searchHintParent = LinearLayout(context).apply {
            addView(searchPo, LayoutParams(dpToPxInt(14F), dpToPxInt(14F)))
            addView(
                searchHint, LayoutParams(0, -2, 1F).apply {
                    leftMargin = dpToPxInt(4F)
                }
            )
            setGravity(Gravity.CENTER_VERTICAL)
        }
        etSearch = TextInputEditText(context).apply {
            textSize = 14F
            setTextColor(Color.parseColor("#FF111C34"))
            setHintTextColor(Color.parseColor("#FF858C9C"))
            setSingleLine()
            // A transparent background lets the grey rounded box of etParent and the hint row
            // behind the input show through.
            background = ColorDrawable(Color.TRANSPARENT)
            // Only the horizontal padding is set to 16dp; the vertical padding keeps its current
            // values.
            setPadding(dpToPxInt(16F), paddingTop, dpToPxInt(16F), paddingBottom)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The hint overlay is only shown while the input is empty
                    searchHintParent.visibility = if (s?.length == 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The full current text is forwarded after every change with no debounce, so
                    // the caller sees each keystroke.
                    onTextChange(s.toString())
                }
            })
            // This runs after the watcher is attached, so a preset keyword hides the overlay when
            // it is non-empty and is also reported through onTextChange.
            setText(keyword)
        }
        val etParent = FrameLayout(context).apply {
            // The hint row is added before the input, so the input is drawn on top and gets the
            // touches while the row stays visible beneath it.
            addView(searchHintParent, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            addView(etSearch, FrameLayout.LayoutParams(-1, dpToPxInt(38F)))
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFF3F4F5"))
                cornerRadius = dpToPx(6F)
            }
        }
        val line = View(context).apply {
            setBackgroundColor(Color.parseColor("#FFE2E4EA"))
        }
        // The 24dp bottom padding, together with clipToPadding = false, lets the last rows scroll
        // up out of the padded area.
        searchListView = SearchListView(context, onItemClick).apply {
            setPadding(
                this@StreetSearchScreen.dpToPxInt(12F),
                this@StreetSearchScreen.dpToPxInt(6F),
                this@StreetSearchScreen.dpToPxInt(12F),
                this@StreetSearchScreen.dpToPxInt(24F)
            )
            clipToPadding = false
        }
        addView(appbar, LayoutParams(-1, -2))
        addView(etParent, LayoutParams(-1, -2).apply {
            leftMargin = this@StreetSearchScreen.dpToPxInt(12F)
            rightMargin = this@StreetSearchScreen.dpToPxInt(12F)
            bottomMargin = this@StreetSearchScreen.dpToPxInt(6F)
        })
        addView(line, LayoutParams(-1, this@StreetSearchScreen.dpToPxInt(0.5F)))
        // As the last child of a vertical LinearLayout, this MATCH_PARENT height takes the space
        // left below the divider.
        addView(searchListView, LayoutParams(-1, -1))
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        // The top system-bar inset becomes the app bar's top padding, so the toolbar sits below
        // the status bar while the white background fills behind it.
        ViewCompat.setOnApplyWindowInsetsListener(appbar) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appbar.setPadding(
                appbar.paddingLeft,
                statusBarInsets.top,
                appbar.paddingRight,
                appbar.paddingBottom
            )
            // This call sets the screen's own padding, because the lambda has no view receiver;
            // the bottom system-bar inset keeps the list clear of the navigation bar.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                statusBarInsets.bottom
            )
            // The insets are returned unchanged, so they are not consumed here.
            return@setOnApplyWindowInsetsListener insets
        }
    }

    /**
     * This is a suspend function, so it must be called from a coroutine; it only forwards to the
     * list.
     */
    suspend fun submitData(pagingData: PagingData<TradingAreaSearchItemState>) {
        searchListView.submitData(pagingData)
    }

}
