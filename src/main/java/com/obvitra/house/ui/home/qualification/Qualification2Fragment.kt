/*
 * Drives the second step of a qualification form: the owner's house details, a county picked from
 * a district list, and an editable list of family members. Rows are added or edited in
 * FamilyAddFragment, which reports back through a fragment result keyed by
 * FamilyAddFragment.requestKey. The position that comes back decides whether a row is edited or a
 * new one is appended. Every text change re-checks whether the submit button may be enabled, and
 * submit validates the phone, postcode and member count before sending one parameter map through
 * QualificationViewModel. When an apply id is passed in, saved data is loaded once to prefill the
 * form.
 */
package com.obvitra.house.ui.home.qualification

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentQualification2Binding
import com.obvitra.house.ui.viewmodel.QualificationViewModel
import com.obvitra.house.util.DistrictPicker
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.Family
import jetpack.aac.remote_data_source.bean.Qualification

@AndroidEntryPoint(Fragment::class)
class Qualification2Fragment : Hilt_Qualification2Fragment() {
    private val viewModel by viewModels<QualificationViewModel>()
    private var _binding: FragmentQualification2Binding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val navController get() = findNavController()
    private var districtPicker: DistrictPicker? = null
    /**
     * Handles taps on a row. A tap on layout_remove drops that row; any other tap opens
     * FamilyAddFragment prefilled with the row and its position, so the result can be written back
     * to the same row.
     */
    private val familyListAdapter = FamilyListAdapter { view ->
        val holder = binding.rvFamily.findContainingViewHolder(view)?.takeIf {
            it.bindingAdapterPosition != RecyclerView.NO_POSITION
        } ?: return@FamilyListAdapter
        val position = holder.bindingAdapterPosition
        val adapter = holder.bindingAdapter as FamilyListAdapter
        val item = adapter.currentList[position] ?: return@FamilyListAdapter

        if (view.id == R.id.layout_remove) {
            item.id?.let { removedItemIds.add(it) }
            // Submits a new filtered list instead of mutating currentList, so the adapter can diff
            // and animate the removal.
            adapter.submitList(adapter.currentList.filterIndexed { index, _ ->
                index != position
            })
        } else {
            FamilyAddFragment.navigate(
                navController,
                item.id,
                item.applyId,
                item.name,
                item.register,
                item.card,
                item.relation,
                item.cardType,
                item.relationStr,
                item.cardTypeStr,
                position
            )
        }
    }

    private val applyId: String?
        get() = arguments?.getString("apply_id")
    /**
     * Treats both a missing argument and the literal string "null" as a new application.
     */
    private val isModify: Boolean
        get() = applyId != null && applyId != "null"
    private var qualificationId: String? = null
    /**
     * An absent or non-numeric family_size argument gives 0.
     */
    private val familySize: Int
        get() = arguments?.getString("family_size")?.toIntOrNull() ?: 0
    /**
     * Lives on the fragment instance, not the view, so a view recreated from the back stack does
     * not fetch and overwrite the user's edits again.
     */
    private var isRequested = false

