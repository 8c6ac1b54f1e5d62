/*
 * Builds the signed-in user's profile screen: a header with avatar, counts and badges, plus three
 * tappable tool grids whose taps are routed by label text to destinations through the navigation
 * controller. The layout is inflated into a binding that lives only between onCreateView and
 * onDestroyView, and every click handler reads it. User data arrives from the activity-scoped
 * UserViewModel and flows into updateUI, which fills the header and decides which optional entries
 * the third grid shows. Logged-out users get no data load, so the third grid stays empty.
 */
package com.obvitra.house.ui.my

import android.graphics.Color
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentMyNewBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.ui.home.CenterDialog
import com.obvitra.house.ui.home.square.publish.SquarePublishFragment
import com.obvitra.house.ui.my.booking.BookingFragment
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.my.enterprise.EnterpriseBindingDialog
import com.obvitra.house.ui.my.enterprise.EnterpriseFragment
import com.obvitra.house.ui.my.favorite.FavoriteFragment
import com.obvitra.house.ui.my.history.BrowsedHistoryFragment
import com.obvitra.house.ui.my.order.Order1228Fragment
import com.obvitra.house.ui.my.order.OrderListFragment
import com.obvitra.house.ui.my.partner.PartnerFragment
import com.obvitra.house.ui.my.qrcode.QrCodeFragment
import com.obvitra.house.ui.my.settings.SettingsFragment
import com.obvitra.house.ui.my.user.PersonalDataFragment
import com.obvitra.house.ui.publish.HHomeFragment
import com.obvitra.house.ui.publish.HPropertyListFragment
import com.obvitra.house.ui.qa.QAListFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.User
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.MainViewModel
import jetpack.aac.viewmodel.old.UserViewModel

/**
 * Hilt generates Hilt_NewMyFragment to do injection, so the class extends it while the annotation
 * names Fragment as the real superclass.
 */
@AndroidEntryPoint(Fragment::class)
class NewMyFragment : Hilt_NewMyFragment() {

    private var _binding: FragmentMyNewBinding? = null
    /**
     * Both view models are scoped to the host activity, so their data outlives this fragment's
     * view and is shared with other fragments in the same activity.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val viewModel: UserViewModel by activityViewModels()

    /**
     * Taps are resolved back to a row through the RecyclerView, and rows with NO_POSITION are
     * skipped. Such rows occur while the list is being laid out or changed, and indexing
     * currentList with -1 would throw.
     */
    private val commonToolsAdapter: MyToolAdapter =
        MyToolAdapter { view ->
            val viewHolder = binding.rvCommonTools.findContainingViewHolder(view)
                ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
                ?: return@MyToolAdapter
            val position = viewHolder.bindingAdapterPosition
            // The item is read from the adapter's current list at the holder's binding position,
            // so it matches what the row displays.
            val myTool = (viewHolder.bindingAdapter as MyToolAdapter).currentList[position]
            myTool?.apply {
                when (text) {
                    "我的资产" -> has1228PropertyList()
                    "我的订单" -> Order1228Fragment.navigate(navController)
                    "我的服务" -> OrderListFragment.navigate(navController)
                    "我的钱包" -> WebRouter.startMyWallet(navController)
                    "我的会员" -> WebRouter.start1228MemberCenter(navController)
                    "选房卡" -> CenterDialog.navigate(navController)
                }
            }
        }
    /**
     * Routes only the four calculator and qualification labels; a label not listed here does
     * nothing.
     */
    private val houseToolsAdapter: MyToolAdapter =
        MyToolAdapter { view ->
            val viewHolder = binding.rvHouseTools.findContainingViewHolder(view)
                ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
                ?: return@MyToolAdapter
            val position = viewHolder.bindingAdapterPosition
            val myTool = (viewHolder.bindingAdapter as MyToolAdapter).currentList[position]
            myTool?.apply {
                when (text) {
                    "贷款成数" -> WebRouter.startDownPayment(navController)
                    "房贷计算" -> WebRouter.startMortgageCalculation(navController)
                    "税费计算" -> WebRouter.startMortgageTaxCalculation(navController)
                    "购房资质" -> WebRouter.startQualificationInquiry(navController)
                }
            }
        }

    /**
     * Unlike the other two handlers, this one finds the RecyclerView through the view's parent
     * instead of the binding, so the tapped view must be a direct child of the list.
     */
    private val otherToolsAdapter: MyToolAdapter =
        MyToolAdapter { view ->
            val viewHolder = (view.parent as RecyclerView).findContainingViewHolder(view)
                ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
                ?: return@MyToolAdapter
            val position = viewHolder.bindingAdapterPosition
            val myTool = (viewHolder.bindingAdapter as MyToolAdapter).currentList[position]
            myTool.apply {
                when (text) {
                    "我的问答" -> QAListFragment.navigateToMyQA(navController)
                    "发布内容" -> SquarePublishFragment.navigate(navController)
                    "社区合伙人" -> PartnerFragment.navigate(navController)
                    "我的企业" -> getRentCompany()
                    "联系客服" -> ContactMeDialog {
                        SobotChatFragment.navigate(navController)
                    }.show(childFragmentManager, null)
                }
            }
        }

    /**
     * Resolved on every access, so it is only valid while the fragment is attached to a navigation
     * host.
     */
    private val navController: NavController
        get() = findNavController()

