/*
 * Shows an advertisement as a full-screen translucent dialog, reading the ad from adLiveData in
 * the activity-scoped MainViewModel. After the view is created, it observes that LiveData and
 * loads each banner URL into the image with Glide. Closing pops the dialog and posts 5 to the view
 * model's semaphore, while tapping the image pops it and routes to the ad's target through Router.
 */
package com.obvitra.house.ui.app.ad

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogActivityBinding
import com.obvitra.house.route.Router
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.BannerInfo

@AndroidEntryPoint(DialogFragment::class)
class AdDialog : Hilt_AdDialog() {

    private var _binding: DialogActivityBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private val viewModel: MainViewModel by activityViewModels()

    private val navController get() = findNavController()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Here, theme is the style set by setStyle in onCreate, which runs earlier, so the dialog
        // gets the translucent no-title theme.
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            ivClose.setOnClickListener {
                navController.popBackStack()
                viewModel.semaphore.postValue(5)
            }
            ivBg.setOnClickListener {
                navController.popBackStack()
                // If the ad result is a failure or holds no value, getOrNull gives null and no
                // navigation happens, so only the dialog closes.
                viewModel.adLiveData.value?.getOrNull()?.let {
                    Router.navigate(navController, it.towordType, it.towordUrl)
                }
            }
        }

        getAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateUI(bannerInfo: BannerInfo?) {
        binding.apply {
            Glide.with(ivBg).load(bannerInfo?.httpUrl).into(ivBg)
        }
    }

    private fun getAd() {
        viewModel.adLiveData.observe(this) {
            // A failed result passes null to updateUI.
            updateUI(it.getOrNull())
        }
    }

    companion object {

        fun navigate(navController: NavController) {
            navController.navigate(
                "app/advertisement",
                getNavOptions(),
                null
            )
        }
    }
}
