/*
 * Shows a translucent dialog with a title, a confirm button and a cancel button on a dimmed
 * backdrop. The companion show builds the title from a name and adds the fragment. onCreateView
 * builds the view tree, in which DingPanScreen centres a card that stacks DingPanView over a
 * background image, and onViewCreated then passes the title down. Confirm runs the caller's
 * callback and then dismisses, while cancel only dismisses.
 */
package com.obvitra.house.ui.app

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obvitra.house.R
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * Constructor arguments are not saved by the fragment framework; if the system recreates this
 * fragment after process death, it uses the no-argument constructor, whose callback does nothing.
 */
class DingPanDialog(
  private val onPositiveClick: () -> Unit,
  private val desc: String?,
) : DialogFragment() {

  /**
   * Leaves desc null, so the title view shows no text.
   */
  constructor() : this({}, null)

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = FSHDialog(requireContext(), theme)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle must run before the dialog is built, and onCreate runs before onCreateDialog, so
    // the theme read on the next line is this translucent one.
    setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
  }

  /**
   * The positive lambda calls the caller's callback before dismiss, so the callback runs while the
   * fragment is still attached.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    DingPanScreen(
      inflater.context,
      onPositiveClick = { onPositiveClick(); dismiss() },
      onNegativeClick = { dismiss() },
      onDismiss = { dismiss() },
    )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (view as DingPanScreen).setTitle(desc)
  }

  @SuppressLint("ViewConstructor")
  private class DingPanScreen(
    context: Context,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    onDismiss: () -> Unit,
  ) : RelativeLayout(context) {
    private val ivBg: ImageView = ImageView(context).apply {
      setBackgroundResource(R.drawable.ic_ding_pan_dialog_bg)
    }
    private val dingPanView = DingPanView(
      context,
      onPositiveClick = onPositiveClick,
      onNegativeClick = onNegativeClick,
    )

    init {
      val padding = dpToPxInt(24f)
      // The 24dp padding keeps the title and buttons clear of the card image's edges.
      dingPanView.setPadding(padding, padding, padding, padding)
      addView(
        FrameLayout(context).apply {
          addView(ivBg, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
          // Bottom gravity pins the content to the lower part of the image when the image is
          // taller than the content.
          addView(dingPanView, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        },
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
          addRule(CENTER_IN_PARENT)
          // 40dp margins on each side keep the centred card narrower than the screen.
          leftMargin = dpToPxInt(40f)
          rightMargin = dpToPxInt(40f)
        },
      )
      // The 80 alpha byte makes the backdrop half-transparent, dimming what lies behind the
      // translucent window.
      setBackgroundColor(Color.parseColor("#80111C34"))
    }

    fun setTitle(title: String?) {
      dingPanView.setTitle(title)
    }
  }

  @SuppressLint("ViewConstructor")
  private class DingPanView(
    context: Context,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
  ) : LinearLayout(context) {
    private val tvTitle: TextView = MaterialTextView(context).apply {
      // A plain float size is read as sp, so it follows the user's font scale.
      setTextSize(18f)
      typeface = Typeface.DEFAULT
      setTextColor(Color.parseColor("#FF111C34"))
    }
    private val tvOk = MaterialTextView(context).apply {
      setTextSize(15f)
      typeface = Typeface.DEFAULT
      setTextColor(Color.WHITE)
      background = GradientDrawable().apply {
        // The button is about 24dp of padding plus one text line high, which is under 94dp, and
        // GradientDrawable caps the radius at half the height, so the ends come out fully round.
        cornerRadius = dpToPx(47f)
        setColor(Color.parseColor("#FF3780FF"))
      }
      setPadding(dpToPxInt(78f), dpToPxInt(12f), dpToPxInt(78f), dpToPxInt(12f))
      text = "立即查看"
    }
    private val tvCancel = MaterialTextView(context).apply {
      setTextSize(14f)
      typeface = Typeface.DEFAULT
      setTextColor(Color.parseColor("#FF858C9C"))
      text = "暂不查看"
    }

    init {
      addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
      addView(tvOk, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dpToPxInt(24f) })
      addView(tvCancel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dpToPxInt(16f) })
      // The children stack top to bottom, each centred horizontally.
      gravity = Gravity.CENTER_HORIZONTAL
      orientation = VERTICAL
      tvOk.setOnClickListener { onPositiveClick() }
      tvCancel.setOnClickListener { onNegativeClick() }
    }

    fun setTitle(title: String?) {
      tvTitle.text = title
    }
  }

  companion object {
    fun show(
      fm: FragmentManager,
      onPositiveClick: () -> Unit,
      name: String?,
    ) {
      // A null name is written into the template as the text "null". The dialog is added without a
      // tag.
      DingPanDialog(
        onPositiveClick,
        "您关注的${name}有新上房源啦！",
      ).show(fm, null)
    }
  }
}
