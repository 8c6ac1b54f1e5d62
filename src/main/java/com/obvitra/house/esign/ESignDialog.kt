/*
 * Shows a bottom sheet that lists rows of three strings read for one part id from the
 * activity-scoped ContractViewModel. The companion's show stores the id in the fragment arguments.
 * onViewCreated asks the view model to read that part and passes the resulting triples to
 * RootView, a RecyclerView that feeds them to a ListAdapter. Each triple binds to an ItemView row:
 * the first value is the title, the second is a date under it, and the third is a tag at the right
 * end. An item decoration spaces the rows apart, and a row whose three texts are all blank
 * collapses.
 */
package com.obvitra.house.esign

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.ui.contract.ContractViewModel
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ESignDialog : Hilt_ESignDialog() {
    companion object {
        /**
         * The id goes into a Bundle so that it survives fragment recreation, which uses the
         * no-argument constructor again. A null tag means the dialog cannot later be looked up by
         * tag.
         */
        fun show(fm: FragmentManager, partId: String) {
            val instance = ESignDialog()
            instance.arguments = bundleOf(
                "partId" to partId
            )
            instance.show(fm, null)
        }
    }

    /**
     * The ownerProducer scopes this to the activity, so the dialog shares one ContractViewModel
     * instance with the activity and its other fragments instead of getting its own.
     */
    private val vm: ContractViewModel by viewModels(ownerProducer = { requireActivity() })
    private val partId: String
        get() = arguments?.getString("partId") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RootView(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback casts the view to RootView, which holds because onCreateView always returns
        // one.
        vm.readPart(partId) {
            (view as RootView).submitList(it)
        }
    }

    /**
     * This is the dialog's root view, so its 24dp padding and top-rounded white background frame
     * the whole sheet.
     */
    class RootView(context: Context) : RecyclerView(context) {
        private val eSignListAdapter = ESignListAdapter()

        init {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = eSignListAdapter

            addItemDecoration(ESignItemDecoration())

            run {
                val padding = dpToPxInt(24f)
                setPadding(padding, padding, padding, padding)
            }

            background = GradientDrawable().apply {
                val radius = dpToPx(8f)
                // The array holds x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two top corners are rounded by 8dp.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                color = ColorStateList.valueOf(Color.WHITE)
            }
        }

        fun submitList(list: List<Triple<String, String, String>>) {
            eSignListAdapter.submitList(list)
        }

        private class ESignListAdapter : ListAdapter<Triple<String, String, String>, VHESign>(diffCallback) {
            companion object {
                /**
                 * Both checks compare the whole triple. DiffUtil therefore treats any field change
                 * as a removal plus an insertion, not an in-place content update.
                 */
                private val diffCallback = object : DiffUtil.ItemCallback<Triple<String, String, String>>() {
                    override fun areItemsTheSame(
                        oldItem: Triple<String, String, String>,
                        newItem: Triple<String, String, String>
                    ): Boolean {
                        return oldItem == newItem
                    }

                    override fun areContentsTheSame(
                        oldItem: Triple<String, String, String>,
                        newItem: Triple<String, String, String>
                    ): Boolean {
                        return oldItem == newItem
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHESign {
                val sign = VHESign(parent.context)
                // ItemView is built in code without a parent, so it needs explicit params. Full
                // width lets the weighted center column push the state tag to the right edge.
                sign.itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return sign
            }

            override fun onBindViewHolder(holder: VHESign, position: Int) {
                val item = getItem(position)
                holder.bind(item)
            }
        }

        /**
         * Each holder creates its own ItemView, which makes the cast in bind always valid.
         */
        private class VHESign(context: Context) : ViewHolder(ItemView(context)) {
            fun bind(milestone: Triple<String, String, String>) {
                (itemView as ItemView).run {
                    setUiState(
                        title = milestone.first,
                        date = milestone.second,
                        sign = milestone.third,
                    )

                    // The size is set on every bind because holders are recycled. A title equal to
                    // the one literal gets 20sp and any other gets 16sp, so a reused row never
                    // keeps a stale size.
                    tvTitle.setTextSize(
                        when (milestone.first) {
                            "签约进展" -> 20f
                            else -> 16f
                        }
                    )
                }
            }
        }

        /**
         * A horizontal row holding a vertical title/date column followed by the state tag. tvTitle
         * is public so the holder can resize it after binding.
         */
        private class ItemView(context: Context) : LinearLayout(context) {
            val tvTitle = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 16f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF111C34"))
            }
            private val tvDate = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 14f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF515A6B"))
            }
            private val tvState = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF111C34"))

                run {
                    val h = dpToPxInt(8f)
                    val v = dpToPxInt(4f)
                    setPadding(h, v, h, v)
                }

                background = GradientDrawable().apply {
                    cornerRadius = dpToPx(4f)
                    color = ColorStateList.valueOf(Color.parseColor("#FFE2E4EA"))
                }
            }

            init {
                val centerLayout = LinearLayout(context).apply {
                    addView(tvTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    addView(Space(context), ViewGroup.LayoutParams.WRAP_CONTENT, dpToPxInt(6f))
                    addView(tvDate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    orientation = VERTICAL
                }
                // Width 0 with weight 1 gives the column all space the tag leaves free, so a long
                // title wraps instead of pushing the tag off screen.
                addView(centerLayout, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

                addView(tvState, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                orientation = HORIZONTAL
            }

            fun setUiState(
                title: String,
                date: String,
                sign: String,
            ) {
                tvTitle.text = title
                tvDate.text = date
                tvState.text = sign
                // Setting isVisible to false makes a view GONE, so a blank title or date takes no
                // space; the fixed 6dp Space between them stays regardless.
                tvTitle.isVisible = title.isNotBlank()
                tvDate.isVisible = date.isNotBlank()
                tvState.isVisible = sign.isNotBlank()

                // Hide the whole row when none of its texts is shown
                visibility =
                    if (tvTitle.isVisible || tvDate.isVisible || tvState.isVisible) VISIBLE
                    else GONE
            }
        }

        /**
         * Adds spacing only between rows, leaving the list padding alone at the edges.
         */
        private class ESignItemDecoration : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                super.getItemOffsets(outRect, view, parent, state)

                // Position 0 gets no offset, so the first row sits right at the 24dp padding and
                // each later row gets 24dp above it. A view being removed reports NO_POSITION (-1)
                // and also gets no offset.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = view.dpToPxInt(24f)
                }
            }
        }
    }
}
