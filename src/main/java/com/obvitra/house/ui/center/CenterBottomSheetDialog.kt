/*
 * Shows a bottom-sheet dialog that hosts a paged question list (CenterScreen), a floating publish
 * button and a banner-driven bottom navigation bar. CenterViewModel supplies one UI state stream,
 * which feeds both the bar's banners and the list's paging data. User actions from the list, the
 * button and the bar resolve login status first, then either call the view model or navigate
 * through the fragment's NavController. The extra views are attached to the dialog's own
 * coordinator layout after the view exists, so styling depends on onCreateView running first.
 */
package com.obvitra.house.ui.center

import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.Router
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.publish.HHomeFragment
import com.obvitra.house.ui.publish.HPropertyListFragment
import com.obvitra.house.ui.qa.QAListFragment
import com.obvitra.house.ui.qa.publish.QAPublishFragment
import com.obvitra.house.ui.viewmodel.CenterViewModel
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.BannerInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt generates the Hilt_CenterBottomSheetDialog superclass on top of BottomSheetDialogFragment,
 * which is what lets viewModels() receive an injected CenterViewModel.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class CenterBottomSheetDialog:Hilt_CenterBottomSheetDialog() {

    companion object{
        /**
         * The route string must match a destination registered in the navigation graph, or
         * navigate throws.
         */
        fun navigate(navController: NavController){
            navController.navigate("center_1228_dialog")
        }
    }

    private val viewModel: CenterViewModel by viewModels()
    /**
     * A getter rather than a stored value, so the controller is looked up at click time, when the
     * fragment is attached to a NavHost.
     */
    private val navController:NavController
        get() = findNavController()

    /**
     * The cast only holds because onCreateView returns a CenterScreen; calling this before
     * onCreateView or after the view is destroyed throws.
     */
    private val root:CenterScreen
        get() = (requireView() as CenterScreen)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each callback receives the clicked question, and this fragment turns it into navigation
        // or an intent.
        return CenterScreen(inflater.context,
            onMoreClick =  { QAListFragment.navigateToQA(navController) },
            onCommunityClick = {question ->
                CommunityDetailFragment.navigate(navController, question.communityId)
            },
            onConsultClick = { question ->
                val phone = question.answers?.firstOrNull()?.userPhone
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone}")).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            },
            onThumbsUpClick = {question ->
                if(!UserHelper.isLogged()){
                    // The thumbs-up is not retried after login; the user must tap again.
                    LoginHelper.login(navController)
                }else{
                    // The view model reports a single Boolean, and a short toast is shown for both
                    // outcomes.
                    viewModel.onThumbsUpClick(question){
                        if (it) ToastUtils.showShort("操作成功")
                        else ToastUtils.showShort("操作失败")
                    }
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists once the view is created, and viewLifecycleOwner used inside
        // wrapStyle is only valid from this point.
        wrapStyle(requireDialog() as BottomSheetDialog)
    }

    private fun wrapStyle(bottomSheetDialog: BottomSheetDialog) {
        val context = bottomSheetDialog.context
        val fab = ImageView(context).apply {
            setImageResource(R.drawable.ic_center_0408_fbtn)
            // Elevation 200 is above the bar's 100, so the button draws over the bar wherever they
            // overlap.
            ViewCompat.setElevation(this, 200f)
            setOnClickListener {
                if(!UserHelper.isLogged()){
                    LoginHelper.login(navController)
                    return@setOnClickListener
                }
                QAPublishFragment.navigate(navController)
            }
        }

        // Two banner types get special handling that depends on login state and a view-model
        // query; every other type goes to the generic router.
        val navigationHandler: (BannerInfo) -> Unit = { item: BannerInfo ->
            when(item.towordType){
                "009001" -> {
                    if(!UserHelper.isLogged()){
                        // Logged-out users are sent to the card page rather than to login.
                        WebRouter.start1228BuyHouseCard(navController)
                    }else{
                        // The answer arrives asynchronously, so navigation happens inside the
                        // callback.
                        viewModel.has1228BuyHouseCard { bought ->
                            if(bought){
                                WebRouter.start1228BuyHouse(navController)
                            }else{
                                WebRouter.start1228BuyHouseCard(navController)
                            }
                        }
                    }
                }
                "009020","009050" ->{
                    if(!UserHelper.isLogged()){
                        LoginHelper.login(navController)
                    }else{
                        // Logged-in users go to the property list when one exists, otherwise to
                        // the publish home page.
                        viewModel.has1228PropertyList(){hasPropertyList->
                            if(hasPropertyList) HPropertyListFragment.navigate(navController)
                            else HHomeFragment.navigate(navController)
                        }
                    }
                }
                else -> {
                    // Both the type and the URL are forwarded so the router can pick the target.
                    Router.navigate(navController, item.towordType, item.towordUrl)
                }
            }
        }
        val bottomNavBar = CenterBottomNavBar(context, navigationHandler).apply {
            ViewCompat.setElevation(this, 100f)
        }

        viewLifecycleOwner.lifecycleScope.launch {

            // Collection restarts whenever the dialog's lifecycle reaches CREATED again and is
            // cancelled when it drops below that state.
            bottomSheetDialog.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // submitData suspends for as long as a paging generation is active, so
                // collectLatest is needed to cancel it when a newer state arrives.
                viewModel.uiState.collectLatest { state ->
                    if(state.banners.isNotEmpty()){
                        // An empty banner list leaves the bar showing whatever it last displayed.
                        bottomNavBar.updateUI(state.banners)
                    }
                    root.submitData(state.pagingData)
                }
            }

        }

        // The tint is applied to Material's sheet container, so it colours the sheet background
        // behind the content.
        bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.apply {
                ViewCompat.setBackgroundTintList(
                    this, ColorStateList.valueOf(Color.parseColor("#FFF3F4F5")))
            }
        bottomSheetDialog.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)
            ?.apply {

                // The bar spans the full width and is pinned to the bottom of the coordinator,
                // outside the scrolling list.
                CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    it.gravity = Gravity.BOTTOM
                    addView(bottomNavBar, it)
                }

                // The button is a 48dp square in the bottom-end corner, lifted 176dp from the
                // bottom and inset 12dp from the right.
                CoordinatorLayout.LayoutParams(
                    dpToPxInt(this,48f),
                    dpToPxInt(this,48f)
                ).also {
                    it.gravity = Gravity.END or Gravity.BOTTOM
                    dpToPxInt(this,176f).let { margin ->
                        it.bottomMargin = margin
                    }
                    dpToPxInt(this,12f).let { margin ->
                        it.rightMargin = margin
                    }
                    addView(fab, it)
                }


            }
    }
}
