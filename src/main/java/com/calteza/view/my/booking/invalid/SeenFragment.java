/*
 * Shows one list of bookings in a RecyclerView built in code, loaded from BookingViewModel with a
 * fixed code and loaded again after every delete. Each booking becomes a header row followed by
 * its houses as child rows, and only the first booking starts expanded. The adapter's dataSet is
 * one flat list shared by two parts. The observer rebuilds it, and onClick edits it in place to
 * expand or collapse a booking. From a house row, onClick can also open a delete confirmation or
 * the remarks screen. onCreateView must run before onActivityCreated, because both use the adapter
 * and the RecyclerView.
 */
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

import com.calteza.model.bean.response.BookingBean;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.my.booking.BookingAdapter;
import com.calteza.view.my.booking.BookingFragment;
import com.calteza.view.my.booking.DialogBooking;
import com.calteza.view.my.booking.IDBooking;
import com.calteza.view.my.booking.ModelBooking;
import com.calteza.view.my.booking.RemarksFragment;
import com.calteza.view.my.booking.VHBooking;
import com.calteza.view.my.booking.VHBookingOwner;
import com.calteza.view.my.booking.VHSelection;
import com.calteza.viewmodel.BookingViewModel;

import java.util.ArrayList;
import java.util.List;

public class SeenFragment extends Fragment implements View.OnClickListener {

    /**
     * The Bundle is empty, so the fragment takes no arguments.
     */
    public static SeenFragment newInstance() {
        Bundle arguments = new Bundle();
        SeenFragment fragment = new SeenFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private BookingViewModel viewModel;
    private RecyclerView recyclerView;
    /**
     * Built with this fragment as its argument, and onClick looks up rows in its dataSet by
     * adapter position.
     */
    private BookingAdapter seenAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole view is a single RecyclerView that fills its parent, and neither inflater nor
        // container is used.
        Context context = requireContext();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        seenAdapter = new BookingAdapter(this);
        recyclerView.setAdapter(seenAdapter);
        recyclerView.addItemDecoration(new IDBooking());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requireActivity();
        // Passing the fragment scopes the ViewModel to this fragment, so its LiveData is not
        // shared with the parent or sibling fragments.
        viewModel = new ViewModelProvider(this).get(BookingViewModel.class);

        viewModel.observeHistoryReserve(this, new Observer<BookingBean>() {
            @Override
            public void onChanged(BookingBean bookingBean) {
                if (null == bookingBean) return;
                List<BookingBean.Booking> booking_list = bookingBean.data;
                // A null list leaves the current rows as they are. An empty list still clears
                // them, because the loop adds nothing and the refill below empties the adapter.
                if (null != booking_list) {
                    List<ModelBooking> dataSet = new ArrayList<>();
                    for (int i = 0; i < booking_list.size(); i++) {
                        BookingBean.Booking booking = booking_list.get(i);
                        // 条目
                        ModelBooking modelBooking = new ModelBooking();
                        modelBooking.viewType = 1;
                        // Only the first booking starts expanded. For example, bookings A with two
                        // houses and B with one give the rows A, A1, A2, B.
                        modelBooking.expandable = i == 0;
                        modelBooking.booking = booking;
                        dataSet.add(modelBooking);
                        // 嵌套
                        List<HouseBean> houseList = booking.houseList;
                        // A booking without houses is added as a header only, and no subList is
                        // assigned to it here.
                        if (null == houseList || houseList.isEmpty()) continue;
                        List<ModelBooking> submodels = new ArrayList<>();
                        for (HouseBean houseBean : houseList) {
                            ModelBooking submodel = new ModelBooking();
                            // A child row is type 2 when isSelf is the string "1", and type 3 for
                            // any other value, including null.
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
                    // Refills the existing list instead of replacing it, because onClick reads
                    // seenAdapter.dataSet directly.
                    seenAdapter.dataSet.clear();
                    seenAdapter.dataSet.addAll(dataSet);
                    seenAdapter.notifyDataSetChanged();
                }
            }
        });

        // 删除
        viewModel.observeDelete(this, new Observer<String>() { @Override public void onChanged(String s) { viewModel.historyReserve("047003"); } });
        // An observer is registered for add-comment results but does nothing with them, so the
        // list is not reloaded after a remark is added.
        viewModel.observeAddComment(this, new Observer<String>() { @Override public void onChanged(String s) { } });

        // 初始化
        viewModel.historyReserve("047003");
    }

    /** 展开、收起，删除，备注。 */
    @Override public void onClick(View view) {
        // Clicks do nothing unless the fragment is hosted inside a BookingFragment.
        BookingFragment bookingFragment = (BookingFragment) getParentFragment();
        if (null == bookingFragment) return;

        List dataSet = seenAdapter.dataSet;
        RecyclerView recyclerView = this.recyclerView;
        // Maps the clicked child view back to its row, so one listener serves every button in
        // every row.
        RecyclerView.ViewHolder containingViewHolder = recyclerView.findContainingViewHolder(view);
        if (null == containingViewHolder) return;
        int position = containingViewHolder.getBindingAdapterPosition();
        // NO_POSITION is returned while the adapter is being updated, and the click is dropped
        // then.
        if (RecyclerView.NO_POSITION == position) return;
        ModelBooking model = (ModelBooking) dataSet.get(position);
        if (containingViewHolder instanceof VHSelection) {
            // 展开/关闭
            VHSelection holder = (VHSelection) containingViewHolder;
            List<ModelBooking> subDataSet = model.subList;
            // Collapse removes the children by equality, and expand puts them directly after the
            // header. For example, a header at 3 with two children fills positions 4 and 5.
            if (model.expandable) dataSet.removeAll(subDataSet);
            else dataSet.addAll(position + 1, subDataSet);
            // The flag is flipped after the list changes, so it always matches whether the
            // children are visible.
            model.expandable = !model.expandable;
            seenAdapter.notifyDataSetChanged();
        } else if (containingViewHolder instanceof VHBookingOwner) {
            // 电话/删除
            VHBookingOwner holder = (VHBookingOwner) containingViewHolder;
            if (holder.tv_call == view) {

            } else if (holder.tv_seen_delete == view) {
                // The delete runs only when the dialog's listener fires. The delete observer then
                // reloads the list, which resets expansion to the first booking only.
                DialogBooking.show(view.getContext(), new View.OnClickListener() {
                    @Override public void onClick(View v) { viewModel.delete(model.houseBean.id); }
                });
            } else {

            }
        } else if (containingViewHolder instanceof VHBooking) {
            // 删除/备注
            VHBooking holder = (VHBooking) containingViewHolder;
            // Which action runs depends on which view in the row was clicked. Any other view in
            // the row does nothing.
            if (holder.tv_seen_delete == view) {
                DialogBooking.show(view.getContext(), new View.OnClickListener() {
                    @Override public void onClick(View v) { viewModel.delete(model.houseBean.id); }
                });
            } else if (holder.tv_seen_remark == view) {
                HouseBean houseBean = model.houseBean;
                // Passes the house's id and houseId as separate values, together with mainTitle
                // for the remarks screen.
                RemarksFragment.start(view.getContext(), houseBean.id, houseBean.houseId, houseBean.mainTitle);
            } else {

            }
        }
    }
}
