/*
 * Shows a full-screen list of choices loaded by VMTipOffs and, when a row is tapped, opens
 * TipOffsUploadFragment for that row's CrowCodeBean. onCreate reads the two argument strings,
 * onCreateView builds the RecyclerView in code, onViewCreated attaches the adapter, and
 * onActivityCreated subscribes to the view model and starts the load. Row taps arrive in onClick,
 * which maps the tapped view back to its bean. When the upload screen reports RESULT_OK, the
 * success is passed on to the host activity, which then goes back.
 */
package com.calteza.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteza.common.activity.UIController
import com.calteza.model.bean.response.CrowCodeBean
import com.calteza.viewmodel.VMTipOffs

class TipOffsFragment : Fragment(), View.OnClickListener {
    companion object {
        /**
         * Sent with every upload request; onActivityResult never compares it, so any RESULT_OK
         * that reaches this fragment closes the screen.
         */
        const val REQUEST_CODE = 128

        @JvmStatic
        fun start(context: Context, reportId: String, reportSource: String) {
            // These keys must match the ones read in onCreate.
            val bundle = Bundle()
            bundle.putString("report_id", reportId)
            bundle.putString("report_source", reportSource)
            UIController.push(
                context,
                bundle,
                TipOffsFragment::class.java,
                "举报原因"
            )
        }

    }

    /**
     * Lazy, so one adapter serves the whole fragment instance even if its view is rebuilt. It is
     * given this fragment, which is the View.OnClickListener.
     */
    private val tipOffsAdapter: TipOffsAdapter by lazy { TipOffsAdapter(this) }
    private lateinit var reportId: String
    private lateinit var reportSource: String
    /**
     * Set in onViewCreated; onClick uses it and would throw if it ran before then.
     */
    private lateinit var recyclerView: RecyclerView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments: Bundle = requireArguments()
        // A missing key becomes an empty string, but requireArguments throws if the fragment was
        // created with no bundle at all.
        reportId = arguments.getString("report_id") ?: ""
        reportSource = arguments.getString("report_source") ?: ""
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, and the observer is tied to the fragment's lifecycle.
        val viewModel = ViewModelProvider(this)[VMTipOffs :: class.java].also {
            it.observeTipOffs(this@TipOffsFragment) { beans ->
                tipOffsAdapter.dataSet.clear()
                tipOffsAdapter.dataSet.addAll(beans)
                tipOffsAdapter.notifyDataSetChanged()
            }
        }

        // The load starts only after the observer above is registered.
        viewModel.tipOffs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No layout file is used; the returned RecyclerView is the fragment's whole view.
        val requireContext = requireContext()
        return RecyclerView(requireContext).apply {
            layoutManager = LinearLayoutManager(requireContext)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Decorations run in the order they are added, so IDTipOffs is applied before
            // IDTipOffsHeader.
            addItemDecoration(IDTipOffs())
            addItemDecoration(IDTipOffsHeader())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This cast holds because onCreateView returns a RecyclerView.
        recyclerView = view as RecyclerView
        recyclerView.adapter = tipOffsAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Setting RESULT_OK on the host activity before backing out passes the success to whatever
        // screen opened this one.
        if (Activity.RESULT_OK == resultCode) {
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.onBackPressed()
            }
        }
    }

    override fun onClick(v: View) {
        (recyclerView.findContainingViewHolder(v) as? VHTipOffs)?.also {
            // Only taps on the row's root view count; child views that share this listener are
            // ignored.
            if (it.itemView === v) {
                val position = it.bindingAdapterPosition
                // NO_POSITION occurs while the row is being removed or is waiting for a layout
                // pass.
                if (position == RecyclerView.NO_POSITION) return
                val bean: CrowCodeBean = tipOffsAdapter.dataSet[position]
                // Passing this fragment makes the result come back to onActivityResult above.
                TipOffsUploadFragment.start(this, reportId, reportSource, bean, REQUEST_CODE)
            }
        }
    }
}
