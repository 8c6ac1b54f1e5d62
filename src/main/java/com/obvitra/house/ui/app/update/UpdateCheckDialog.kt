/*
 * Shows a full-window translucent dialog with the app version held by the activity-scoped
 * MainViewModel and, when the user confirms, queues the update APK with the system
 * DownloadManager. onViewCreated sets up both buttons and then starts observing versionLiveData.
 * Each emission goes through updateUI into the version and apkUrl fields, which the confirm
 * handler later reads. The binding exists only between onCreateView and onDestroyView. The
 * companion navigate opens the dialog by its navigation route.
 */
package com.obvitra.house.ui.app.update

import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogVersionUpdateBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.MainViewModel
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Version

@AndroidEntryPoint(DialogFragment::class)
class UpdateCheckDialog : Hilt_UpdateCheckDialog() {

    /**
     * Scoped to the hosting activity, so the version result and the semaphore value are shared
     * with other screens on that activity.
     */
    private val viewModel: MainViewModel by activityViewModels()

    private val navController: NavController get() = findNavController()

    private var _binding: DialogVersionUpdateBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: DialogVersionUpdateBinding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, and onCreate runs before
        // onCreateDialog, so the theme passed there is this translucent one.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogVersionUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvNegative.setOnClickListener {
                navController.popBackStack()
                // Posts the value 4 to the shared semaphore after leaving this destination;
                // postValue delivers it later on the main thread.
                viewModel.semaphore.postValue(4)
            }

            tvPositive.setOnClickListener {
                // Taps do nothing until an emission with a non-empty httpUrl arrives. Disabling
                // the button right after stops repeated taps from queuing the same download again.
                if (apkUrl.isNullOrEmpty()) return@setOnClickListener
                tvPositive.isEnabled = false
                ToastUtils.showLong("下载已开始,请注意通知栏下载进度")
                context?.let {
                    downloadAndInstallApk(
                        it,
                        apkUrl ?: "",
                        Environment.DIRECTORY_DOWNLOADS,
                        "fsh_${version?.version}.apk"
                    )
                }
            }
        }
        checkUpdate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    private var version: Version? = null
    private var apkUrl: String? = null

    /**
     * A null version clears the version field but keeps the previous apkUrl and texts.
     */
    private fun updateUI(version: Version?) {
        this.version = version
        binding.apply {
            version?.let {
                apkUrl = version.httpUrl
                tvVersionName.text = version.version
                tvUpdateContent.text = version.content
                // "018002" marks the flag as set
                if (version.mandatoryUpdate == "018002") {
                    // A mandatory update hides the cancel button so the dialog cannot be dismissed
                    // through it. If neither flag matches, visibility stays as the layout sets it.
                    tvNegative.visibility = View.GONE
                } else if (version.adviceUpdate == "018002") {
                    tvNegative.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun checkUpdate() {
        // Tied to the view lifecycle, so the observer is removed in onDestroyView. LiveData
        // delivers its latest value on subscription, so an already loaded version fills the UI at
        // once.
        viewModel.versionLiveData.observe(viewLifecycleOwner) {
            // A failed Result yields null here.
            val version = it.getOrNull()
            updateUI(version)
        }
    }

    /**
     * Saves to a fixed name in the app-specific external Downloads directory.
     */
    private fun downloadApk(context: Context, apkUrl: String) {
        val request = DownloadManager.Request(Uri.parse(apkUrl))
            .setDestinationInExternalFilesDir(
                context,
                Environment.DIRECTORY_DOWNLOADS,
                "fsh.apk"
            )
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true) // Set if download is allowed on Mobile network
            .setTitle("反手猴")
            .setDescription("下载完成后点我安装")
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
    }

    private fun downloadAndInstallApk(
        context: Context,
        apkUrl: String,
        dirType: String = Environment.DIRECTORY_DOWNLOADS,
        subPath: String = "fsh.apk",
    ) {
        val request = DownloadManager.Request(Uri.parse(apkUrl))

        // From Android 10 on, the file goes to the shared public directory; before that, it goes
        // to the app-specific external files directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            request.setDestinationInExternalPublicDir(dirType, subPath)
        } else {
            request.setDestinationInExternalFilesDir(this@UpdateCheckDialog.context, dirType, subPath)
        }
        // The APK MIME type plus a completion notification let the finished file be opened from
        // the notification. Metered networks are allowed.
        request.setMimeType("application/vnd.android.package-archive")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setAllowedOverMetered(true) // Set if download is allowed on Mobile network
        request.setTitle("反手猴")
        request.setDescription("下载完成后点我安装")
        // ContextCompat returns null when the service is unavailable, and then nothing is
        // enqueued.
        val downloadManager = ContextCompat.getSystemService(context, DownloadManager::class.java)
        downloadManager?.enqueue(request)
    }

    companion object {

        fun navigate(navController: NavController) {
            // The route string must match the destination registered in the navigation graph.
            navController.navigate("app/update/check", getNavOptions())
        }
    }
}
