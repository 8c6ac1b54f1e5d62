/*
 * Shows a paged list of qualification applications and turns taps on each row's action views into
 * deletes, editor navigation, an email dialog, photo picking or a photo preview. Paging data flows
 * from the view model's qualificationFlow into the adapter, and the adapter's page-update listener
 * toggles the empty-state text. A tapped row's id is kept in applyIdOfItem, so the image-picker
 * result that later reaches onActivityResult can be uploaded for that row. Delete and upload
 * results refresh the adapter to reload its pages. Storage and camera permissions are requested
 * when the view is created, and the outcome is stored in isGranted.
 */
package com.obvitra.house.ui.home.qualification

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentQualificationStateBinding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.QualificationViewModel
import com.obvitra.media.matisse.forImageResult
import com.obvitra.media.matisse.obtainPathResult
import com.obvitra.media.matisse.obtainResult
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class QualificationStateFragment : Hilt_QualificationStateFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * window.
     */
    private var _binding: FragmentQualificationStateBinding? = null
    private val binding: FragmentQualificationStateBinding
        get() = _binding!!

    private val viewModel: QualificationViewModel by viewModels()

    private val navController: NavController
        get() = findNavController()
    /**
     * Becomes true only when every requested permission comes back granted.
     */
    private var isGranted: Boolean = false
    /**
     * Written on every row tap before the action runs; onActivityResult reads it to know which
     * application a picked photo belongs to and skips the upload while it is null.
     */
    private var applyIdOfItem: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentQualificationStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The top system-bar inset pads the app bar and the bottom inset pads the root, so
            // content clears the status and navigation bars; the insets are returned unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                appBarLayout.updatePadding(top = systemBars.top)
                root.updatePadding(bottom = systemBars.bottom)

                windowInsets
            }

            toolbar.setupWithNavController(navController)

            recyclerView.adapter = qualificationStateAdapter
        }

        // The page listener is added before collection starts, so the first loaded page already
        // updates the empty text.
        getQualificationList()
        awarePermissions()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results from the picker opened with REQUEST_CODE that carry data are handled.
        if (requestCode != REQUEST_CODE || data == null) {
            return
        }

        obtainResult(data)
        // Only the first path is uploaded; the picker is opened with MAX_SELECTABLE of 1, so one
        // image is expected.
        val paths = obtainPathResult(data)

        val applyId = applyIdOfItem ?: return
        uploadQualificationPhoto(applyId, paths.first())
    }

    private fun getQualificationList() {
        // Runs after each page load or refresh; for example, once deleting the last row refreshes
        // the list to 0 items, tvEmpty becomes visible.
        qualificationStateAdapter.addOnPagesUpdatedListener {
            if (qualificationStateAdapter.itemCount > 0) {
                binding.tvEmpty.visibility = View.GONE
            } else {
                binding.tvEmpty.visibility = View.VISIBLE
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so only
            // the newest generation feeds the adapter.
            viewModel.qualificationFlow.collectLatest { pagingData ->
                qualificationStateAdapter.submitData(pagingData)
            }
        }
    }

    /**
     * A single listener serves all row views: the tapped view is resolved to its holder, then to
     * the adapter position, then to the item through peek, which reads without triggering a page
     * load. If any step yields null or NO_POSITION, the click is ignored.
     */
    private val qualificationStateAdapter = QualificationStateAdapter { view ->
        val holder = binding.recyclerView.findContainingViewHolder(view) ?: return@QualificationStateAdapter
        val position = holder.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION}?.bindingAdapterPosition ?: return@QualificationStateAdapter
        val qualification = (holder.bindingAdapter as QualificationStateAdapter).peek(position) ?: return@QualificationStateAdapter

        applyIdOfItem = qualification.id

        when (view.id) {
            R.id.tv_delete -> {
                qualification.id?.let { delete(it) }
            }
            R.id.tv_perfect -> {
                // Pops qualification_fragment inclusively without saving its state, so the editor
                // opened next is not stacked above an earlier copy of itself.
                navController.popBackStack(R.id.qualification_fragment, true, false)
                QualificationFragment.navigate(navController, qualification.id)
            }
            R.id.tv_modify -> {
                navController.popBackStack(R.id.qualification_fragment, true, false)
                QualificationFragment.navigate(navController, qualification.id)
            }
            R.id.tv_send_to_email -> {
                getReceivingEmail(qualification.id, qualification.email)
            }
            R.id.tv_upload -> {
                // Opens the picker for one image; the result returns to onActivityResult under
                // REQUEST_CODE and is paired with applyIdOfItem set above.
                forImageResult(MAX_SELECTABLE, REQUEST_CODE)
            }
            R.id.tv_re_upload -> {
                forImageResult(MAX_SELECTABLE, REQUEST_CODE)
            }
            R.id.tv_view_photo -> {
                // Passes the single notify URL to the zoom viewer, starting at index 0.
                ZoomHelper.start(view.context, listOf(qualification.httpFormNotifyUrl), 0)
            }
        }
    }

    private fun delete(applyId : String) {
        // The observer runs for each value the returned LiveData emits while the view is alive,
        // then refresh reloads the pages so the list reflects the deletion.
        viewModel.deleteQualification(applyId).observe(viewLifecycleOwner) {
            ToastUtils.showShort("删除成功")
            qualificationStateAdapter.refresh()
        }
    }

    private fun uploadQualificationPhoto(applyId: String, path: String) {
        viewModel.uploadQualificationPhoto(applyId, path).observe(viewLifecycleOwner) {
            // Refreshing reloads the pages, so the row shows the state that follows the upload.
            ToastUtils.showShort("上传成功")
            qualificationStateAdapter.refresh()
        }
    }

    private fun getReceivingEmail(applyId : String?, email: String?) {
        // Each click fetches the receiving email again and opens the dialog with it.
        viewModel.getReceivingEmail().observe(viewLifecycleOwner) {
            val result = it.getOrNull()
            val isSendEmail = if (result?.retCode == "1") {

            } else {

            }

            // The dialog receives apply_id and the email from the fetched result; the email is
            // null when the result holds no value.
            SendToEmailDialog().apply {
                arguments = bundleOf("apply_id" to applyId, "email" to result?.email)
            }.show(childFragmentManager, null)
        }
    }

    private fun awarePermissions() {
        val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultMap ->
            val grantedPermissionMap = resultMap.filter { it.value }
            val grantedPermissions = grantedPermissionMap.mapNotNull { it.key }
            val deniedPermissions = resultMap.minus(grantedPermissions)
            val deniedKeys = deniedPermissions.map { it.key }
            val shouldStayRequestPermissions = deniedKeys.filter { requestPermission ->
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), requestPermission
                )
            }
            val showDisclaimer = deniedKeys.minus(shouldStayRequestPermissions)
            // For example, with three permissions requested and two granted, 2 != 3 leaves
            // isGranted false.
            isGranted = grantedPermissions.size == resultMap.size
        }

        requestPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        )
    }

    companion object {
        fun navigate(navController: NavController) {
            // The route string is turned into a deep-link URI, and navigation happens only when
            // the graph has a matching deep link; otherwise the call does nothing.
            val route = navController.context.resources.getString(R.string.route_qualification_state)
            // The deep link is matched with an empty encoded query.
            val uri = NavDestination.createRoute(route).toUri().buildUpon().encodedQuery("").build()
            navController.takeIf { it.graph.hasDeepLink(uri) }
                ?.navigate(uri, getNavOptions(), null)
        }

        /**
         * The picker allows one image, and REQUEST_CODE ties its result back to onActivityResult.
         */
        private const val MAX_SELECTABLE = 1
        private const val REQUEST_CODE = 128
    }
}
