/*
 * Shows one page of the user's bookings as a list, using a BookingViewModel owned by the parent
 * fragment, so type and status come from the parent. The list reloads when type or status changes
 * and when the parent receives the remark result; the empty layout shows when the list is null or
 * empty. Row taps are routed by which child view was hit: cancel loads reasons and shows a picker,
 * delete confirms first, remark navigates, and other taps open a detail screen chosen by type. A
 * successful cancel or delete reloads the list.
 */
package com.obvitra.house.ui.my.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.app.MainActivity
import com.obvitra.house.databinding.FragmentBookingPageBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.my.booking.remark.BookingRemarkFragment
import com.calteza.view.my.booking.IDBooking
import com.obvitra.house.ui.viewmodel.BookingViewModel
import com.obvitra.house.util.SimpleOptionsPicker
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.House

class PageFragment : Fragment() {
    private var _binding: FragmentBookingPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: FragmentBookingPageBinding get() = _binding!!

    /**
     * Scoping to the parent fragment means every page under the same parent shares this instance,
     * so type and status are shared too.
     */
    private val viewModel by viewModels<BookingViewModel>(ownerProducer = {
        requireParentFragment()
    })

    /**
     * Throws if the LiveData has no value yet, so code here assumes the ViewModel has already set
     * it.
     */
    internal val type: String get() = viewModel.type.value!!
    private val status: String get() = viewModel.status.value!!
    private val navController: NavController get() = findNavController()

    /**
     * The adapter passes in the tapped view. Each lookup (view holder, position, booking, id)
     * returns early and silently if missing. NO_POSITION occurs while a row is being removed or
     * re-laid out.
     */
    private val bookingAdapter = BookingAdapter {
        val recyclerView = binding.recyclerView
        val vh = recyclerView.findContainingViewHolder(it)
        vh ?: return@BookingAdapter
        val position = vh.bindingAdapterPosition.takeIf { p -> p != RecyclerView.NO_POSITION }
        position ?: return@BookingAdapter
        val booking: House? = (vh.bindingAdapter as BookingAdapter).currentList[position]
        booking ?: return@BookingAdapter
        val id = booking.id
        id ?: return@BookingAdapter
        // Only VHBooking rows react. Taps outside the named buttons open a house detail for
        // "121001" or the rent detail for "121002"; any other type does nothing.
        when (vh) {
            is VHBooking -> when (it) {
                vh.tvCancelApply -> getReasonList(id)
                vh.tvCancelWatching -> getReasonList(id)
                vh.tvRemark -> BookingRemarkFragment.navigate(
                    navController,
                    type,
                    status,
                    position
                )
                vh.tvDelete -> BookingDialog.show(
                    context
                ) { deleteBooking(id) }
                else -> when (type) {
                    "121001" -> HouseDetailFragment.navigate(
                        navController,
                        booking.houseId,
                        booking.origin
                    )
                    "121002" -> WebRouter.start1228RentDetail(
                        navController,
                        booking.houseId
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the parent because the remark result is delivered under the parent's
        // request key; receiving it triggers a reload.
        parentFragment?.setFragmentResultListener(
            BookingRemarkFragment.requestKey,
            { _, _ -> getBookingList() })
        val recyclerView = binding.recyclerView
        recyclerView.adapter = bookingAdapter
        recyclerView.addItemDecoration(IDBooking())
        binding.tvHouseCenter.setOnClickListener {
            when (type) {
                "121001" -> (activity as? MainActivity)?.selectHouse()
                "121002" -> WebRouter.start1228Rent(navController)
            }
        }
        // LiveData delivers its current value when observation starts, so the first load happens
        // here; the status observer can trigger a second load.
        viewModel.type.observe(viewLifecycleOwner) {
            binding.tvHouseCenter.text = if (type == "121001") "房产中心" else "我要租房"
            getBookingList()
        }
        viewModel.status.observe(viewLifecycleOwner) {
            getBookingList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    internal fun getBookingList() {
        // Each call observes a fresh LiveData tied to the view lifecycle. A failed result yields
        // null, which clears the list and shows the empty layout.
        viewModel.getBookingList(status, type).observe(viewLifecycleOwner) {
            val list = it.getOrNull()
            bookingAdapter.submitList(list)
            binding.layoutEmpty.isVisible = list.isNullOrEmpty()
        }
    }

    private fun getReasonList(id: String) {
        viewModel.getReasonList().observe(viewLifecycleOwner) {
            val list = it.getOrNull()
            list ?: return@observe
            // Choosing a reason cancels the booking with its infoCode, or an empty string if it
            // has none.
            SimpleOptionsPicker(requireActivity(), list) { info: CrowCodeInfo, _ ->
                cancelBooking(id, info.infoCode.orEmpty())
            }.show()
        }
    }

    internal fun cancelBooking(id: String, buyerCancelReason: String) {
        viewModel.cancelBooking(id, buyerCancelReason).observe(viewLifecycleOwner) {
            // Failures are ignored, leaving the list unchanged.
            if (it.isSuccess) {
                ToastUtils.showShort("取消成功")
                getBookingList()
            }
        }
    }

    private fun deleteBooking(id: String) {
        viewModel.deleteBooking(id).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showShort("删除成功")
                getBookingList()
            }
        }
    }
}
