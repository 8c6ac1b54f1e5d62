/*
 * Collects an applicant's qualification details on the first step of a multi-step form and submits
 * them through QualificationViewModel. Text watchers, option pickers and date pickers each call
 * isNextStepEnabled after a change, so the next-step button follows whether every required field
 * holds text. Picker choices put the display name in a TextView's text and the code in its tag,
 * and submission reads the codes back from those tags. When an apply_id argument is present, the
 * stored record is loaded and shown first, and its id is sent back with the next submission. On
 * success, the returned value is written to the parent fragment's arguments and a
 * QualificationFragment parent moves on to step 2.
 */
package com.obvitra.house.ui.home.qualification

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvitra.house.databinding.FragmentQualification1Binding
import com.obvitra.house.ui.viewmodel.QualificationViewModel
import com.obvitra.house.util.SimpleDatePicker
import com.obvitra.house.util.SimpleOptionsPicker
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import jetpack.aac.remote_data_source.bean.Qualification

@AndroidEntryPoint(Fragment::class)
class Qualification1Fragment : Hilt_Qualification1Fragment() {
    private var _binding: FragmentQualification1Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws once onDestroyView has set
     * _binding back to null.
     */
    private val binding get() = _binding!!
    private val viewModel: QualificationViewModel by viewModels()
    private val navController get() = findNavController()
    /**
     * Record id from a loaded qualification; it stays null for a new application, so submission
     * then leaves out the "id" key.
     */
    private var id: String? = null
    private val applyId get() = arguments?.getString("apply_id")
    /**
     * The literal string "null" counts the same as a missing argument, so an apply_id of "null"
     * gives false and nothing is loaded.
     */
    private val isModify get() = applyId != null && applyId != "null"

