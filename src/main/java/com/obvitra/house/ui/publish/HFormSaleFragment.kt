/*
 * Shows a house-sale request form where the user picks a community through the search screen,
 * fills in door number, owner name, phone and price, and submits. When an "id" argument is
 * present, the record is loaded for editing and sent back through the view model's copy call;
 * otherwise a new record is created. Location fields live in the shared params map, which is
 * filled either by the search screen's fragment result or by the loaded record, and is merged into
 * the submit body. The loaded record h1228 is the baseline the back button compares against. Text
 * watchers and view timestamps feed the Track events.
 */
package com.obvitra.house.ui.publish

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentHFormSaleBinding
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.track.Track
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.my.house.publish.search.HouseSearchFragment
import com.obvitra.house.ui.viewmodel.H1228ViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.H1228

/**
 * 房屋出售申请
 */
@AndroidEntryPoint(Fragment::class)
class HFormSaleFragment : Hilt_HFormSaleFragment() {

    private var _binding: FragmentHFormSaleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! makes any access outside that
     * window throw.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the fragment rather than its view, so it outlives view recreation, for example on
     * return from the search screen. Because of that, the isInitialize flag checked below
     * survives, and the record is fetched once per fragment instance.
     */
    private val viewModel: H1228ViewModel by viewModels()

    private val navController get() = findNavController()

    private val uid get() = arguments?.getString("uid")
    private val id get() = arguments?.getString("id")
    /**
     * These are read from arguments on every access; cityId falls back to a fixed code when the
     * argument is absent.
     */
    private val cityId get() = arguments?.getString("city_id") ?: "110000"

    /**
     * Baseline for the back-button change check, set by retrieve1228. It stays null in add mode,
     * so every h1228?.x != text test is true as soon as that field has any text.
     */
    private var h1228: H1228? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHFormSaleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startMillis = System.currentTimeMillis()

        // Fires when the search screen returns a result. It replaces params with all eight keys,
        // and any key missing from the bundle becomes null there.
        setFragmentResultListener(HouseSearchFragment.requestKey) { _, result ->
            params = mapOf(
                "cityCode" to result.getString("city_id"),
                "cityName" to result.getString("city_name"),
                "countyCode" to result.getString("county_id"),
                "countyName" to result.getString("county_name"),
                "streetId" to result.getString("street_id"),
                "streetName" to result.getString("street_name"),
                "communityId" to result.getString("community_id"),
                "communityName" to result.getString("community_name")
            )
            binding.tvCommunityName.setText(result.getString("community_name"))
        }