    /**
     * Kept across view recreation so the chosen county can be put back on tvDistrict in
     * onViewCreated.
     */
    var district: District? = null
    //已删除的家庭成员信息
    private val removedItemIds: MutableList<String> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQualification2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener(FamilyAddFragment.requestKey) { _, bundle ->
            val id = bundle.getString("id")
            val applyId = bundle.getString("applyId")
            val name = bundle.getString("name")
            val register = bundle.getString("register")
            val card = bundle.getString("card")
            val relation = bundle.getString("relation")
            val cardType = bundle.getString("cardType")
            val relationStr = bundle.getString("relationStr")
            val cardTypeStr = bundle.getString("cardTypeStr")
            // A missing or non-numeric position becomes -1, which is handled as a newly added
            // member.
            val position = bundle.getString("position")?.toIntOrNull() ?: -1
            if (position != -1) {
                // The edited row is found by the returned position, which is also used to refresh
                // that row.
                familyListAdapter.currentList.getOrNull(position)?.apply {
                    this.id = id
                    this.applyId = applyId
                    this.name = name
                    this.register = register
                    this.card = card
                    this.relation = relation
                    this.cardType = cardType
                    this.relationStr = relationStr
                    this.cardTypeStr = cardTypeStr
                }
                familyListAdapter.notifyItemChanged(position)
            } else {
                val family = Family(
                    id,
                    applyId,
                    name,
                    relation,
                    register,
                    cardType,
                    card,
                    relationStr,
                    cardTypeStr
                )
                // Appends by building a new list so submitList sees a different instance and diffs
                // it.
                familyListAdapter.submitList(familyListAdapter.currentList + family)
            }
        }
        binding.rvFamily.adapter = familyListAdapter
        binding.etFamilyHouseCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each field watcher only re-runs the enable check; isSubmit decides whether the
                // button is enabled.
                isSubmit()
            }
        })
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                isSubmit()
            }
        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                isSubmit()
            }
        })
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                isSubmit()
            }
        })
        binding.etPost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                isSubmit()
            }
        })
        binding.layoutDistrict.setOnClickListener {
            // The picker is null until the district LiveData first emits, so taps before then do
            // nothing.
            districtPicker?.show()
        }
        binding.layoutAddItem.setOnClickListener {
            // A position of -1 tells the result listener to append rather than edit.
            FamilyAddFragment.navigate(navController, applyId = applyId, position = -1)
        }
        binding.ivSubmit.setOnClickListener {
            // Checks run in order and stop at the first failure: phone format, then a
            // six-character postcode, then the member count.
            if (!RegexUtils.isMobileSimple(binding.etPhone.text.toString())) {
                ToastUtils.showShort("请输入有效的手机号")
            } else if (binding.etPost.length() != 6) {
                ToastUtils.showShort("请输入有效的邮编")
            } else if (familyListAdapter.itemCount < familySize - 1) {
                ToastUtils.showShort("请添加缺少的家庭成员")
            } else if (familyListAdapter.itemCount > familySize - 1) {
                ToastUtils.showShort("请删除多余的家庭成员")
            } else {
                submitFamilyInfo()
            }
        }
        // Sets the initial button state before any field has changed.
        isSubmit()
        getDistrictList()
        if (isModify && !isRequested) {
            getFamilyInfo(applyId!!)
            isRequested = true
        }
        // Restores a county chosen before the view was destroyed.
        if (district != null) {
            binding.tvDistrict.text = district?.name
            binding.tvDistrict.tag = district?.id
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Enables submit only when all five text fields and the district label are non-empty; the
     * format checks happen later, in the submit click handler.
     */
    fun isSubmit() {
        binding.apply {
            ivSubmit.isEnabled = etFamilyHouseCount.length() > 0 && etName.length() > 0 &&
                    etPhone.length() > 0 && etAddress.length() > 0 && etPost.length() > 0 &&
                    tvDistrict.length() > 0
        }
    }

    /**
     * A null result leaves the form untouched. Calling setText also fires the text watchers, and
     * isSubmit runs once more at the end.
     */
    private fun update(data: Qualification?) {
        binding.apply {
            data?.apply {
                etFamilyHouseCount.setText(houseNum)
                etName.setText(ownerName)
                etPhone.setText(ownerPhone)
                etAddress.setText(houseAddress)
                etPost.setText(housePost)
                tvDistrict.tag = countyCode
                tvDistrict.text = countyName
                familyListAdapter.submitList(familyList)
                // Kept so the submitted params carry the existing record's id.
                qualificationId = data.id
                district = District(countyCode, countyName)
            }
        }
        isSubmit()
    }

    private fun getFamilyInfo(applyId: String) {
        // Observed on viewLifecycleOwner so the callback stops when the view is destroyed; a
        // failed Result maps to null, and update then does nothing.
        viewModel.getFamilyInfo(applyId).observe(viewLifecycleOwner) {
            update(it.getOrNull())
        }
    }

    private fun submitFamilyInfo() {
        val houseNum = binding.etFamilyHouseCount.text.toString()
        val ownerName = binding.etName.text.toString()
        val ownerPhone = binding.etPhone.text.toString()
        val houseAddress = binding.etAddress.text.toString()
        val housePost = binding.etPost.text.toString()
        // The county code travels in the view's tag, because the label itself only shows the name.
        val countyCode = binding.tvDistrict.tag.toString()
        val countyName = binding.tvDistrict.text.toString()
        // Each member becomes a map of seven fields; relationStr and cardTypeStr are display
        // values and are not sent.
        val familyInfoList = familyListAdapter.currentList.map { family ->
            buildMap {
                put("id", family.id)
                put("applyId", family.applyId)
                put("name", family.name)
                put("relation", family.relation)
                put("register", family.register)
                put("cardType", family.cardType)
                put("card", family.card)
            }
        }
        val params: MutableMap<String, Any> = mutableMapOf()
        params["houseNum"] = houseNum
        params["countyCode"] = countyCode
        params["countyName"] = countyName
        params["ownerName"] = ownerName
        params["ownerPhone"] = ownerPhone
        params["houseAddress"] = houseAddress
        params["housePost"] = housePost
        params["familyList"] = familyInfoList
        // id and applyId are added only when present, so a new application omits them.
        qualificationId?.let { params["id"] = it }
        applyId?.let { params["applyId"] = it }
        // On success the form moves on only if the parent is a QualificationFragment; otherwise
        // nothing happens.
        viewModel.submitFamilyInfo(params).observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                (parentFragment as? QualificationFragment)?.showStep3()
            }
        }
    }

    private fun getDistrictList() {
        viewModel.districtLiveData.observe(viewLifecycleOwner) {
            // A failed load yields an empty list, so the picker still opens, just with nothing to
            // choose.
            val list = it.getOrNull() ?: listOf()
            // Every emission replaces the picker with one built on the latest list.
            districtPicker =
                DistrictPicker(requireActivity(), list) { item: District, _: View? ->
                    district = item
                    binding.tvDistrict.text = item.name
                    binding.tvDistrict.tag = item.id
                    isSubmit()
                }
        }
    }
}
