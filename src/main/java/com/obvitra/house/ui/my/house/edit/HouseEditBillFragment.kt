/*
 * Shows one bill image for a house, lets the user pick and upload a replacement or delete it, and
 * opens a preview when an image exists. After the view is created it clears the UI, asks for
 * storage and camera permissions and loads the bill through the view model. The image picker
 * returns in onActivityResult, which starts the upload. Each successful load, upload or delete
 * updates houseAssets and redraws with updateUI, so houseAssets decides whether a tap previews or
 * picks and which id gets deleted.
 */
package com.obvitra.house.ui.my.house.edit

import android.Manifest
import androidx.fragment.app.Fragment
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseEditBillBinding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import com.obvitra.media.matisse.forImageResult
import com.obvitra.media.matisse.obtainPathResult
import com.obvitra.media.matisse.obtainResult

import dagger.hilt.android.AndroidEntryPoint

import jetpack.aac.remote_data_source.bean.HouseAssets

@AndroidEntryPoint(Fragment::class)
class HouseEditBillFragment : Hilt_HouseEditBillFragment() {
    private var _binding: FragmentHouseEditBillBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws if the view is read
     * outside that span.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * A missing argument becomes an empty id, which is still sent to the view model.
     */
    private val houseId: String get() = arguments?.getString(ARG_HOUSE_ID) ?: ""

    private val viewModel by viewModels<HouseResViewModel>()

    /**
     * Holds the bill from the last successful response; null means no bill, so the add button
     * opens the picker and the delete and status icons are hidden.
     */
    private var houseAssets: HouseAssets? = null
    private val navController get() = findNavController()
    /**
     * Set by the permission callback; true only when every requested permission was granted.
     */
    private var isGranted: Boolean = false
    /**
     * Crops to fill first, then rounds the corners by 5dp converted to pixels.
     */
    private val transformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCorners(SizeUtils.dp2px(5f))
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseEditBillBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the app bar's top by the system bar inset so the toolbar sits below the status bar;
        // the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                statusBarInsets.top,
                v.paddingRight,
                v.paddingBottom
            )
            insets
        }

        binding.toolbar.setupWithNavController(navController)
        binding.ivDelete.setOnClickListener {
            deleteBill(houseAssets?.id ?: "")
        }
        binding.ivAdd.setOnClickListener {
            // With an existing bill, the tap opens a zoom preview of its URL at index 0; otherwise
            // the picker opens for one image, and request code 128 must match the check in
            // onActivityResult.
            if (houseAssets != null) {
                ZoomHelper.start(
                    it.context,
                    listOf(houseAssets?.httpUrl!!),
                    0
                )
            } else {
                forImageResult(maxSelectable = 1, requestCode = 128)
            }
        }
        binding.tvConfirm.setOnClickListener {

        }

        // Draws the empty state before the network result arrives.
        updateUI(null)
        awarePermissions()
        getBill(houseId)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-null result for code 128 is handled; only the first path is uploaded, since the
        // picker allows one selection.
        if (requestCode == 128 && data != null) {
            obtainResult(data)
            val pathResult = obtainPathResult(data)[0]
            uploadBill(houseId, pathResult)
        }
    }


    private fun awarePermissions() {
        // Keeps the keys whose value is true, so with 2 of 3 permissions granted, granted.size is
        // 2, map.size is 3 and isGranted is false.
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            val granted = map.filter { it.value }.mapNotNull { it.key }
            val isGranted = granted.size == map.size
            val denied = (map - granted).map { it.key }
            val canAskPermission = denied.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    it
                )
            }
            val cannotAskPermission = (denied - canAskPermission)
            this.isGranted = isGranted
        }.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            )
        )
    }

    private fun updateUI(houseAssets: HouseAssets?) {
        binding.apply {
            Glide.with(ivAdd)
                .load(houseAssets?.httpUrl)
                .transform(transformation)
                .into(ivAdd)

            // States without a drawable in statusCache clear the badge background instead of
            // keeping the old one.
            statusCache[houseAssets?.state ?: ""]?.let {
                binding.ivStatus.setBackgroundResource(it)
            } ?: let {
                binding.ivStatus.background = null
            }

            // The delete and status icons are shown together, and only while an asset exists.
            ivDelete.visibility = if (houseAssets != null) View.VISIBLE else View.GONE
            ivStatus.visibility = ivDelete.visibility
        }
    }


    private fun getBill(id: String) {
        // The LiveData is observed with viewLifecycleOwner, so updates stop with the view; a
        // failed result leaves the UI as it was.
        viewModel.getHouseImageList(houseId = id, type = "4", detailType = null)
            .observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    houseAssets = it.getOrNull()?.firstOrNull()
                    updateUI(houseAssets)
                }
            }
    }

    private fun uploadBill(id: String, pathResult: String) {
        viewModel.uploadHouseImageList(
            houseId = id,
            type = "4",
            detailType = null,
            imagePaths = listOf(pathResult)
        ).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // The first returned item replaces the shown bill; an empty list yields null and
                // redraws the empty state.
                houseAssets = it.getOrNull()?.firstOrNull()
                updateUI(houseAssets)
            }
        }
    }

    private fun deleteBill(id: String) {
        viewModel.deleteHouseImage(id = id)
            .observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    // Clears the local asset only after the server reports success.
                    houseAssets = null
                    updateUI(houseAssets)
                }
            }
    }


    companion object {
        private const val ARG_HOUSE_ID = "house_id"

        // Review state code of the uploaded image -> status badge drawable
        private val statusCache = mapOf(
            "077001" to R.drawable.ic_house_img_checking,
            "077002" to R.drawable.ic_house_img_failture,
            "077003" to R.drawable.ic_house_img_success
        )

        fun navigate(navController: NavController, houseId: String) {
            // For houseId h1 the query is house_id=h1; the id is inserted as given, without
            // encoding.
            val query = "$ARG_HOUSE_ID=$houseId"
            val uri = NavDestination.createRoute(
                navController.context.resources.getString(R.string.route_user_house_edit_bill)
            ).toUri().buildUpon().encodedQuery(query).build()
            navController.graph.run {
                // Navigation happens only when the graph has a deep link matching the built URI;
                // otherwise the call does nothing.
                if (hasDeepLink(uri)) {
                    navController.navigate(
                        uri,
                        getNavOptions(),
                        null,
                    )
                }
            }
        }
    }
}
