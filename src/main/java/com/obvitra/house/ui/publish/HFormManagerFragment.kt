/*
 * Runs a form for entering or editing a listing record, built from a community picked on a search
 * screen, a house number, an owner name and a phone. The navigation arguments choose the mode.
 * With an id, the fragment loads the record through H1228ViewModel, fills the fields and later
 * sends an update; without one, it sends a create. The community and its city, county and street
 * codes travel in the params map, which is filled by the search screen's fragment result or by the
 * loaded record and merged into the request body on submit. Text watchers, submit checks, request
 * results and view teardown report events through Track.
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
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentHFormManagerBinding
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.track.Track
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.my.house.publish.search.HouseSearchFragment
import com.obvitra.house.ui.viewmodel.H1228ViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.H1228

@AndroidEntryPoint(Fragment::class)
class HFormManagerFragment : Hilt_HFormManagerFragment() {

    private var _binding: FragmentHFormManagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which nulls _binding; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    private val navController get() = findNavController()
    /**
     * Read from the fragment arguments on every access. cityId falls back to a fixed code when the
     * argument is missing, and a non-null itemId selects edit mode for both loading and
     * submitting.
     */
    private val uid get() = arguments?.getString("uid")
    private val cityId get() = arguments?.getString("city_id") ?: "110000"
    private val itemId get() = arguments?.getString("id")
    private val viewModel: H1228ViewModel by viewModels()
    /**
     * Location codes and names of the chosen community, keyed by request field name. It stays
     * empty until a search result or a loaded record replaces it, and it lives on the fragment, so
     * it outlasts a view rebuild but not a new fragment instance.
     */
    private var params: Map<String, String?> = emptyMap()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHFormManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Set when the view is created and read on teardown to report how long the page was shown.
     */
    private var startMillis = 0L
    private var endMillis = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startMillis = System.currentTimeMillis()
        // The search screen returns its pick under HouseSearchFragment.requestKey. The whole map
        // is replaced, so a key absent from the result becomes null and is later dropped from the
        // request body.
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
        // A local copy, so the listeners below capture this view's binding instead of going
        // through the nullable field later.
        val binding = binding
        // Pad the app bar and the root for the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.updatePadding(
                top = systemBarInsets.top
            )
            binding.root.updatePadding(
                bottom = systemBarInsets.bottom
            )
            insets
        }

        binding.toolbar.setupWithNavController(navController)
        // Replaces the navigate-up that setupWithNavController installs. The page closes directly
        // only if each field is empty or equals its reference value; otherwise it routes to
        // H1228Dialog.navigateTo22. For example, with h1228.location "12" and etNo "12" the
        // house-number check passes, and a missing ownerName compares as empty text. Because the
        // search listener writes the same name into params and the field, a newly picked community
        // counts as unchanged.
        binding.toolbar.setNavigationOnClickListener {
            if (binding.tvCommunityName.length() <= 0 || params["communityName"] == binding.tvCommunityName.text.toString()) {
                if (binding.etNo.length() <= 0 || h1228?.location == binding.etNo.text.toString()) {
                    if (binding.etNickname.length() <= 0 || (h1228?.ownerName
                            ?: "") == binding.etNickname.text.toString()
                    ) {
                        navController.navigateUp()
                    } else {
                        H1228Dialog.navigateTo22(navController)
                    }
                } else {
                    H1228Dialog.navigateTo22(navController)
                }
            } else {
                H1228Dialog.navigateTo22(navController)
            }
        }
        binding.tvExplain.setOnClickListener { H1228Dialog.navigateTo20(navController) }
        // Opens the community search for the current city; the answer comes back through the
        // result listener registered above.
        binding.tvCommunityName.setOnClickListener { HouseSearchFragment.navigate(navController, cityId) }
        binding.tvConsult.setOnClickListener {
            // The dialog's callback opens the Sobot chat screen and ignores the value it receives.
            ContactMeDialog { _ ->
                SobotChatFragment.navigate(navController)
            }.show(childFragmentManager, null)
        }
        // Checks community, house number and phone in that order and stops with a toast at the
        // first empty one; the owner name is not required. Only after all three pass are the "2"
        // event sent and the request picked by whether an id was passed.
        binding.tvSubmit.setOnClickListener {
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
            Track.app_form_submit("005", "005007", "2")
            if (itemId != null) {
                update1228()
            } else {
                create1228()
            }
        }

        // Prefills the phone from UserHelper only while the field is empty, so existing text is
        // never replaced.
        if (binding.etPhoneNum.length() == 0) {
            binding.etPhoneNum.setText(UserHelper.getPhone())
        }

        // Observed for the view lifecycle. The initial false is ignored, and a switch to true
        // sends the "1" event.
        opType.observe(viewLifecycleOwner) {
            if (it == true) {
                Track.app_form_submit("005", "005007", "1")
            }
        }

        // This watcher and the two below, on etNo and etNickname, flip opType to true after an
        // edit, and they skip posting once the value already reads true. The setText calls in
        // updateUI fire them as well.
        binding.tvName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (opType.value != true) {
                    opType.postValue(true)
                }
            }
        })

        binding.etNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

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
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (opType.value != true) {
                    opType.postValue(true)
                }
            }
        })

        // Restores the name from params when the view is rebuilt while the fragment is kept; on a
        // fresh fragment params is empty, so the field ends up blank.
        binding.tvCommunityName.text = params["communityName"]

        // The flag lives in the ViewModel, so the record is fetched once per ViewModel. A
        // configuration change drops the fragment fields, so it is fetched again only to restore
        // them and the community name, without overwriting the user's edits.
        if (!viewModel.isInitialize) {
            viewModel.isInitialize = true
            if (itemId != null) {
                retrieve1228(itemId!!)
            }
        } else if (itemId != null && h1228 == null) {
            // Set only on this path, so the observer in retrieve1228 restores the record and the
            // community name but leaves the typed fields alone.
            keepEdits = true
            retrieve1228(itemId!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        endMillis = System.currentTimeMillis()
        // Reports whole seconds, truncated: 65400 ms between view creation and teardown gives
        // "65".
        Track.app_page_duration(
            "005",
            "005007",
            HFormManagerFragment::class.java.name,
            itemId,
            ((endMillis - startMillis) / 1000).toString()
        )
    }

    /**
     * Builds the create body from the field texts, a fixed reviewItem code and the user id, then
     * appends params; with `+`, the right-hand map wins on a duplicate key.
     */
    private fun create1228() {
        val userId = uid
        val payload =
            mapOf(
                "location" to binding.etNo.text.toString(),
                "ownerName" to binding.etNickname.text.toString(),
                "ownerPhone" to binding.etPhoneNum.text.toString(),
                "reviewItem" to "124001",
                "userId" to userId
            ) + params + if (itemId != null) mapOf("id" to itemId) else emptyMap()
        // The observer is bound to the view lifecycle. Navigation to dialog 21 and the "3" event
        // happen only when the result succeeds.
        // A null value (no uid or id) is left out of the body, as the JSON body would omit it.
        viewModel.create1228(payload.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()).observe(viewLifecycleOwner) { result ->
            if (result!!.isSuccess) {
                H1228Dialog.navigateTo21(navController)
                Track.app_form_submit("005", "005007", "3")
            }
        }
    }

    /**
     * Each emission replaces h1228, which the back check compares against; a failed result stores
     * null there.
     */
    private fun retrieve1228(id: String) {
        viewModel.retrieve1228(id).observe(viewLifecycleOwner) { result ->
            h1228 = result!!.getOrNull()
            if (keepEdits) {
                result.getOrNull()?.let { binding.tvCommunityName.text = it.communityName }
            } else {
                updateUI(result.getOrNull())
            }
            // params is rebuilt only from a successful result, so a failed load keeps the previous
            // community data.
            result.getOrNull()?.let {
                params = mapOf(
                    "cityCode" to it.cityCode,
                    "cityName" to it.cityName,
                    "countyCode" to it.countyCode,
                    "countyName" to it.countyName,
                    "streetId" to it.streetId,
                    "streetName" to it.streetName,
                    "communityId" to it.communityId,
                    "communityName" to it.communityName
                )
            }
        }
    }

    /**
     * The last loaded record; it stays null before loading, after a failure and in create mode.
     */
    private var h1228: H1228? = null
    private var keepEdits = false
    /**
     * Fills the community, house number and owner name. A null record leaves the fields as they
     * are, and the phone is never touched here.
     */
    private fun updateUI(data: H1228?) {
        binding.apply {
            data?.let {
                tvCommunityName.setText(data.communityName)
                etNo.setText(data.location)
                etNickname.setText(data.ownerName)
            }
        }
    }

    /**
     * Same body as create1228, with the id key added to the base map; params is appended after it,
     * so any key it shares with the base map takes the params value.
     */
    private fun update1228() {
        val userId = uid
        val payload =
            mapOf(
                "location" to binding.etNo.text.toString(),
                "ownerName" to binding.etNickname.text.toString(),
                "ownerPhone" to binding.etPhoneNum.text.toString(),
                "reviewItem" to "124001",
                "userId" to userId,
                "id" to itemId
            ) + params
        // Same success handling as create: dialog 21, then the "3" event.
        // A null value (no uid or id) is left out of the body, as the JSON body would omit it.
        viewModel.update1228(payload.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()).observe(viewLifecycleOwner) { result ->
            if (result!!.isSuccess) {
                H1228Dialog.navigateTo21(navController)
                Track.app_form_submit("005", "005007", "3")
            }
        }
    }

    /**
     * Whether the user has edited a watched field; it drives the "1" tracking event.
     */
    private val opType = MutableLiveData(false)

    companion object {
        // Puts uid and cityId into the route as path segments and id as a query value.
        fun navigate(navController: NavController, uid: String, cityId: String, id: String? = null) {
            navController.navigate("h_form_manager_fragment/$uid/${cityId}?id=${id}")
        }
    }
}
