/*
 * Shows a full-screen translucent dialog for one of four listing actions, chosen by an integer
 * index that arrives as a string argument. The index picks a Model from array for the title and
 * button texts, and it decides which sections are visible. For indexes 2 and 3 the user must pick
 * one of two reasons before confirming. The negative button checks the input, puts the index and
 * any reason into a bundle, publishes it under requestKey with setFragmentResult and pops the back
 * stack. The positive button only pops, so the caller gets no result.
 */
package com.obvitra.house.ui.publish

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogHStateBinding

class HStateDialog : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws if it is read outside
     * that window.
     */
    private var _binding: DialogHStateBinding? = null
    private val binding get() = _binding!!

    private val navController get() = findNavController()

    /**
     * Parsed on each read from the "index" argument string; null when there are no arguments or no
     * such key, and a non-numeric string makes toInt throw.
     */
    private val index: Int?
        get() {
            val string = arguments?.getString("index")
            return string?.toInt()
        }

    /**
     * DialogFragment calls onCreate before onCreateDialog, so theme already reflects the setStyle
     * call made there.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        FSHDialog(requireContext(), theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; DialogFragment places the root view in the
        // dialog itself.
        _binding = DialogHStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (index ?: return).also { index ->
            binding.apply {
                // The index must lie in 0..3, the bounds of array; the same index drives every
                // visibility and text choice below.
                val model = array[index]
                tvTitle.text = model.title
                tvPositive.text = model.positive
                tvNegative.text = model.negative

                // The modify section shows only for index 1, and the reason group only for indexes
                // 2 and 3 (sale and rent).
                layoutModify.visibility = if (index == 1) View.VISIBLE else View.GONE
                groupOffShelf.visibility = if ((index == 2 || index == 3)) View.VISIBLE else View.GONE
                tvNegative.visibility = if (model.negative == null) View.GONE else View.VISIBLE

                // Index 2 pairs the sale label with the 万 unit and index 3 pairs the rent label
                // with the 元 unit; these units match the ones appended to the reason strings built
                // below.
                if (index == 1) {
                    tvNegative.setBackgroundResource(R.drawable.shape_1228_1_stroke)
                } else if (index == 2) {
                    tvOffShelf.text = "暂不出售"
                    tvPriceUnit.text = "万"
                } else if (index == 3) {
                    tvOffShelf.text = "暂不出租"
                    tvPriceUnit.text = "元"
                }
                // The two reason layouts act as a radio pair: tapping one selects it and clears
                // the other, and tapping the one already selected does nothing; the code sets no
                // initial selection.
                layoutFinal.setOnClickListener {
                    if (layoutFinal.isSelected) return@setOnClickListener
                    layoutFinal.isSelected = true
                    layoutOffShelf.isSelected = !layoutFinal.isSelected
                }
                layoutOffShelf.setOnClickListener {
                    if (layoutOffShelf.isSelected) return@setOnClickListener
                    layoutOffShelf.isSelected = true
                    layoutFinal.isSelected = !layoutOffShelf.isSelected
                }

                // The negative button carries the confirming action and delivers the result.
                tvNegative.setOnClickListener {
                    // Only sale and rent are checked: a reason must be chosen, and the deal-price
                    // option also needs a non-empty etFinalPrice; on failure a toast shows and
                    // nothing is sent.
                    if (index == 2 || index == 3) {
                        if (!layoutFinal.isSelected && !layoutOffShelf.isSelected) {
                            ToastUtils.showShort("请选择房源不上架原因")
                            return@setOnClickListener
                        } else if (layoutFinal.isSelected && etFinalPrice.length() <= 0) {
                            ToastUtils.showShort("请输入成交价")
                            return@setOnClickListener
                        }
                    }

                    // The bundle always carries the index; only indexes 2 and 3 add a "reason"
                    // string.
                    val bundle = bundleOf("index" to this@HStateDialog.index)
                    // The reason is either a fixed prefix with the typed price and unit, so
                    // entering 150 gives the prefix, then 150, then 万, or the plain off-shelf
                    // text.
                    if (index == 2) {
                        bundle.putString(
                            "reason",
                            if (layoutFinal.isSelected) "已成交成交价${etFinalPrice.text}万" else if (layoutOffShelf.isSelected) "暂不出售" else ""
                        )
                    }
                    if (index == 3) {
                        bundle.putString(
                            "reason",
                            if (layoutFinal.isSelected) "已成交成交价${etFinalPrice.text}元" else if (layoutOffShelf.isSelected) "暂不出租" else ""
                        )
                    }

                    // The result is set before popping so that a listener registered under
                    // requestKey receives it.
                    setFragmentResult(requestKey, bundle)
                    navController.popBackStack()
                }
                tvPositive.setOnClickListener {
                    navController.popBackStack()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view tree alive.
        _binding = null
    }

    /**
     * This dialog reads only title, positive and negative; a null negative hides that button.
     */
    data class Model(
        val title: String,
        val name: String? = null,
        val nameCode: String? = null,
        val no: String? = null,
        val positive: String,
        val negative: String? = null
    )

    companion object {
        /**
         * The position in this array is the index code: 0 remove, 1 modify, 2 sale, 3 rent,
         * matching the navigate helpers below.
         */
        private val array = arrayOf(
            Model("确认移除？", positive = "再想想", negative = "确认"),
            Model("修改信息", positive = "保存", negative = "取消"),
            Model("暂不出售原因", positive = "再想想", negative = "确认"),
            Model("暂不出租原因", positive = "再想想", negative = "确认"),
        )
        /**
         * The class name serves as the key that both the caller and this dialog use for the
         * fragment result.
         */
        val requestKey: String = HStateDialog::class.java.name
        fun navigateToRemove(navController: NavController) = navigate(navController, "0")
        private fun navigateToModify(navController: NavController) = navigate(navController, "1")
        fun navigateToSale(navController: NavController) = navigate(navController, "2")
        fun navigateToRent(navController: NavController) = navigate(navController, "3")
        /**
         * Puts the index into the route as a path segment, for example type "2" gives
         * "h_1228_h_state_dialog/2".
         */
        private fun navigate(navController: NavController, type: String) =
            navController.navigate("h_1228_h_state_dialog/$type")
    }
}