    /**
     * Throws if used before onCreateView or after onDestroyView; the adapter click handlers depend
     * on it, so they only work while the view exists.
     */
    private val binding: FragmentMyNewBinding
        get() = _binding!!
    /**
     * The same avatar drawable is shown while loading, when the URL is null (fallback) and when
     * the load fails.
     */
    private val requestOptions =
        RequestOptions().placeholder(R.drawable.ic_my_avatar)
            .fallback(R.drawable.ic_my_avatar)
            .error(R.drawable.ic_my_avatar)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(CircleCrop())

    private fun getUserId(): String {
        return UserHelper.getUserId()
    }

    private fun getUserIp(): String {
        return UserHelper.getUserIp()
    }

    private fun getCityId(): String {
        // Falls back to "110000" when there are no arguments or the "city_id" key is absent.
        return arguments?.getString("city_id") ?: "110000"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom navigation height is applied as bottom padding so the last rows are not
        // hidden behind the bar.
        mainViewModel.bottomNavHeight.observe(viewLifecycleOwner) {
            root.setPadding(
                root.paddingLeft,
                root.paddingTop,
                root.paddingRight,
                it
            )
        }
        // Only the app bar gets the status-bar top inset as padding. The insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.updatePadding(top = insets.top)
            windowInsets
        }
        // The bar turns opaque once the content scrolls past its own height. With a 200 px bar,
        // scrollY 201 gives white and scrollY 200 stays transparent.
        nestedScrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY > appBarLayout.height) {
                appBarLayout.setBackgroundColor(Color.WHITE)
            } else {
                appBarLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        rvCommonTools.adapter = commonToolsAdapter
        rvHouseTools.adapter = houseToolsAdapter
        rvOtherTools.adapter = otherToolsAdapter
        // The first two grids get fixed lists here. The third grid is filled only in updateUI,
        // because its entries depend on the user.
        commonToolsAdapter.submitList(MyDataGenerator.commonToolList)
        houseToolsAdapter.submitList(MyDataGenerator.houseToolList)
        ivQrCode.setOnClickListener { QrCodeFragment.navigate(navController) }
        ivSetting.setOnClickListener { SettingsFragment.navigate(navController) }
        layoutProfile.setOnClickListener { PersonalDataFragment.navigate(navController) }
        ivVip.setOnClickListener { WebRouter.start1228MemberCenter(navController) }
        layoutBooking.setOnClickListener { BookingFragment.navigate(navController) }

        layoutFavorite.setOnClickListener { FavoriteFragment.navigate(navController) }
        layoutHistory.setOnClickListener { BrowsedHistoryFragment.navigate(navController) }

        // Both are registered: the first re-renders from the cached user and refetches, the second
        // loads fresh info straight away.
        getUser()
        getUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    private fun updateUI(user: User?) = with(binding) {
        user?.also {
            // Glide is tied to the ImageView, and the request applies the shared options plus a
            // circle crop before display.
            Glide.with(ivAvatar).asDrawable().load(it.imageUrl)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(ivAvatar)
            tvNickname.text = it.nickName
            tvFavoriteNum.text = it.collectNum
            tvHistoryNum.text = it.browseNum
            tvBookingNum.text = if (it.reserveNum != "0") it.reserveNum else "0"
            // The QR code button is shown only for partners (partnerFlag "1").
            ivQrCode.isVisible = "1" == it.partnerFlag
            ivVip.setImageResource(
                if ("1" == it.vip) R.drawable.ic_my_1228_vip_s
                else R.drawable.ic_my_1228_vip
            )
        }
        // 添加不同可见性的工具
        user?.also {
            // A copy is filtered so the shared generator list is never changed. For example, a
            // user with release "1" and partnerFlag "0" keeps the publish entry but loses the
            // partner entry.
            val otherToolList = MyDataGenerator.otherToolList.toMutableList()
            if ("1" != it.release) otherToolList.removeAll { otherTool -> "发布内容" == otherTool.text }
            if ("091001" != it.recruitState) otherToolList.removeAll { otherTool -> "人才招聘" == otherTool.text }
            if ("1" != it.partnerFlag) otherToolList.removeAll { otherTool -> "社区合伙人" == otherTool.text }
            otherToolsAdapter.submitList(otherToolList)
        }
    }

    private fun getUserInfo() {
        // Not logged in means no request is made, and the header keeps its layout defaults.
        if (!UserHelper.isLogged()) return
        viewModel.getUserInfo().observe(viewLifecycleOwner) {
            // Failed results are ignored, so the screen keeps whatever was shown last.
            if (it.isSuccess) updateUI(it.getOrNull())
        }
    }

    private fun getUser() {
        if (!UserHelper.isLogged()) return
        // Each emission of the cached user re-renders the screen and triggers another info fetch.
        viewModel.userLiveData.observe(viewLifecycleOwner) {
            updateUI(it.getOrNull())
            getUserInfo()
        }
    }

    private fun has1228PropertyList() {
        // Goes to the property list only when the result is exactly "1". Any other value,
        // including a failed call (null), opens HHomeFragment.
        viewModel.has1228PropertyList().observe(viewLifecycleOwner) { result ->
            if (result.getOrNull() == "1") HPropertyListFragment.navigate(navController)
            else HHomeFragment.navigate(navController)
        }
    }

    private fun getRentCompany() {
        viewModel.getRentCompany().observe(viewLifecycleOwner) { result ->
            val enterprise = result.getOrNull()
            // A failed lookup or an enterprise without an id leads to the binding dialog. Only a
            // record with an id opens the enterprise page.
            if (enterprise?.id == null) EnterpriseBindingDialog.navigate(navController)
            else EnterpriseFragment.navigate(navController)
        }
    }
}
