/*
 * Lets the user write a description, attach up to four images and submit a partner task of the
 * type given in the fragment arguments. The adapter's list holds the chosen image URIs, followed
 * by a Uri.EMPTY placeholder while there is room. Picking, deleting and previewing images all go
 * through the adapter's click callback, and picker results come back through onActivityResult.
 * Submitting turns content URIs into file paths and passes them, with the description and type, to
 * the view model, whose result closes the screen on success.
 */
package com.obvitra.house.ui.my.partner

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentPartnerTaskAddBinding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.PartnerViewModel
import com.obvitra.media.matisse.forImageResult
import com.obvitra.media.matisse.obtainPathResult
import com.obvitra.media.matisse.obtainResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class AddFragment : Hilt_AddFragment() {
    private var _binding: FragmentPartnerTaskAddBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<PartnerViewModel>()

    private val addAdapter = AddAdapter { view ->
        val recyclerView = view.parent.parent as RecyclerView
        // A holder with NO_POSITION is pending an adapter update, so the click is ignored by
        // returning early.
        val viewHolder = recyclerView.findContainingViewHolder(view)?.takeIf {
            it.bindingAdapterPosition != RecyclerView.NO_POSITION
        }

        val position = viewHolder?.bindingAdapterPosition ?: return@AddAdapter
        val adapter = viewHolder.bindingAdapter as AddAdapter
        val uri = adapter.currentList[position]

        when (view.id) {
            // Requests only the free slots: with one real image, 4 - 1 = 3 more may be picked.
            R.id.iv_add -> forImageResult(
                MAX_SELECTABLE - adapter.currentList.filter { it != Uri.EMPTY }.size, REQUEST_CODE
            )
            R.id.iv_delete -> {
                // Removes every entry equal to the clicked URI. A full list [a,b,c,d] with b
                // deleted becomes [a,c,d], and since 3 < 4 with no placeholder left, Uri.EMPTY is
                // appended.
                val uris = adapter.currentList.filter { it != uri }.toMutableList()
                if (uris.size < MAX_SELECTABLE && !uris.contains(Uri.EMPTY)) {
                    uris.add(Uri.EMPTY)
                }
                adapter.submitList(uris)
            }
            R.id.iv_url -> {
                val data = adapter.currentList.filter { it != Uri.EMPTY }.map { it.toString() }

                // The placeholder is only ever appended at the end here, so a real entry's index
                // is the same in the filtered list.
                ZoomHelper.start(view.context, data, viewHolder.bindingAdapterPosition)
            }
        }
    }

    /**
     * Set by the permission callback to whether every requested permission was granted.
     */
    private var isGranted: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPartnerTaskAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is padded below the status bar and the root above the navigation bar. The
        // insets are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.updatePadding(top = windowInsets.top)
            binding.root.updatePadding(bottom = windowInsets.bottom)
            insets
        }
        binding.toolbar.setupWithNavController(findNavController())

        binding.etDescribe.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text still enables the button, which is why the click handler
                // also checks isBlank.
                binding.tvSubmit.isEnabled = !s.isNullOrEmpty()
            }
        })

        binding.tvSubmit.setOnClickListener {
            val describe = binding.etDescribe.text?.toString() ?: ""
            // Only content-scheme URIs are turned into files; URIs with other schemes are dropped
            // from the upload.
            val filePaths = addAdapter.currentList.filter { it != Uri.EMPTY }.filter {
                it.scheme == "content"
            }.map {
                UriUtils.uri2File(it).absolutePath
            }
            // Deep-link query parameters from navigate end up in the arguments, so "type=abc"
            // yields "abc".
            val type = arguments?.getString("type") ?: ""
            if (describe.isBlank()) {
                ToastUtils.showShort("请输入描述")
                return@setOnClickListener
            }
            if (type.isBlank()) {
                ToastUtils.showShort("未知任务类型")
                return@setOnClickListener
            }
            submit(
                describe,
                filePaths,
                type
            )
        }

        binding.recyclerView.adapter = addAdapter

        awarePermissions()

        // The screen starts with the placeholder alone.
        addAdapter.submitList(listOf(Uri.EMPTY))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE -> {
                if (data != null) {
                    val obtainResult = obtainResult(data)
                    obtainPathResult(data)

                    // Drops the old placeholder so the picked URIs follow the existing ones. [a,
                    // EMPTY] plus three picks gives [a,x,y,z], and since 4 is not below 4, no
                    // placeholder is added.
                    val list = addAdapter.currentList.filter { it != Uri.EMPTY }.toMutableList()

                    list.addAll(obtainResult)

                    if (list.size < MAX_SELECTABLE) {
                        list.add(Uri.EMPTY)
                    }

                    addAdapter.submitList(list)
                }
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is released here to avoid holding the old
        // view hierarchy.
        _binding = null
    }

    private fun submit(clueDescription: String, files: List<String>, type: String) {
        binding.circularProgressIndicator.isVisible = true
        binding.circularProgressIndicator.show()
        // On success a toast is shown and the screen is popped. Otherwise only the progress
        // indicator is hidden and the user stays on the form.
        viewModel.submitPartnerTask(clueDescription, files, type).observe(viewLifecycleOwner) {
            binding.circularProgressIndicator.hide()

            if (it.isSuccess) {
                ToastUtils.showShort("提交任务成功")
                findNavController().navigateUp()
            }
        }
    }

    private fun awarePermissions() {
        val contract = ActivityResultContracts.RequestMultiplePermissions()
        val requestPermissionLauncher = registerForActivityResult(contract) { map ->
            val grantedList = map.filter { it.value }.keys.toList()
            // True when every entry is granted; an empty result map also counts as all granted.
            val allGranted = grantedList.size == map.size

            val deniedList = (map - grantedList).keys.toList()

            /*不再提示后的未授予权限*/
            deniedList - deniedList.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
            }

            isGranted = allGranted
        }

        requestPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            )
        )
    }

    companion object {
        private const val REQUEST_CODE = 128
        private const val MAX_SELECTABLE = 4

        /**
         * A null type opens nothing. The type is set as a raw encoded query, so it is not escaped,
         * and navigation happens only when the graph declares a matching deep link; otherwise the
         * call silently does nothing.
         */
        fun navigate(navController: NavController, type: String?) {
            if (type == null) {
                return
            }
            val str = "type=${type}"
            val resourceId =
                navController.context.resources.getString(R.string.route_user_partner_add)

            val destUri =
                Uri.parse(NavDestination.createRoute(resourceId))
                    .buildUpon()
                    .encodedQuery(str)
                    .build()

            if (navController.graph.hasDeepLink(destUri)) {
                navController.navigate(destUri, getNavOptions())
            }
        }
    }
}
