package com.obvitra.house.ui.home.square.report

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import com.obvitra.house.ui.square.report.TipOffsUploadFragment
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
import com.obvitra.house.route.navOptions

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import jetpack.aac.viewmodel.old.CircleViewModel

@AndroidEntryPoint(Fragment::class)
class ReportFragment : Hilt_ReportFragment() {
    companion object {
        /**
         * The class name doubles as the fragment result key sent back to the caller.
         */
        val requestKey: String = ReportFragment::class.java.name

        fun navigate(navController: NavController, reportId: String?, reportSource: String?) {
            // A null id or source makes navigation a silent no-op.
            if (reportId == null) return
            if (reportSource == null) return
            val query = "report_id=$reportId&report_source=$reportSource"
            val link = navController.context.resources.getString(R.string.route_square_report_reason)
            val uri = Uri.parse(NavDestination.createRoute(link))
            // The query is set encoded, so id and source values are not escaped here.
            val deepLink = uri.buildUpon().encodedQuery(query).build()
            // Skips navigation when the graph has no destination matching the link, instead of
            // letting navigate throw.
            if (!navController.graph.hasDeepLink(deepLink)) return
            navController.navigate(deepLink, navOptions, null)
        }
    }

    private var _binding: FragmentSquareReportBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<CircleViewModel>()
    private val reportAdapter = ReportAdapter { v ->
        val recyclerView = v.parent as RecyclerView
        val viewHolder = recyclerView.findContainingViewHolder(v)
        // A holder that is pending layout reports NO_POSITION and is ignored so currentList is not
        // indexed with -1.
        val pos = if (viewHolder?.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            null
        } else viewHolder
        if (pos != null) {
            val position = pos.bindingAdapterPosition
            val adapter = pos.bindingAdapter as ReportAdapter

            val item = adapter.currentList[position]
            // 跳转到 举报上传
            val bundle = bundleOf(
                "report_id" to reportId,
                "report_source" to reportSource,
                "report_reason" to item.infoCode,
                "info_name" to item.infoName,
            )
            TipOffsUploadFragment.navigate(
                navController,
                reportId,
                reportSource,
                item.infoCode,
                item.infoName
            )
        }
    }

    /**
     * Missing arguments fall back to an empty string, so the upload screen still receives a value.
     */
    private val reportId get() = arguments?.getString("report_id") ?: ""
    private val reportSource get() = arguments?.getString("report_source") ?: ""

    private val navController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSquareReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the upload screen reports a result, this screen passes an empty result on to its
        // own caller and closes.
        setFragmentResultListener(TipOffsUploadFragment.requestKey) { _, _ ->
            val result = bundleOf()
            setFragmentResult(requestKey, result)
            navController.navigateUp()
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val paddingTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.updatePadding(top = paddingTop)
            return@setOnApplyWindowInsetsListener insets
        }
        binding.toolbar.setupWithNavController(navController)

        binding.recyclerView.adapter = reportAdapter
        binding.recyclerView.addItemDecoration(IDTipOffs())
        binding.recyclerView.addItemDecoration(IDTipOffsHeader())
        getTipOffsList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding avoids holding views after destruction; accessing binding after
        // this throws.
        this._binding = null
    }

    private fun getTipOffsList() {
        viewModel.getTipOffsList().observe(viewLifecycleOwner) { result ->
            reportAdapter.submitList(result?.getOrNull()?.filterNotNull())
        }
    }
}