        // 系统栏 insets：顶部给 appBarLayout，底部给根布局
        binding.root.apply {
            // Only one edge of each view is replaced and the others are kept, and the padding is
            // set absolutely, so repeated inset passes do not accumulate.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.appBarLayout.setPadding(binding.appBarLayout.paddingLeft, systemBarsInsets.top,
                    binding.appBarLayout.paddingRight, binding.appBarLayout.paddingBottom)
                binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop,
                    binding.root.paddingRight, systemBarsInsets.bottom)
                insets
            }
        }

        binding.toolbar.apply {

            setupWithNavController(navController)
            // This is set after setupWithNavController so that it replaces the up-handling
            // listener that call installed.
            setNavigationOnClickListener {

                // A field counts as changed only if it is non-empty. The community name is
                // compared to params; the other fields are compared to h1228. Example: in edit
                // mode with a loaded location "3-201" left untouched, locationChanged is false,
                // while in add mode typing "3-201" makes it true.
                val communityNameChanged = binding.tvCommunityName.length() > 0 &&
                        params["communityName"] != binding.tvCommunityName.text.toString()
                val locationChanged = binding.etNo.length() > 0 &&
                        h1228?.location != binding.etNo.text.toString()
                val ownerNameChanged = binding.etNickname.length() > 0 &&
                        h1228?.ownerName != binding.etNickname.text.toString()
                val sellPriceChanged = binding.etMoney.length() > 0 &&
                        h1228?.sellPrice != binding.etMoney.text.toString()
                println("${binding.tvCommunityName.length()} ${params["communityName"] != binding.tvCommunityName.text.toString()}")
                println("${binding.etNo.length()} ${h1228?.location != binding.etNo.text.toString()}")
                println("${binding.etNickname.length()} ${h1228?.ownerName != binding.etNickname.text.toString()}")
                println("${binding.etMoney.length()} ${h1228?.sellPrice != binding.etMoney.text.toString()}")
                if (
                    communityNameChanged || locationChanged || ownerNameChanged || sellPriceChanged
                ) {
                    // Any change hands navigation to H1228Dialog.navigateTo22 instead of leaving
                    // the screen.
                    H1228Dialog.navigateTo22(navController)
                } else {
                    navController.navigateUp()
                }
            }
        }

        binding.tvExplain.setOnClickListener {
            H1228Dialog.navigateTo00(navController)
        }

        binding.tvCommunityName.setOnClickListener {
            // cityId scopes the search; the chosen community comes back through the result
            // listener registered above.
            HouseSearchFragment.navigate(navController, cityId)
        }

        binding.tvConsult.setOnClickListener {
            // The dialog is shown with childFragmentManager, so it belongs to this fragment; its
            // callback opens the chat screen.
            ContactMeDialog {
                SobotChatFragment.navigate(navController)
            }.show(childFragmentManager, null)
        }

        binding.tvSubmit.setOnClickListener {
            // Checks run in order: community, door number, phone. The first empty one shows a
            // toast and stops. Owner name and price are not required, and the submit event is
            // logged only after all three checks pass.
            if (binding.tvCommunityName.text.isEmpty()) {
                ToastUtils.showShort("请选择小区名称")
                return@setOnClickListener
            }
            if (binding.etNo.text.isEmpty()) {
                ToastUtils.showShort("请输入门牌号")
                return@setOnClickListener
            }
            if (binding.etPhoneNum.text.isEmpty()) {
                ToastUtils.showShort("请输入联系方式")
                return@setOnClickListener
            }
            // 2:服务预约提交 “房屋预约/出售”
            // app_form_submit 业务类型 005 节点 005005 1-开始填写，2-点击预约/提交，3-提交成功
            Track.app_form_submit("005", "005005", "2")

            // 编辑状态
            if (id != null) {
                // The presence of the id argument alone decides between the copy call and a new
                // create.
                create1228Copy()
            } else {
                // 新增
                create1228()
            }
        }

        // The phone is prefilled only when the field is empty, so existing text is not
        // overwritten.
        if (binding.etPhoneNum.length() == 0) {
            binding.etPhoneNum.setText(UserHelper.phone)
        }

        // 1:服务预约填写 “房屋预约/出售”
        opType.observe(viewLifecycleOwner) {
            // app_form_submit 业务类型 005 节点 005005 1-开始填写，2-点击预约/提交，3-提交成功
            if (it)
                // opType lives on the fragment and stays true after the first edit. A view created
                // later re-observes it and receives the current value, so it logs "1" again; the
                // initial false logs nothing.
                Track.app_form_submit("005", "005005", "1")
        }

        binding.tvName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The value check avoids re-posting once true. Programmatic setText in updateUI
                // also fires this watcher, so loading a record for editing sets opType as well.
                if (opType.value != true) {
                    opType.postValue(true)
                }
            }

        })
        binding.etNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (opType.value != true) {
                    opType.postValue(true)
                }
            }

        })
        binding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (opType.value != true) {
                    opType.postValue(true)
                }
            }

        })
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (opType.value != true) {
                    opType.postValue(true)
                }
            }

        })
        // This restores the community name from params when the view is recreated. A pending
        // search result is delivered to its listener afterwards and overwrites it.
        binding.tvCommunityName.setText(params["communityName"])
        if (!viewModel.isInitialize) {
            // The flag is set before the fetch, so a recreated view never reloads the record over
            // the user's edits.
            viewModel.isInitialize = true
            //编辑 里覆盖 数据
            id?.let {
                retrieve1228(it)
            }
        }
    }

    private val opType = MutableLiveData<Boolean>(false)

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Duration is whole seconds by integer division; for example, 95,400 ms is reported as
        // "95". startMillis is reset in every onViewCreated, so each view lifetime is reported on
        // its own.
        endMillis = System.currentTimeMillis()
        Track.app_page_duration(
            "005",
            "005005",
            this.javaClass.name,
            id,
            ((endMillis - startMillis) / 1000).toString()
        )
    }

    /**
     * The body is the form fields, a fixed reviewItem and uid, followed by params, and then id if
     * present. On the submit path this method runs only when id is null, so the last map adds
     * nothing there.
     */
    private fun create1228() {
        val map = mapOf(
            "location" to binding.etNo.text.toString(), //房屋位置
            "ownerName" to binding.etNickname.text.toString(), //业主姓名
            "ownerPhone" to binding.etPhoneNum.text.toString(), //业主手机号
            "sellPrice" to binding.etMoney.text.toString(), //出售金额
            "reviewItem" to "124002", //审核项
            "userId" to uid
        ) + params + let {
            if (id != null) {
                mapOf("id" to id)
            } else
                mapOf()
        }
        // A null value (no uid or id) is left out of the body, as the JSON body would omit it.
        viewModel.create1228(map.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()).observe(viewLifecycleOwner) {
            // Only success is handled here; on failure the screen stays as it is.
            it.onSuccess {
                H1228Dialog.navigateTo01(navController)
                // app_form_submit 业务类型 005 节点 005005 3-提交成功
                Track.app_form_submit("005", "005005", "3")
            }
        }
    }

    // 状态 130004 时小区名称和门牌号不可修改
    private fun updateUI(h1228: H1228?) {
        binding.apply {
            h1228?.let {
                tvCommunityName.setText(it.communityName)
                etNo.setText(it.location)
                etNickname.setText(it.ownerName)
                etMoney.setText(it.sellPrice)
                // Disabling tvCommunityName also stops its click from opening the search screen.
                tvCommunityName.isEnabled = it.state != "130004"
                etNo.isEnabled = it.state != "130004"
            }
        }

    }

    /**
     * On failure, h1228 becomes null and params is left unchanged. On success, params is rebuilt
     * from the record, so submit sends the record's location codes unless the user picks another
     * community.
     */
    private fun retrieve1228(id: String) {
        viewModel.retrieve1228(id).observe(viewLifecycleOwner) {
            this.h1228 = it.getOrNull()
            updateUI(it.getOrNull())
            it.getOrNull()?.let {
                params = mapOf(
                    "cityCode" to it.cityCode,
                    "cityName" to it.cityName,
                    "countyCode" to it.countyCode,
                    "countyName" to it.countyName,
                    "streetId" to it.streetId,
                    "streetName" to it.streetName,
                    "communityId" to it.communityId,
                    "communityName" to it.communityName,
                )
            }
        }
    }

    /**
     * Written in onViewCreated and read in onDestroyView.
     */
    private var startMillis: Long = 0
    private var endMillis: Long = 0

    /**
     * Shared by the result listener, retrieve1228, the back check and both submit builders. Values
     * may be null and are dropped before sending.
     */
    private var params: Map<String, String?> = mapOf()

    private fun create1228Copy() {
        // This is the same body as create1228, except id is always listed and null values are
        // dropped afterwards.
        val map = mapOf(
            "location" to binding.etNo.text.toString(), //房屋位置
            "ownerName" to binding.etNickname.text.toString(), //业主姓名
            "ownerPhone" to binding.etPhoneNum.text.toString(), //业主手机号
            "sellPrice" to binding.etMoney.text.toString(), //出售金额
            "reviewItem" to "124002", //审核项
            "userId" to uid,
            "id" to id,
        ) + params
        // A null value (no uid or id) is left out of the body, as the JSON body would omit it.
        viewModel.create1228Copy(map.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()).observe(viewLifecycleOwner) {
            it.onSuccess {
                H1228Dialog.navigateTo01(navController)
                // app_form_submit 业务类型 005 节点 005005 3-提交成功
                Track.app_form_submit("005", "005005", "3")
            }
        }
    }

    companion object {
        fun navigate(
            navController: NavController, uid: String,
            cityId: String, id: String? = null
        ) {
            // uid and cityId go into path segments and id goes into the query string of the route.
            navController.navigate("h_form_sale_fragment/$uid/$cityId?id=${id}")
        }
    }
}
