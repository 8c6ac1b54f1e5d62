/*
 * Lists the user's own houses. The view model's house list is observed into MyHouseAdapter, and an
 * empty-state text is toggled to match. Every row tap comes back through one listener, which finds
 * the row's house and, depending on the id of the tapped view, either navigates or starts a
 * view-model request. Each request returns LiveData observed with the view lifecycle and acts only
 * on success. The binding exists only between onCreateView and onDestroyView, so the listener and
 * the observers may touch views only while the view is alive.
 */
package com.obvitra.house.ui.my.house

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentMyHouseBinding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.my.house.edit.HouseEditImageCategoryFragment
import com.obvitra.house.ui.my.house.publish.Step1Fragment
import com.obvitra.house.ui.my.house.publish.category.HousePublishCategoryFragment
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class MyHouseFragment : Hilt_MyHouseFragment() {
    private var _binding: FragmentMyHouseBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<HouseResViewModel>()
    private val navController get() = findNavController()
    /**
     * Reads the same "city_id" key that navigate writes into the deep-link query, and falls back
     * to an empty string when the argument is missing.
     */
    private val cityId get() = arguments?.getString("city_id").orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyHouseBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter is built with the fragment, before any binding exists. This works because the
     * listener reads binding only when a click happens.
     */
    private val myHouseAdapter = MyHouseAdapter(View.OnClickListener {
        // Taps on a row with no adapter position, such as one being removed or laid out, are
        // ignored.
        val houseDetailVH = binding.recyclerView.findContainingViewHolder(it)?.takeIf {
            it.bindingAdapterPosition != RecyclerView.NO_POSITION
        } ?: return@OnClickListener
        val position = houseDetailVH.bindingAdapterPosition
        // The house is taken from the list the adapter is currently showing, so the position
        // matches what the user tapped.
        val myHouse = (houseDetailVH.bindingAdapter as MyHouseAdapter).currentList[position]
        // A house without an id ignores every tap.
        val houseId = myHouse.houseId ?: return@OnClickListener
        when (it.id) {
            R.id.layout_house -> {
                // 仅状态为 002004 的房源打开详情
                if(myHouse.state == "002004"){
                    HouseDetailFragment.navigate(navController, myHouse.houseId ,myHouse.origin)
                }
            }
            R.id.tv_view_delegation_agreement -> {
                viewSignFile(houseId)
            }
            R.id.tv_delete -> {
                deleteHouse(houseId)
            }
            R.id.tv_edit -> {
                Step1Fragment.navigate(navController, cityId, houseId)
            }
            R.id.tv_progress -> {
                getHouseProgress(houseId)
            }
            R.id.tv_perfect -> {
                HouseEditImageCategoryFragment.navigate(navController, houseId)
            }
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The top system-bar inset becomes app bar padding and the bottom inset becomes root
            // padding, while the other padding keeps its current values. Re-applying the insets
            // therefore gives the same result each time.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.setPadding(appBarLayout.paddingLeft, systemBars.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, systemBars.bottom)
                insets
            }
            // Lets the toolbar show the title and the up button from the navigation graph.
            toolbar.setupWithNavController(navController)
            ivMore.setOnClickListener {
                HousePublishCategoryFragment.navigate(navController, cityId)
            }

            recyclerView.adapter = myHouseAdapter
        }
        getMyHouseList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getMyHouseList(){
        viewModel.myHouseList.observe(viewLifecycleOwner){
            it.onSuccess {
                myHouseAdapter.submitList(it)
                // The empty text is shown for a null or empty list. Submitting null also clears
                // the adapter.
                binding.tvEmpty.visibility = if(it.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    // 删除房屋
    private fun deleteHouse(houseId: String){
        viewModel.deleteHouse(houseId).observe(viewLifecycleOwner){
            it.onSuccess {
                ToastUtils.showShort("删除成功")
                // Asks for the list again so the deleted house leaves the screen.
                getMyHouseList()
            }
        }
    }

    // 查看房源进度
    private fun getHouseProgress(houseId: String){
        viewModel.getHouseProgress(houseId).observe(viewLifecycleOwner){
            it.onSuccess {
                // The progress id is passed on even when it is null.
                WebRouter.startOrderDetail(navController, it?.id)
            }
        }
    }

    // 查看委托协议
    private fun viewSignFile(houseId: String){
        viewModel.viewSignFile(houseId).observe(viewLifecycleOwner){
            it.onSuccess {
                // Opens the sign file result as the only entry, starting at index 0.
                ZoomHelper.start(requireContext(), listOf(it), 0)
            }
        }
    }

    companion object{
        /**
         * Builds the deep link from the route resource plus an encoded query. For example, cityId
         * "3101" gives the query city_id=3101, with the value left unescaped. Navigation happens
         * only if the graph declares a matching deep link; otherwise the call does nothing.
         */
        fun navigate(navController: NavController, cityId: String?){
            val query = "city_id=$cityId"
            val route = navController.context.resources.getString(R.string.route_user_house_list)
            val uri = Uri.parse(NavDestination.createRoute(route)).buildUpon().encodedQuery(query).build()
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, navOptions, null)
            }
        }
    }
}
