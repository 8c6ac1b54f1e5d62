package com.calteza.view.my.booking.invalid;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.common.picker.OptionsPickerHelper;
import com.calteza.model.bean.response.BookingBean;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.my.booking.BookingAdapter;
import com.calteza.view.my.booking.BookingFragment;
import com.calteza.view.my.booking.DialogBooking;
import com.calteza.view.my.booking.FormCommitFragment;
import com.calteza.view.my.booking.IDBooking;
import com.calteza.view.my.booking.ModelBooking;
import com.calteza.view.my.booking.VHBooking;
import com.calteza.view.my.booking.VHBookingOwner;
import com.calteza.view.my.booking.VHSelection;
import com.calteza.viewmodel.BookingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核中。
 */
public class ApplyingFragment extends Fragment implements View.OnClickListener {

    public static ApplyingFragment newInstance() {
        Bundle arguments = new Bundle();
        ApplyingFragment fragment = new ApplyingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private BookingViewModel viewModel;
    private RecyclerView recyclerView;
    private BookingAdapter applyingAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        applyingAdapter = new BookingAdapter(this);
        recyclerView.setAdapter(applyingAdapter);
        recyclerView.addItemDecoration(new IDBooking());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requireActivity();
        viewModel = new ViewModelProvider(this).get(BookingViewModel.class);

        viewModel.observeHistoryReserve(this, new Observer<BookingBean>() {
            @Override
            public void onChanged(BookingBean bookingBean) {
                if (null == bookingBean) return;
                List<BookingBean.Booking> booking_list = bookingBean.data;
                if (null != booking_list && !booking_list.isEmpty()) {
                    List<ModelBooking> dataSet = new ArrayList<>();
                    for (int i = 0; i < booking_list.size(); i++) {
                        BookingBean.Booking booking = booking_list.get(i);
                        // 条目
                        ModelBooking modelBooking = new ModelBooking();
                        modelBooking.viewType = 1;
                        modelBooking.expandable = i == 0;
                        modelBooking.booking = booking;
                        dataSet.add(modelBooking);
                        // 嵌套
                        List<HouseBean> houseList = booking.houseList;
                        if (null == houseList || houseList.isEmpty()) continue;
                        List<ModelBooking> submodels = new ArrayList<>();
                        for (HouseBean houseBean : houseList) {
                            ModelBooking submodel = new ModelBooking();
                            submodel.viewType = "1".equals(houseBean.isSelf)
                                    ? 2
                                    : 3;
                            submodel.houseBean = houseBean;
                            submodels.add(submodel);
                        }
                        modelBooking.subList = submodels;
                        // 默认展开
                        if (i == 0) dataSet.addAll(submodels);
                    }
                    applyingAdapter.dataSet.clear();
                    applyingAdapter.dataSet.addAll(dataSet);
                    applyingAdapter.notifyDataSetChanged();
                }
            }
        });

        // 刷新
        viewModel.observeRefuseReserve(this, new Observer<String>() { @Override public void onChanged(String s) { viewModel.historyReserve("047001"); } });
        viewModel.observeAgreeReserve(this, new Observer<String>() { @Override public void onChanged(String s) { viewModel.historyReserve("047001"); } });
        viewModel.observeCancelReserve(this, new Observer<String>() { @Override public void onChanged(String s) { viewModel.historyReserve("047001"); } });
        viewModel.observeDelete(this, new Observer<String>() { @Override public void onChanged(String s) { viewModel.historyReserve("047001"); } });
        // 刷新
        viewModel.observeCancelReserve(this, new Observer<String>() { @Override public void onChanged(String s) { viewModel.historyReserve("047002"); } });

        // 初始化
        viewModel.historyReserve("047001");
    }

    @Override
    public void onClick(View view) {
        BookingFragment bookingFragment = (BookingFragment) getParentFragment();
        if (null == bookingFragment) return;

        List dataSet = applyingAdapter.dataSet;
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.ViewHolder containingViewHolder = recyclerView.findContainingViewHolder(view);
        if (null == containingViewHolder) return;
        int position = containingViewHolder.getBindingAdapterPosition();
        if (RecyclerView.NO_POSITION == position) return;
        ModelBooking model = (ModelBooking) dataSet.get(position);
        if (containingViewHolder instanceof VHSelection) {
            // 展开/关闭
            VHSelection holder = (VHSelection) containingViewHolder;
            List<ModelBooking> subDataSet = model.subList;
            if (model.expandable) dataSet.removeAll(subDataSet);
            else dataSet.addAll(position + 1, subDataSet);
            model.expandable = !model.expandable;
            applyingAdapter.notifyDataSetChanged();
        } else if (containingViewHolder instanceof VHBookingOwner) {
            // 电话/拒绝理由/同意
            VHBookingOwner holder = (VHBookingOwner) containingViewHolder;
            if (holder.tv_call == view) {

            } else if (holder.tv_applying_refuse == view) {
                OptionsPickerHelper<CrowCodeBean> pickerHelper = new OptionsPickerHelper<>(view, bookingFragment.info3062, new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override public void onOptionsSelect(CrowCodeBean bean, CrowCodeBean bean2, CrowCodeBean bean3, View v) {
                        viewModel.refuseReserve(model.houseBean.id, bean.infoCode);
                    }
                });
                pickerHelper.show();
            } else if (holder.tv_applying_agree == view) {
                viewModel.agreeReserve(model.houseBean.id);
            } else {

            }
        } else if (containingViewHolder instanceof VHBooking) {
            // 取消/删除/重新申请
            VHBooking holder = (VHBooking) containingViewHolder;
            if (holder.tv_applying_cancel == view) {
                OptionsPickerHelper<CrowCodeBean> pickerHelper = new OptionsPickerHelper<>(view, bookingFragment.info3063, new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override public void onOptionsSelect(CrowCodeBean bean, CrowCodeBean bean2, CrowCodeBean bean3, View v) {
                        viewModel.cancelReserve(model.houseBean.id, bean.infoCode);
                    }
                });
                pickerHelper.show();
            } else if (holder.tv_refused_delete == view || holder.tv_overtime_delete == view) {
                DialogBooking.show(view.getContext(), new View.OnClickListener() {
                    @Override public void onClick(View v) { viewModel.delete(model.houseBean.id); }
                });
            } else if (holder.tv_refused_reapply == view || holder.tv_overtime_reapply == view) {
                HouseBean houseBean = model.houseBean;
                FormCommitFragment.start(view.getContext(), houseBean.houseId);
            } else {

            }
        }
    }
}
