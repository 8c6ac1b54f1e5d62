/*
 * Shows a QR code image that PartnerViewModel provides, lets the user save that image to the
 * gallery, and asks for storage and camera permissions once the view is created. When a result
 * arrives, updateUI stores its URL in httpQrUrl, and the save button reads that field, so saving
 * works only after a result with a URL. The binding is usable only between onCreateView and
 * onDestroyView. The companion navigate helper reaches this screen through a route deep link.
 */
package com.obvitra.house.ui.my.qrcode

import android.Manifest
import androidx.fragment.app.Fragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentQrCodeBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.PartnerViewModel
import com.obvitra.house.util.HDGalleryHelper
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.NetImage

@AndroidEntryPoint(Fragment::class)
class QrCodeFragment : Hilt_QrCodeFragment() {
    /**
     * Holds the binding only while the view exists; the binding getter below throws through !!
     * outside that span.
     */
    private var _binding: FragmentQrCodeBinding? = null
    private val viewModel by viewModels<PartnerViewModel>()
    private val binding get() = _binding!!

    private var isGranted = false

    private var httpQrUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar takes the top system-bar inset as padding and the root takes the bottom
        // inset, so content stays clear of both bars while the other paddings are kept.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, inset.top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, inset.bottom)
            insets
        }
        binding.toolbar.setupWithNavController(findNavController())
        // The click does nothing until updateUI has stored a URL, for example before the first
        // result arrives or after an empty list.
        binding.ivSaveToGallery.setOnClickListener use@{ it: View ->
            if (httpQrUrl == null) return@use
            HDGalleryHelper().download(it.context, httpQrUrl!!)
        }
        awarePermissions()
        getQr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any access to binding throws, so nothing should touch the view past this
        // point.
        _binding = null
    }

    private fun updateUI(netImage: NetImage?) {
        // A null netImage clears the stored URL and makes Glide load null.
        httpQrUrl = netImage?.httpQrUrl
        Glide.with(binding.ivQrCode).load(netImage?.httpQrUrl)
            .into(binding.ivQrCode)
    }

    private fun getQr() {
        viewModel.getQr().observe(viewLifecycleOwner) {
            // Uses the first item of a successful result; a failure or an empty list passes null.
            updateUI(it.getOrNull()?.firstOrNull())
        }
    }

    private fun awarePermissions() {
        val requestMultiplePermissions =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                // Handle Permission granted/rejected
                val permissionGranted = result.filter {
                    it.value
                }.keys.toList()
                // True only when every requested permission was granted; with one of three denied,
                // 2 != 3 gives false.
                val granted = permissionGranted.size == result.size
                val permissionDenied = (result - permissionGranted).map { it.key }
                val allowDecline = permissionDenied.filter {
                    // Splits the denied permissions by whether a rationale can still be shown; the
                    // rest land in permanentDecline.
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
                }
                val permanentDecline = permissionDenied - allowDecline
                // Only the all-granted flag is kept from the result.
                isGranted = granted
            }
        requestMultiplePermissions.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            )
        )
    }

    companion object {
        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_user_qrcode)
            val uri =
                Uri.parse(NavDestination.createRoute(route))
            // Sets an empty encoded query on the route URI before it is matched against the
            // graph's deep links.
            val deepLink = uri.buildUpon().encodedQuery("").build()
            // If the graph has no matching deep link, the call returns without navigating.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions())
            }
        }
    }
}
