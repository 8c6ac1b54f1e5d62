/*
 * A form screen for adding or editing one family member. It collects a full name, domicile place,
 * ID card number, relation and ID card type, and uses pickers for the last three. The companion's
 * navigate overloads open the screen either by deep link or by destination id, and arguments
 * pre-fill the form. The pickers are built once the view model's LiveData emits. On confirm, the
 * values go back as a fragment result under requestKey, and the screen pops itself off the back
 * stack.
 */
package com.obvitra.house.ui.home.qualification

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentQualificationFamilyAddBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.QualificationViewModel
import com.obvitra.house.util.SimpleOptionsPicker
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class FamilyAddFragment : Hilt_FamilyAddFragment() {

    companion object {
        /**
         * The key is the class's fully qualified name, so any listener for this screen's result
         * must register with this same value.
         */
        val requestKey: String = FamilyAddFragment::class.java.name

        fun navigate(
            navController: NavController,
            id: String? = null,
            applyId: String? = null,
            name: String? = null,
            register: String? = null,
            card: String? = null,
            relation: String? = null,
            cardType: String? = null,
            relationStr: String? = null,
            cardTypeStr: String? = null,
            position: Int = -1,
        ) {
            // Unset parameters become empty values in the query
            val uri = "id=${Uri.encode(id)}&applyId=${Uri.encode(applyId)}&name=${Uri.encode(name)}&register=${Uri.encode(register)}&card=${Uri.encode(card)}&relation=${Uri.encode(relation)}&cardType=${Uri.encode(cardType)}&relationStr=${Uri.encode(relationStr)}&cardTypeStr=${Uri.encode(cardTypeStr)}&position=$position"
                .replace("null", "")
                .let { query ->
                    val route = navController.context.resources.getString(R.string.route_qualification_family_add)
                    // createRoute turns the route string resource into a deep-link URI.
                    // encodedQuery then sets the query as given, because each value was already
                    // escaped with Uri.encode and would otherwise be encoded twice.
                    val uri = Uri.parse(NavDestination.createRoute(route))
                    uri.buildUpon().encodedQuery(query).build()
                }
            // If the graph has no deep link matching this URI, the call returns without navigating
            // and gives no error.
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(
                    deepLink = uri,
                    navOptions = getNavOptions(),
                    navigatorExtras = null,
                )
            }
        }

        /**
         * Navigates by destination id with a ready-made bundle; the bundle's keys must match the
         * ones onViewCreated reads.
         */
        fun navigate(
            navController: NavController,
            args: Bundle? = null,
        ) {
            navController.navigate(
                resId = R.id.family_add_fragment,
                args = args,
                navOptions = getNavOptions(),
                navigatorExtras = null,
            )
        }
    }

    private var _binding: FragmentQualificationFamilyAddBinding? = null
    /**
     * Non-null access is valid only between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!
    private val navController get() = findNavController()
    private val viewModel by viewModels<QualificationViewModel>()

    /**
     * Each picker stays null until its LiveData first emits, so tapping its row before then does
     * nothing.
     */
    private var relationPicker: SimpleOptionsPicker? = null
    private var domicilePlacePicker: SimpleOptionsPicker? = null
    private var idCardTypePicker: SimpleOptionsPicker? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentQualificationFamilyAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The top system-bar inset pads the app bar and the bottom inset pads the root. The
            // insets are returned unconsumed, so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets ->
                val windowIns = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.updatePadding(top = windowIns.top)
                root.updatePadding(bottom = windowIns.bottom)
                return@setOnApplyWindowInsetsListener insets
            }
            toolbar.setupWithNavController(navController)
            // Every edit to the name or ID number re-checks whether the confirm button may be
            // enabled.
            etFullName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun afterTextChanged(p0: Editable?) {
                    isAddEnabled()
                }
            })
            etIdCardNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun afterTextChanged(p0: Editable?) {
                    isAddEnabled()
                }
            })
            layoutRelation.setOnClickListener {
                relationPicker?.show()
            }
            layoutDomicilePlace.setOnClickListener {
                domicilePlacePicker?.show()
            }
            layoutIdCardType.setOnClickListener {
                idCardTypePicker?.show()
            }
            tvConfirm.setOnClickListener {
                val name = etFullName.text.toString()
                val register = tvDomicilePlace.text.toString()
                val card = etIdCardNumber.text.toString()
                // Relation and card type are sent as the codes stored in the views' tags, while
                // their display text is sent separately as relationStr and cardTypeStr.
                val relation = tvRelation.tag.toString()
                val cardType = tvIdCardType.tag.toString()
                val relationStr = tvRelation.text.toString()
                val cardTypeStr = tvIdCardType.text.toString()
                // id, applyId and position are copied unchanged from the arguments, so the result
                // carries the same identifiers the screen was opened with.
                bundleOf(
                    "id" to arguments?.getString("id"),
                    "applyId" to arguments?.getString("applyId"),
                    "name" to name,
                    "register" to register,
                    "card" to card,
                    "relation" to relation,
                    "cardType" to cardType,
                    "relationStr" to relationStr,
                    "cardTypeStr" to cardTypeStr,
                    "position" to arguments?.getString("position"),
                ).run {
                    setFragmentResult(requestKey, this)
                }
                // The result is set before popping, so the previous screen can receive it once it
                // is back in the started state.
                navController.popBackStack()
            }

            // Pre-fills the form from the arguments. setText fires the text watchers, but the tags
            // are set afterwards, so isAddEnabled is called again at the end to include them.
            arguments?.let { arg ->
                etFullName.setText(arg.getString("name"))
                tvDomicilePlace.setText(arg.getString("register"))
                etIdCardNumber.setText(arg.getString("card"))
                tvRelation.tag = arg.getString("relation")
                tvIdCardType.tag = arg.getString("cardType")
                tvRelation.text = arg.getString("relationStr")
                tvIdCardType.text = arg.getString("cardTypeStr")
                isAddEnabled()
            }
            // A position of -1, the default in navigate, titles the screen as adding a member, and
            // any other number titles it as editing one. A missing or non-numeric position leaves
            // the toolbar title as it is.
            arguments?.getString("position")?.toIntOrNull()?.let { position ->
                toolbar.title = if (position == -1) "新增成员" else "修改成员"
            }

            requestDataSet()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no views after its view is destroyed.
        _binding = null
    }

    /**
     * The button is enabled only when all five fields show non-empty text and both the relation
     * and card-type tags are non-null. The domicile place's tag is not checked.
     */
    private fun isAddEnabled() {
        binding.run {
            tvConfirm.isEnabled =
                etFullName.length() > 0 &&
                        tvDomicilePlace.length() > 0 &&
                        etIdCardNumber.length() > 0 &&
                        tvRelation.length() > 0 &&
                        tvIdCardType.length() > 0 &&
                        tvRelation.tag != null &&
                        tvIdCardType.tag != null
        }
    }

    private fun requestDataSet() {
        // The observer is tied to the view lifecycle, and each emission replaces the picker. Only
        // the first element's listCrowCodeInfo is offered, and a failed Result or an empty list
        // yields a picker with no options.
        viewModel.relationLiveData.observe(viewLifecycleOwner) { result ->
            relationPicker = SimpleOptionsPicker(
                requireActivity(),
                result.getOrNull()?.firstOrNull()?.listCrowCodeInfo ?: listOf()
            ) { item, _ ->
                binding.tvRelation.text = item.infoName
                // The tag holds the selected item's code and the text holds its name; confirm
                // reads both.
                binding.tvRelation.tag = item.infoCode
                isAddEnabled()
            }
        }
        // Domicile options arrive as a plain list, with no Result wrapper.
        viewModel.domicilePlaceLiveData.observe(viewLifecycleOwner) { list ->
            domicilePlacePicker = SimpleOptionsPicker(requireActivity(), list) { item, _ ->
                binding.tvDomicilePlace.text = item.infoName
                // The code is stored here, but confirm sends only the domicile text as register.
                binding.tvDomicilePlace.tag = item.infoCode
                isAddEnabled()
            }
        }
        // Built the same way as the relation picker, from the first element's listCrowCodeInfo,
        // with an empty list on failure.
        viewModel.idCardTypeLiveData.observe(viewLifecycleOwner) { result ->
            idCardTypePicker = SimpleOptionsPicker(
                requireActivity(),
                result.getOrNull()?.firstOrNull()?.listCrowCodeInfo ?: listOf()
            ) { item, _ ->
                binding.tvIdCardType.text = item.infoName
                // The code goes into the tag for confirm to send as cardType.
                binding.tvIdCardType.tag = item.infoCode
                isAddEnabled()
            }
        }

    }
}
