/*
 * Shows one of nine fixed prompt dialogs for the publishing flow. The type and id that pick the
 * prompt travel as string segments of the route. Each navigateToXY helper builds
 * "h_1228_dialog/X/Y". onViewCreated parses both segments back to ints and indexes the nested
 * array, with the row chosen by type and the column by id. The id alone decides what the buttons
 * do: ids 0 and 2 close the dialog, and id 1 posts an empty result under requestKey and opens the
 * property list. The negative button leaves together with the screen underneath.
 */
package com.obvitra.house.ui.publish

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogHPublishBinding

class H1228Dialog : DialogFragment() {

    /**
     * Text for one dialog; a null subTitle or negative hides that view, so only entries with a
     * negative string show a second button.
     */
    data class Model(val title: String, val subTitle: String? = null, val positive: String, val negative: String? = null)

    companion object {

        fun navigateTo00(navController: NavController) {
            navigate(navController, "0", "0")
        }

        fun navigateTo01(navController: NavController) {
            navigate(navController, "0", "1")
        }

        fun navigateTo02(navController: NavController) {
            navigate(navController, "0", "2")
        }

        fun navigateTo10(navController: NavController) {
            navigate(navController, "1", "0")
        }

        fun navigateTo11(navController: NavController) {
            navigate(navController, "1", "1")
        }

        fun navigateTo12(navController: NavController) {
            navigate(navController, "1", "2")
        }

        fun navigateTo20(navController: NavController) {
            navigate(navController, "2", "0")
        }

        fun navigateTo21(navController: NavController) {
            navigate(navController, "2", "1")
        }

        fun navigateTo22(navController: NavController) {
            navigate(navController, "2", "2")
        }

        /**
         * Every helper funnels here, and the digits become the type and id path segments read back
         * as arguments in onViewCreated; for example, navigateTo12 yields h_1228_dialog/1/2, the
         * third entry of the second row.
         */
        private fun navigate(navController: NavController, type: String, id: String) {
            navController.navigate("h_1228_dialog/$type/$id")
        }

        /**
         * Key under which the id-1 positive button posts its result; the bundle is empty, so a
         * listener on this key learns only that the button was pressed.
         */
        val requestKey = H1228Dialog::class.java.name

        // 按 type、id 取对应的弹窗文案
        private val array = arrayOf(
            arrayOf(
                Model(
                    "房源发布技巧",
                    """
                        1.小区：输入关键词后，请选择系统推
                        荐小区，若没有可联系我们的客服帮忙
                        上传。

                        2.地址：准确填写楼栋、单元、门牌
                        号，可以加速房源上架速度。

                        3.期望售价：建议参考同小区相似户型
                        最新成交信息。合理的价格，可以更快
                        出售房源。

                        4.如果您已在反手猴委托，请不要在线
                        上重复委托，可直接到我的房产查看该
                        房源。


                    """.trimIndent(), positive = "确认"
                ),
                Model("客服会在第一时间向您核实\n请保持电话畅通", positive = "好的"),
                Model("内容还未完善，确认离开？", positive = "继续完善", negative = "残忍离开")
            ),
            arrayOf(
                Model("房源发布技巧", "小区：输入关键词后，请选择系统推荐\n小区，若没有可联系我们的客服帮忙上\n传。", positive = "确认"),
                Model("客服会在第一时间向您核实\n请保持电话畅通", positive = "好的"),
                Model("内容还未完善，确认离开？", positive = "继续完善", negative = "残忍离开")
            ),

            arrayOf(
                Model("房源发布技巧", "todo....", positive = "确认"),
                Model("客服会在第一时间向您核实\n请保持电话畅通", positive = "好的"),
                Model("内容还未完善，确认离开？", positive = "继续完善", negative = "残忍离开")
            ),
        )
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * fails checkNotNull with an IllegalStateException.
     */
    private var _binding: DialogHPublishBinding? = null
    private val binding: DialogHPublishBinding
        get() = checkNotNull(_binding)

    /**
     * Looked up on each access rather than cached, so it resolves against the fragment's current
     * host.
     */
    private val navController
        get() = findNavController()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, which passes the resulting theme to FSHDialog, so the
        // translucent no-title style reaches the dialog it builds.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogHPublishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments arrive as strings from the route; if either is missing, the view keeps
        // its layout defaults and no click listener is set. Each value must lie in 0..2 to index
        // the array.
        val type = arguments?.getString("type")?.toInt() ?: return
        val id = arguments?.getString("id")?.toInt() ?: return

        binding.apply {
            // Example: type 0 with id 2 picks the leave-confirmation entry, which has no subtitle
            // but has a negative text, so the subtitle is hidden and both buttons show.
            val model = array[type][id]
            tvTitle.text = model.title
            tvSubTitle.text = model.subTitle
            tvPositive.text = model.positive
            tvNegative.text = model.negative
            tvSubTitle.isVisible = model.subTitle != null
            tvNegative.isVisible = model.negative != null
            tvPositive.setOnClickListener {
                // Branches on id only, so the same column behaves alike in every row.
                when (id) {
                    0, 2 -> navController.popBackStack()
                    1 -> {
                        setFragmentResult(requestKey, bundleOf())
                        // After posting the result, opens the property list with options that pop
                        // up to and including the route of the entry below this dialog and launch
                        // single top, so neither the dialog nor the page beneath stays behind the
                        // list.
                        HPropertyListFragment.navigate(
                            navController, null,
                            navController.previousBackStackEntry!!.destination.route.let {
                                NavOptions.Builder().setPopUpTo(it, true, false)
                                    .setLaunchSingleTop(true).setRestoreState(false).build()
                            }
                        )
                    }
                }
            }
            tvNegative.setOnClickListener {
                // Pops by destination id rather than route; with nothing below the dialog the
                // click does nothing.
                navController.previousBackStackEntry?.destination?.id?.let {
                    // 连同上一页一起返回
                    navController.popBackStack(
                        it,
                        true,
                        saveState = false
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }
}
