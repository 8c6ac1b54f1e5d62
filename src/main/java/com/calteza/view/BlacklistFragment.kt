/*
 * Shows the blacklist in a RecyclerView built in code and lets the user remove an entry after a
 * confirmation dialog. onActivityCreated requests every entry from VMBlacklist and observes two
 * LiveData streams. The list result replaces the adapter's data. A tap on a row's tvRemove reaches
 * onClick, which maps the view to its row and opens the dialog. Confirming calls removeBlackList,
 * and the removal result shows a toast and reloads the full list. The recyclerView field is set in
 * onViewCreated, so onClick depends on that having run first.
 */
package com.calteza.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.DialogCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils.dp2px
import com.blankj.utilcode.util.ToastUtils
import com.calteza.common.activity.UIController
import com.calteza.model.Blacklist
import com.calteza.viewmodel.VMBlacklist

class BlacklistFragment : Fragment(), View.OnClickListener {

    private lateinit var recyclerView: RecyclerView
    /**
     * The adapter gets this fragment as its click listener, so every remove tap lands in onClick.
     */
    private val blacklistAdapter by lazy { BlacklistAdapter(this) }
    internal val vmBlacklist by lazy { VMBlacklist() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val context = requireContext()

        // No layout file is used; onViewCreated casts the returned view back to RecyclerView, so
        // this must stay a RecyclerView.
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(IDBlacklist())
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view as RecyclerView
        recyclerView.adapter = blacklistAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Int.MAX_VALUE as page size asks for every entry in one page, so the list is replaced
        // wholesale rather than paged.
        vmBlacklist.blackList(pageNo = 1, pageSize = Int.MAX_VALUE)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // A result with null data leaves the current list as it is.
        vmBlacklist.blackListData.observe(viewLifecycleOwner) {
            if (it.data != null) {
                val paging = it.data
                val data = paging.data
                // Clearing before addAll replaces the list instead of appending to it, and
                // notifyDataSetChanged rebinds all rows.
                blacklistAdapter.dataSet.clear()
                blacklistAdapter.dataSet.addAll(data)
                blacklistAdapter.notifyDataSetChanged()
            }
        }

        // Any removal result shows the toast and requests the whole list again, which the observer
        // above then applies.
        vmBlacklist.removeBlackListData.observe(viewLifecycleOwner) {
            ToastUtils.showShort("移出成功")
            vmBlacklist.blackList(pageNo = 1, pageSize = Int.MAX_VALUE)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // This returns null when v is not inside a row of this RecyclerView.
        val viewHodler = recyclerView.findContainingViewHolder(v)
        if (viewHodler == null || viewHodler !is VHBlacklist) {
            return
        }
        // bindingAdapterPosition can be NO_POSITION while a layout is pending, so such clicks are
        // ignored.
        val adapterPosition = viewHodler.bindingAdapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // The position can index dataSet directly because dataSet changes only together with
        // notifyDataSetChanged.
        val blacklist = blacklistAdapter.dataSet[adapterPosition]
        if (viewHodler.tvRemove === v) {
            val context = v.context
            showDialog(context, blacklist).show()
        }
    }

    /**
     * A new dialog object is built for each tap, and its onCreate runs when show() is called.
     */
    private fun showDialog(context: Context, blacklist: Blacklist) = object : AppCompatDialog(context) {
        override fun onCreate(savedInstanceState: Bundle?) {
            // Android requires window features to be requested before content is added, so this
            // call comes before super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            actionBar?.hide()
            supportActionBar?.hide()
            setContentView(R.layout.dialog_booking)

            // The dialog can't be dismissed by back or an outside touch, so only the two buttons
            // close it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            // The window background is transparent, so this half-transparent black root acts as
            // the dim layer behind the white content box.
            DialogCompat.requireViewById(this, R.id.root).background = GradientDrawable().apply {
                setColor(Color.BLACK)
                alpha = 127
            }

            DialogCompat.requireViewById(this, R.id.layout_content).background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp2px(5F).toFloat()
            }

            (DialogCompat.requireViewById(this, R.id.tv_content) as TextView).text = "确定要移出吗"

            DialogCompat.requireViewById(this, R.id.tv_negative).apply {
                background = GradientDrawable().apply {
                    setStroke(dp2px(0.5F), 0xFFF3F3F4.toInt())
                    cornerRadius = dp2px(5F).toFloat()
                }
                setOnClickListener { dismiss() }
            }

            DialogCompat.requireViewById(this, R.id.tv_positive).apply {
                background = GradientDrawable().apply {
                    setColor(0xFF00C7C4.toInt())
                    cornerRadius = dp2px(5F).toFloat()
                }
                setOnClickListener {
                    // Removal is by userId. The dialog closes at once without waiting, and the
                    // outcome arrives through removeBlackListData.
                    vmBlacklist.removeBlackList(blacklist.userId)
                    dismiss()
                }
            }
        }
    }

    companion object {

        /**
         * Opens this screen by passing the fragment's class to UIController.push, with no
         * arguments for the fragment.
         */
        @JvmStatic
        fun start(context: Context) {
            UIController.push(context, null, BlacklistFragment::class.java, "黑名单")
        }
    }
}
