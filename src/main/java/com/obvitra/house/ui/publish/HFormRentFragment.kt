/*
 * Runs a rent-listing form screen whose field values live in HFormRentViewModel and are drawn from
 * its uiState flow by dispatchUiState. Typed text flows back to the view model through
 * TextWatchers, the community name comes back as a fragment result from HouseSearchFragment, and
 * the rent type comes from a SimpleOptionsPicker. Submit checks the required fields locally and
 * then hands off to viewModel.submit. Tracking events record the first edit, the submit attempt, a
 * successful submit and how long the view lived, timed from onViewCreated to onDestroyView.
 */
package com.obvitra.house.ui.publish

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.databinding.FragmentHFormRentBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.track.Track
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.my.house.publish.search.HouseSearchFragment
import com.obvitra.house.util.SimpleOptionsPicker
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HFormRentFragment: Hilt_HFormRentFragment() {

    internal val viewModel by viewModels<HFormRentViewModel>()

    private var _binding: FragmentHFormRentBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    internal val navController get() = findNavController()

    /**
     * Both read through to the view model on each access, so they always reflect its current
     * values instead of a copy taken at creation.
     */
    private val cityId get() = viewModel.cityId
    private val id get() = viewModel.id

    private var startMillis = 0L
    private var endMillis = 0L

    /**
     * Stays false until the first edit of the name, door number, price or nickname field; the
     * observer in onViewCreated sends the "1" form event when it turns true. The phone field does
     * not change it.
     */
    private val opType = MutableLiveData(false)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHFormRentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startMillis = System.currentTimeMillis()

        // The search screen's result bundle is passed unread to the view model, which updates
        // uiState; the views then change through the uiState observer below.
        setFragmentResultListener(HouseSearchFragment.requestKey) { _, bundle ->
            viewModel.updateUiState(bundle)
        }

        viewModel.uiState.asLiveData().observe(viewLifecycleOwner){
            dispatchUiState(it)
        }

        with(binding){

            // Without LinkMovementMethod the ClickableSpan from getRentAgree would not receive
            // taps, and the transparent highlight stops a coloured box showing while the link is
            // pressed.
            tvRentalAgreement.movementMethod = LinkMovementMethod.getInstance()
            tvRentalAgreement.highlightColor = Color.TRANSPARENT
            tvRentalAgreement.setText(getRentAgree(), TextView.BufferType.SPANNABLE)

            // Pads the app bar by the status bar height and the root by the navigation bar height,
            // then returns the insets unconsumed so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.updatePadding(top = systemBars.top)
                root.updatePadding(bottom = systemBars.bottom)
                windowInsets
            }

            toolbar.setupWithNavController(navController)
            toolbar.setNavigationOnClickListener {

                // Edits are found against the loaded listing (none for a new form), not the mirrored uiState.
                val loaded = viewModel.uiState.value.h1228

                // && binds tighter than ||, so each line is "field non-empty and differs from the
                // loaded value". For a new form loaded is null, so entering, say, "3000" as the
                // price gives null != "3000" and the dialog opens. The phone field is not checked.
                if(tvCommunityName.length() > 0 && loaded?.communityName != tvCommunityName.text.toString()
                    || etNo.length() > 0 && loaded?.location != etNo.text.toString()
                    || tvTypeValue.length() > 0 && loaded?.rentTypeName != tvTypeValue.text.toString()
                    || etNickname.length() > 0 && loaded?.ownerName != etNickname.text.toString()
                    || etMoney.length() > 0 && loaded?.rentPrice != etMoney.text.toString()){
                    H1228Dialog.navigateTo22(navController)
                }else{
                    navController.navigateUp()
                }

            }
            tvExplain.setOnClickListener {
                H1228Dialog.navigateTo10(navController)
            }

            tvCommunityName.setOnClickListener {
                HouseSearchFragment.navigate(navController, cityId)
            }
            tvTypeValue.setOnClickListener {
                // The picker opens on the view model's current list and selected index, and the
                // chosen item is passed to updatePickerIndex.
                SimpleOptionsPicker(requireActivity(), viewModel.pickerUiState.value.list
                ) { info, _ ->
                    viewModel.updatePickerIndex(info)
                }.show(viewModel.pickerUiState.value.selectedIndex)
            }

            tvConsult.setOnClickListener {
                ContactMeDialog { _ ->
                    SobotChatFragment.navigate(navController)
                }.show(childFragmentManager, null)
            }

            tvSubmit.setOnClickListener {

                // Checks run in screen order and stop at the first empty required field, so only
                // one toast appears per tap; the nickname and price fields are not checked here.
                if(tvCommunityName.text.isEmpty()){
                    ToastUtils.showShort("请选择小区名称")
                    return@setOnClickListener
                }

                if(etNo.text.isEmpty()){
                    ToastUtils.showShort("请输入门牌号")
                    return@setOnClickListener
                }

                if(tvTypeValue.text.isEmpty()){
                    ToastUtils.showShort("请选择租赁类型")
                    return@setOnClickListener
                }

                if(etPhoneNum.text.isEmpty()){
                    ToastUtils.showShort("请输入联系方式")
                    return@setOnClickListener
                }

                // Sent before the request; the "3" event is sent only inside the callback given to
                // submit, which then also opens the dialog.
                Track.app_form_submit("005", "005006", "2")

                viewModel.submit {
                    H1228Dialog.navigateTo11(navController)

                    Track.app_form_submit("005", "005006", "3")

                }

            }

            // LiveData replays its current value to a new observer, so the "1" event is sent
            // whenever this observer sees true, not only on the edit that set it.
            opType.observe(viewLifecycleOwner){
                if(it){
                    Track.app_form_submit("005", "005006", "1")
                }
            }

            tvName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The check skips posting once the value is already true; postValue delivers
                    // on the main thread later, so several quick edits may still post before the
                    // value changes.
                    if(opType.value != true){
                        opType.postValue(true)
                    }
                }

            })

            etNo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is stored as an empty string, so the view model never
                    // receives null for this field; the price, nickname and phone watchers below
                    // do the same.
                    viewModel.setLocation(s?.toString() ?: "")
                    if(opType.value != true){
                        opType.postValue(true)
                    }
                }

            })

            etMoney.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setRentPrice(s?.toString() ?: "")
                    if(opType.value != true){
                        opType.postValue(true)
                    }
                }

            })

            etNickname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {

                    viewModel.setOwnerName(s?.toString() ?: "")

                    if(opType.value != true){
                        opType.postValue(true)
                    }
                }

            })

            etPhoneNum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setOwnerPhone(s?.toString() ?: "")
                }

            })


        }

    }



    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

        // Measured from onViewCreated, so the duration covers the view's life. Integer division
        // drops partial seconds: 61,999 ms becomes "61".
        endMillis = System.currentTimeMillis()

        Track.app_page_duration("005", "005006", javaClass.name, id, ((endMillis - startMillis) / 1000).toString())

    }

    /**
     * Editable fields are rewritten only when their text differs from the state. Rewriting
     * unchanged text the user is typing would reset the cursor. It would also fire the field's
     * TextWatcher again.
     */
    private fun dispatchUiState(uiState: HFormRentViewModel.UiState){
        with(binding){

            tvCommunityName.setText(uiState.communityName)
            val locationChanged = etNo.text.toString() != uiState.location
            if (locationChanged) etNo.setText(uiState.location)
            tvTypeValue.setText(uiState.rentTypeName)
            val priceChanged = etMoney.text.toString() != uiState.rentPrice
            if (priceChanged) etMoney.setText(uiState.rentPrice)

            val nameChanged = etNickname.text.toString() != uiState.ownerName
            if (nameChanged) etNickname.setText(uiState.ownerName)
            val phoneChanged = etPhoneNum.text.toString() != uiState.ownerPhone
            if (phoneChanged) etPhoneNum.setText(uiState.ownerPhone)

            // Community and door number follow viewModel.isEnabled(). The rent type also stays
            // editable while it is still empty, so a listing without a type can still be given
            // one.
            tvCommunityName.isEnabled = viewModel.isEnabled()
            etNo.isEnabled = viewModel.isEnabled()
            tvTypeValue.isEnabled = viewModel.isEnabled() || tvTypeValue.length() == 0

            // Cursors are moved to the end only for fields replaced above, after the enabled flags
            // are set, so a field being typed in keeps its caret.
            if (locationChanged) etNo.setSelection(uiState.location.length)
            if (priceChanged) etMoney.setSelection(uiState.rentPrice.length)
            if (nameChanged) etNickname.setSelection(uiState.ownerName.length)
            if (phoneChanged) etPhoneNum.setSelection(uiState.ownerPhone.length)
        }
    }

    /**
     * Builds the agreement notice with only the quoted agreement title made tappable, opening the
     * rent protocol through WebRouter.
     */
    private fun getRentAgree(): Spannable{
        val str = "提示：点击提交审核，客服会核实房源信息，审核通过，可在\n线管理您的房产！详情查看《租房服务用户使用协议》"
        val spannable = SpannableString.valueOf(str)
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebRouter.startRentProtocol(navController)
            }

            // Colours and underlines the span text so the agreement title looks like a link.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#0170C6")
                ds.isUnderlineText = true
            }
        }
        val spanText = "租房服务用户使用协议"
        // The span covers the first occurrence of spanText inside str; both strings must stay in
        // sync for the range to land on the title.
        val start = spannable.indexOf(spanText)
        val end = start + spanText.length
        // INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its end.
        spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    companion object{
        fun navigate(navController: NavController, uid: String, cityId: String, id: String? = null){
            // Fills the route from uid and cityId; a null id is written into the query as the text
            // "null", the same as omitting the argument.
            navController.navigate("h_form_rent_fragment/$uid/$cityId?id=${id}")
        }
    }

}