    /**
     * Each picker stays null until its option list arrives from the view model, so tapping its row
     * before that does nothing because of the safe-call show().
     */
    private var familyTypePicker: SimpleOptionsPicker? = null
    private var domicilePlacePicker: SimpleOptionsPicker? = null
    private var idCardTypePicker: SimpleOptionsPicker? = null
    private var maritalStatusPicker: SimpleOptionsPicker? = null
    private var residencePermitTypePicker: SimpleOptionsPicker? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentQualification1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            etFullName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    isNextStepEnabled()
                }

            })
            etIdCardNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    isNextStepEnabled()
                }

            })
            etFamilySize.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    isNextStepEnabled()
                    // Every edit also copies the family size into the parent fragment's arguments
                    // under "family_size", so the value can be read there without this fragment's
                    // views.
                    parentFragment?.arguments?.putString("family_size", s.toString())
                }
            })
            etResidencePermitNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    isNextStepEnabled()
                }

            })
            layoutFamilyType.setOnClickListener {
                familyTypePicker?.show()
            }
            layoutDomicilePlace.setOnClickListener {
                domicilePlacePicker?.show()
            }
            layoutIdCardType.setOnClickListener {
                idCardTypePicker?.show()
            }
            layoutMaritalStatus.setOnClickListener {
                maritalStatusPicker?.show()
            }
            layoutResidencePermitType.setOnClickListener {
                residencePermitTypePicker?.show()
            }
            layoutStartDate.setOnClickListener {
                // A new date picker is built on each tap; the chosen date is shown as four-digit
                // year, month and day joined by hyphens, the same text later joined into
                // liveCardPeriod.
                SimpleDatePicker(requireActivity()) { date, value ->
                    tvStartDate.text =
                        SimpleDateFormat("yyyy-MM-dd").format(date)
                    isNextStepEnabled()
                }.show()
            }
            layoutEndDate.setOnClickListener {
                SimpleDatePicker(requireActivity()) { date, value ->
                    tvEndDate.text =
                        SimpleDateFormat("yyyy-MM-dd").format(date)
                    isNextStepEnabled()
                }.show()
            }
            ivNextStep.setOnClickListener {
                submitQualificationInfo()
            }
            // Runs once on the empty form, so the button starts disabled until the required fields
            // are filled.
            isNextStepEnabled()
        }
        // Pickers are built only when the view model's LiveData emits; a modify load then fills
        // fields through updateUI without needing the pickers.
        getDataSet()
        if (isModify) {
            getQualificationInfo(applyId!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Family type "044001" needs no residence permit fields
    private fun isNextStepEnabled() {
        binding.apply {
            // A null tag makes the comparison false, so the stricter branch applies: seven fields
            // must be non-empty in the first branch and eleven in the second, including both
            // residence permit dates.
            if (tvFamilyType.tag?.toString() == "044001") {
                ivNextStep.isEnabled =
                    !(etFullName.length() <= 0 || tvDomicilePlace.length() <= 0 || etIdCardNumber.length() <= 0
                            || etFamilySize.length() <= 0 || tvFamilyType.length() <= 0 || tvIdCardType.length() <= 0
                            || tvMaritalStatus.length() <= 0)
            } else {
                ivNextStep.isEnabled =
                    !(etFullName.length() <= 0 || tvDomicilePlace.length() <= 0 || etIdCardNumber.length() <= 0
                            || etFamilySize.length() <= 0 || tvFamilyType.length() <= 0 || tvIdCardType.length() <= 0
                            || tvMaritalStatus.length() <= 0 || etResidencePermitNumber.length() <= 0
                            || tvResidencePermitType.length() <= 0 || tvStartDate.length() <= 0
                            || tvEndDate.length() <= 0)
            }
        }
    }

    /**
     * A null qualification leaves every field as it was but still re-checks the button state.
     */
    private fun updateUI(qualification: Qualification?) {
        binding.apply {
            if (qualification != null) {
                etFullName.setText(qualification.name)
                tvDomicilePlace.setText(qualification.register)
                etIdCardNumber.setText(qualification.card)
                etFamilySize.setText(qualification.familyNum)
                etResidencePermitNumber.setText(qualification.liveCard)
                tvFamilyType.tag = qualification.familyType
                tvIdCardType.tag = qualification.cardType
                tvMaritalStatus.tag = qualification.marriage
                tvResidencePermitType.tag = qualification.liveCardType
                tvFamilyType.text = qualification.familyTypeStr
                tvIdCardType.text = qualification.cardTypeStr
                tvMaritalStatus.text = qualification.marriageStr
                tvResidencePermitType.text = qualification.liveCardTypeStr
                // The period is stored as "start,end", the same form submitQualificationInfo
                // builds; with no comma only the start date gets a value and the end date shows no
                // text.
                val period = qualification.liveCardPeriod?.split(",")
                tvStartDate.text = period?.getOrNull(0)
                tvEndDate.text = period?.getOrNull(1)
                // Applies the same visibility rule as the family type picker, so a loaded record
                // hides or shows the residence section just as a fresh choice would.
                layoutResidencePermit.visibility =
                    if (qualification.familyType == "044001") View.GONE else View.VISIBLE
            }
            isNextStepEnabled()
        }
    }

    private fun getQualificationInfo(applyId: String) {
        val data = viewModel.getQualificationInfo(applyId)
        // Observed with viewLifecycleOwner, so the callback stops once the view is destroyed and
        // binding is never touched afterwards.
        data.observe(viewLifecycleOwner) { result ->
            updateUI(result.getOrNull())
            // A failed result leaves id null, so a later submit is sent without "id" and carries
            // only applyId.
            id = result.getOrNull()?.id
        }
    }

    private fun submitQualificationInfo() {
        binding.apply {
            // Kotlin's toString on a null tag yields the text "null", while liveCardType below
            // falls back to an empty string when no residence permit type was picked.
            val familyType = tvFamilyType.tag.toString()
            val cardType = tvIdCardType.tag.toString()
            val maritalStatus = tvMaritalStatus.tag.toString()
            val liveCardType = tvResidencePermitType.tag?.toString() ?: ""
            // The residence fields are always sent even while their section is hidden; the period
            // becomes just "," when both dates are empty.
            val map = mutableMapOf(
                "familyType" to familyType,
                "name" to etFullName.text.toString(),
                "register" to tvDomicilePlace.text.toString(),
                "cardType" to cardType,
                "card" to etIdCardNumber.text.toString(),
                "marriage" to maritalStatus,
                "familyNum" to etFamilySize.text.toString(),
                "liveCardType" to liveCardType,
                "liveCard" to etResidencePermitNumber.text.toString(),
                "liveCardPeriod" to "${tvStartDate.text},${tvEndDate.text}",
            )
            // "id" and "applyId" are added only when present: a new application sends neither, and
            // a modify sends both.
            id?.let { map.put("id", it) }
            applyId?.let { map.put("applyId", it) }
            val data = viewModel.submitQualificationInfo(map)
            // Only success is handled; a failed result leaves the form as it is and shows nothing.
            data.observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    // The returned value becomes the parent's apply_id, and showStep2 runs only if
                    // the parent is a QualificationFragment.
                    parentFragment?.arguments?.putString("apply_id", result.getOrNull())
                    (parentFragment as? QualificationFragment)?.showStep2()
                }
            }
        }
    }

    private fun getDataSet() {
        viewModel.familyTypeLiveData.observe(viewLifecycleOwner) { result ->
            val options = result.getOrNull()?.firstOrNull()?.listCrowCodeInfo ?: listOf()
            familyTypePicker = SimpleOptionsPicker(requireActivity(), options) { item, position ->
                binding.apply {
                    tvFamilyType.text = item.infoName
                    tvFamilyType.tag = item.infoCode
                    // Switching the family type hides or shows the residence section, but values
                    // already typed there stay in the fields and are still submitted.
                    layoutResidencePermit.visibility =
                        if (item.infoCode == "044001") View.GONE else View.VISIBLE
                }
                isNextStepEnabled()
            }
        }
        // Unlike the other sources, this LiveData emits the option list directly, with no result
        // to unwrap.
        viewModel.domicilePlaceLiveData.observe(viewLifecycleOwner) { options ->
            domicilePlacePicker = SimpleOptionsPicker(requireActivity(), options) { item, position ->
                binding.tvDomicilePlace.text = item.infoName
                binding.tvDomicilePlace.tag = item.infoCode
                isNextStepEnabled()
            }
        }
        viewModel.idCardTypeLiveData.observe(viewLifecycleOwner) { result ->
            val options = result.getOrNull()?.firstOrNull()?.listCrowCodeInfo ?: listOf()
            idCardTypePicker = SimpleOptionsPicker(requireActivity(), options) { item, position ->
                binding.tvIdCardType.text = item.infoName
                binding.tvIdCardType.tag = item.infoCode
                isNextStepEnabled()
            }
        }
        viewModel.maritalStatusLiveData.observe(viewLifecycleOwner) { result ->
            val options = result.getOrNull()?.firstOrNull()?.listCrowCodeInfo ?: listOf()
            maritalStatusPicker = SimpleOptionsPicker(requireActivity(), options) { item, position ->
                binding.tvMaritalStatus.text = item.infoName
                binding.tvMaritalStatus.tag = item.infoCode
                isNextStepEnabled()
            }
        }
        viewModel.residencePermitTypeLiveData.observe(viewLifecycleOwner) { result ->
            val options = result.getOrNull()?.firstOrNull()?.listCrowCodeInfo ?: listOf()
            // Picking a residence permit type only matters for the button when the family type
            // code is not "044001", since only the stricter check reads this field.
            residencePermitTypePicker = SimpleOptionsPicker(requireActivity(), options) { item, position ->
                binding.tvResidencePermitType.text = item.infoName
                binding.tvResidencePermitType.tag = item.infoCode
                isNextStepEnabled()
            }
        }
    }
}
