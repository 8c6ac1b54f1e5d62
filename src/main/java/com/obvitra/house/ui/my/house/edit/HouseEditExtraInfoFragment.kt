/*
 * Lets the user edit a house's extra details: three coded choices picked from lists, plus a
 * free-text purchase price. On view creation it loads three option lists, each request starting
 * only after the previous one succeeds, and then fetches the house's saved values to prefill the
 * screen. The pickers, the price watcher and the prefill all write into one shared HouseExtBody.
 * Confirm uploads that body and goes back on success.
 */
package com.obvitra.house.ui.my.house.edit

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseEditExtraInfoBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import com.obvitra.house.util.SimpleOptionsPicker
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.HouseExtBody

@AndroidEntryPoint(Fragment::class)
class HouseEditExtraInfoFragment : Hilt_HouseEditExtraInfoFragment() {

    private var _binding: FragmentHouseEditExtraInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * A missing argument yields an empty string rather than null.
     */
    private val houseId get() = arguments?.getString("house_id") ?: ""
    private val navController get() = findNavController()
    private val viewModel: HouseResViewModel by viewModels()

    /**
     * Each list stays null until its load succeeds; the pickers treat null as an empty list.
     */
    private var uniqueList: List<CrowCodeInfo>? = null
    private var decorationList: List<CrowCodeInfo>? = null
    private var mortgageList: List<CrowCodeInfo>? = null

    /**
     * The single mutable request body for the screen. It is never reset, so picked and prefilled
     * values persist for the life of this fragment instance.
     */
    private val body = HouseExtBody()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseEditExtraInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the top system-bar inset as app bar padding so the toolbar is not drawn under the
        // status bar; the insets are returned unconsumed so other views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            v.setPadding(
                v.paddingLeft,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                v.paddingRight,
                v.paddingBottom
            )
            insets
        }


        binding.toolbar.setupWithNavController(navController)
        binding.tvUnique.setOnClickListener {
            isUnique()
        }


        binding.tvDecoration.setOnClickListener {
            getDecoration()
        }

        binding.etPrice.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {

                // Runs on every edit, including the programmatic setText during prefill, so the
                // price is always copied into the body; an empty field stores an empty string.
                body.buyPrice = text.toString()
            }
        })

        binding.tvMortgage.setOnClickListener {
            isMortgage()
        }

        binding.tvConfirm.setOnClickListener {
            // Sends whatever the body holds at this moment; fields that were never picked or
            // prefilled keep HouseExtBody's defaults.
            uploadHouseExtInfo(body)
        }


        // Option lists load one after another, then the house's current values are filled in
        uniqueList()

        body.houseId = houseId
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun uploadHouseExtInfo(body: HouseExtBody) {
        viewModel.uploadHouseExtInfo(body).observe(viewLifecycleOwner) {
            // A failed upload is ignored: no message is shown and the screen stays open.
            if (it.isSuccess) {
                ToastUtils.showShort("上传成功")
                navController.navigateUp()
            }
        }
    }


    private fun getHouseExtInfo(houseId: String) {
        viewModel.getHouseExtInfo(houseId).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val info = it.getOrNull()
                if (info != null) {
                    // The id is set only when saved info exists, so an upload without prior data
                    // carries just houseId.
                    body.id = houseId

                    // Matches the saved code against the loaded list; if the list is null or no
                    // code matches, both the label and the body field stay unchanged.
                    uniqueList?.firstOrNull { item -> item.infoCode == info.onlyHouse }
                        ?.let { item ->
                            binding.tvUnique.text = item.infoName
                            body.onlyHouse = item.infoCode
                        }

                    decorationList?.firstOrNull { item -> item.infoCode == info.decorate }
                        ?.let { item ->
                            binding.tvDecoration.text = item.infoName
                            body.decorate = item.infoCode
                        }

                    // This triggers the TextWatcher, which copies the price into body.buyPrice.
                    binding.etPrice.setText(info.buyPrice)

                    mortgageList?.firstOrNull { item -> item.infoCode == info.mortgage }
                        ?.let { item ->
                            binding.tvMortgage.text = item.infoName
                            body.mortgage = item.infoCode
                        }
                }
            }
        }
    }


    private fun uniqueList() {
        // This request starts a chain: unique, then decoration, then mortgage, then
        // getHouseExtInfo. If any step fails, the later steps never run and nothing is prefilled.
        // Each item is relabelled: code 018002 gets the first label and any other code gets the
        // second.
        viewModel.getCrowList("3031").observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                uniqueList = it.getOrNull()?.map { item: CrowCodeInfo ->
                    item.copy(infoName = if (item.infoCode == "018002") "是" else "否")
                }

                decorationList()
            }
        }
    }

    private fun decorationList() {
        viewModel.getCrowList("3030").observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                decorationList = it.getOrNull()
                mortgageList()
            }
        }
    }

    private fun mortgageList() {
        // Requests the same list code as uniqueList but applies a different pair of labels.
        viewModel.getCrowList("3031").observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                mortgageList = it.getOrNull()?.map { item: CrowCodeInfo ->
                    item.copy(infoName = if (item.infoCode == "018002") "有" else "无")
                }

                getHouseExtInfo(houseId)
            }
        }
    }


    private fun isUnique() {
        // Until the list has loaded, the picker opens with no options.
        val options = uniqueList ?: emptyList()
        SimpleOptionsPicker(
            requireActivity(),
            options,
            listener = { item, _ ->
                binding.tvUnique.text = item.infoName
                body.onlyHouse = item.infoCode
            }).show()
    }

    private fun getDecoration() {
        val options = decorationList ?: emptyList()
        SimpleOptionsPicker(
            requireActivity(),
            options,
            listener = { item, _ ->
                binding.tvDecoration.text = item.infoName
                body.decorate= item.infoCode
            }).show()
    }


    private fun isMortgage() {
        val options = mortgageList ?: emptyList()
        SimpleOptionsPicker(
            requireActivity(),
            options,
            listener = { item, _ ->
                binding.tvMortgage.text = item.infoName
                body.mortgage = item.infoCode
            }).show()
    }

    companion object {
        fun navigate(navController: NavController, houseId: String?) {
            // A null houseId becomes the literal text "null" in the query.
            val query = "house_id=$houseId"
            val uri =
                Uri.parse(NavDestination.createRoute(navController.context.resources.getString(R.string.route_user_house_edit_extra_info)))
                    .buildUpon().encodedQuery(query).build()
            // Navigates only if the graph has a deep link matching the built URI; otherwise the
            // call does nothing, with no error.
            if (navController.graph.hasDeepLink(uri)) navController.navigate(
                uri,
                getNavOptions()
            )
        }
    }
}
