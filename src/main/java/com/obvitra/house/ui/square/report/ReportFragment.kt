/*
 * Shows a list of report reasons loaded from CircleViewModel, and tapping a reason opens
 * TipOffsUploadFragment with the report id, the source, the reason code and the reason name. When
 * that upload screen posts its result, this fragment passes an empty result on under its own
 * requestKey and leaves the screen. Callers enter through the companion navigate, which puts the
 * id and source into a deep-link query that the argument getters read back.
 */
package com.obvitra.house.ui.square.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSquareReportBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.old.CircleViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ReportFragment : Hilt_ReportFragment() {
    private val viewModel by viewModels<CircleViewModel>()

    private var _binding: FragmentSquareReportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * A missing argument becomes an empty string, not null.
     */
    private val reportId get() = arguments?.getString("report_id")
        ?: ""
    private val reportSource get() = arguments?.getString("report_source")
        ?: ""

    private val navController get() = findNavController()

    /**
     * The click callback gets the item view and casts its parent to RecyclerView to find the
     * clicked position.
     */
    private val reportAdapter = ReportAdapter {
        (it.parent as RecyclerView).apply {
            val viewHolder = findContainingViewHolder(it) ?: return@apply
            // A holder that is not yet bound reports NO_POSITION, and indexing currentList with it
            // would throw.
            if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@apply

            val position = viewHolder.bindingAdapterPosition
            val adapter = (viewHolder.bindingAdapter as ReportAdapter)
            val infoItem = adapter.currentList[position]
            val bundle = bundleOf(
                "report_id" to reportId,
                "report_source" to reportSource,
                "report_reason" to infoItem.infoCode,
                "info_name" to infoItem.infoName
            )

            TipOffsUploadFragment.navigate(navController,reportId,reportSource,infoItem.infoCode,infoItem.infoName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSquareReportBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the upload result on to whoever listens for ReportFragment.requestKey, then pops
        // this screen so the whole report flow closes.
        setFragmentResultListener(TipOffsUploadFragment.requestKey) { _, _ ->
            setFragmentResult(requestKey, bundleOf())
            navController.navigateUp()
        }

        binding.apply {
            // Pads the app bar by the top system-bar inset and returns the insets unconsumed so
            // other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                v.updatePadding(top = top)
                insets
            }
            toolbar.apply {
                setupWithNavController(navController)
            }

            recyclerView.apply {
                adapter = reportAdapter
                addItemDecoration(IDTipOffs())
                addItemDecoration(IDTipOffsHeader())

            }
        }

        getTipOffsList()
    }

    private fun getTipOffsList() {
        // A failed Result submits null, which clears the list.
        viewModel.getTipOffsList().observe(viewLifecycleOwner) {
            reportAdapter.submitList(it.getOrNull())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so detaching it stops it from holding the
        // destroyed RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
    }

    companion object {
        val requestKey: String = ReportFragment::class.java.name

        fun navigate(navController: NavController,reportId: String?,reportSource:String?){
            // A null id or source makes the call return without navigating.
            if (reportId == null) return
            if (reportSource == null) return
            // The values go in unencoded, so id "42" and source "post" give
            // "report_id=42&report_source=post".
            val query = "report_id=$reportId&report_source=$reportSource"
            val tipOffsRoute = navController.context.resources.getString(R.string.route_square_report_reason)
            val uri = NavDestination.createRoute(tipOffsRoute).toUri().buildUpon().encodedQuery(query).build()
            // Navigation happens only when the graph matches this deep link; otherwise the call
            // does nothing.
            if (navController.graph.hasDeepLink(uri)){
                navController.navigate(uri, getNavOptions(), null)
            }
        }
    }
}
