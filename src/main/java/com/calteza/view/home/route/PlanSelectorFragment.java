/*
 * Lets the user pick up to three houses from their booking history and opens RoutePlanActivity
 * with those houses' coordinates and community names. onActivityCreated flattens the
 * BookingViewModel history into one list of ModelBooking rows: a section row per booking, followed
 * by that booking's houses whose isSelf is not "1". Only the first booking is expanded when the
 * data loads. Section rows and house checkboxes share this fragment as their click listener, and
 * onClick expands or collapses a section by inserting or removing its subList in the adapter's
 * list, or toggles a house's selected flag. The start button reads that same list, so only
 * selected houses that are currently listed count.
 */
package com.calteza.view.home.route;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calteza.common.activity.UIController;
import com.calteza.map.route.RoutePlanActivity;
import com.calteza.model.bean.response.BookingBean;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;
import com.calteza.view.my.booking.ModelBooking;
import com.calteza.view.my.booking.VHSelection;
import com.calteza.view.my.house.VHOther;
import com.calteza.viewmodel.BookingViewModel;

import java.util.ArrayList;
import java.util.List;

public class PlanSelectorFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recycler_view;
    private PlanAdapter adapter;
    private View tv_start_plan;
    private BookingViewModel bookingViewModel;

    /**
     * Opens this fragment through UIController with no arguments and a fixed screen title.
     */
    public static void start(Context context) {
        UIController.push(context, null, PlanSelectorFragment.class, "行程规划");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plan_selector, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_view = view.findViewById(R.id.recycler_view);
        tv_start_plan = view.findViewById(R.id.tv_start_plan);
        tv_start_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // Only rows currently in the adapter list are checked; houses of a collapsed
                // section are not in it, so their selection is ignored until that section is
                // expanded again.
                List<ModelBooking> dataSet = adapter.dataSet;
                int selectedCount = 0;
                for (int i = 0; i < dataSet.size(); i++) {
                    ModelBooking modelBooking = dataSet.get(i);
                    // Section rows are created with selected false and onClick never toggles it
                    // for them, so this test counts only ticked house rows.
                    if (!modelBooking.expandable && modelBooking.selected) {
                        selectedCount++;
                    }
                }
                if (0 == selectedCount) {
                    ToastUtils.showShort("请选择房源");
                    return;
                }

                // Example: with four house rows ticked the count is 4, a toast is shown and the
                // route screen is not opened; one to three ticked rows pass through.
                if (selectedCount > 3) {
                    ToastUtils.showShort("最多选择3套");
                    return;
                }

                // This second pass collects the same rows in list order, so index i of each array
                // below refers to the same house.
                List<ModelBooking> checkedHouses = new ArrayList<>();
                for (int i = 0; i < dataSet.size(); i++) {
                    ModelBooking modelBooking = dataSet.get(i);
                    if (!modelBooking.expandable && modelBooking.selected) {
                        checkedHouses.add(modelBooking);
                    }
                }
                double[] dimensions = new double[checkedHouses.size()];
                double[] longitudes = new double[checkedHouses.size()];
                String[] names = new String[checkedHouses.size()];
                for (int i = 0; i < checkedHouses.size(); i++) {
                    ModelBooking modelBooking = checkedHouses.get(i);
                    String dimension = modelBooking.houseBean.dimension;
                    String longitude = modelBooking.houseBean.longitude;
                    String communityName = modelBooking.houseBean.communityName;
                    // A null or empty coordinate string becomes 0, while any other non-numeric
                    // text makes Double.parseDouble throw NumberFormatException.
                    dimensions[i] = TextUtils.isEmpty(dimension) ? 0 : Double.parseDouble(dimension);
                    longitudes[i] = TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
                    names[i] = communityName;
                }
                RoutePlanActivity.start(context,dimensions,longitudes,names);
            }
        });
        // Created before any data arrives, so the observer later fills adapter.dataSet; this
        // fragment is passed as the listener for section rows and house checkboxes.
        adapter = new PlanAdapter(this);
        recycler_view.setAdapter(adapter);
        // An instance initializer of an anonymous GradientDrawable gives the button a rounded
        // rectangle with a 5 dp radius and a solid opaque fill.
        tv_start_plan.setBackground(new GradientDrawable() {
            {
                setCornerRadius(SizeUtils.dp2px(5));
                setColor(0xFF00C7C4);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the booking data is not shared with other fragments of the
        // activity.
        bookingViewModel = new ViewModelProvider(this).get(BookingViewModel.class);
        bookingViewModel.observeHistoryReserve(this, new Observer<BookingBean>() {
            @Override
            public void onChanged(@Nullable BookingBean bookingBean) {
                if (null == bookingBean) {
                    return;
                }
                List<BookingBean.Booking> dataList = bookingBean.data;
                if (null == dataList || dataList.isEmpty()) {
                    return;
                }
                // Example: bookings A (non-self houses a1, a2) and B (house b1) give [A, a1, a2,
                // B]; A starts expanded so its houses follow it, while b1 is kept only in
                // B.subList.
                List<ModelBooking> dataSet = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    BookingBean.Booking booking = dataList.get(i);
                    ModelBooking modelBooking = new ModelBooking();
                    modelBooking.viewType = VIEW_TYPE_SELECTION;
                    modelBooking.expandable = 0 == i;
                    modelBooking.booking = booking;
                    modelBooking.selected = false;
                    dataSet.add(modelBooking);

                    List<HouseBean> houseList = booking.houseList;
                    if (null != houseList && !houseList.isEmpty()) {
                        List<ModelBooking> subList = new ArrayList<>();
                        for (HouseBean h : houseList) {
                            ModelBooking modelHouse = new ModelBooking();
                            // Houses with isSelf "1" are dropped here, so they never appear and
                            // can never be selected.
                            boolean isSelf = "1".equals(h.isSelf);
                            if (!isSelf) {
                                // Every house row gets VIEW_TYPE_CELL_2, which is the type whose
                                // checkbox is wired to onClick.
                                modelHouse.viewType = VIEW_TYPE_CELL_2;
                                modelHouse.houseBean = h;
                                modelHouse.selected = false;
                                subList.add(modelHouse);
                            }
                        }
                        // Left unset when the booking has no houses.
                        modelBooking.subList = subList;
                        if (0 == i) {
                            dataSet.addAll(subList);
                        }
                    }
                }
                // Replaces the whole list, so any expansion and selection state from an earlier
                // emission is discarded.
                adapter.dataSet.clear();
                adapter.dataSet.addAll(dataSet);
                adapter.notifyDataSetChanged();
            }
        });
        // The request is made with a fixed code argument, after the observer is registered.
        bookingViewModel.historyReserve("047002");
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Maps the clicked view, either a whole section row or a house checkbox, to its holder, so
        // one listener serves both kinds of row.
        RecyclerView.ViewHolder holder = recycler_view.findContainingViewHolder(v);
        if (null == holder) {
            return;
        }
        List<ModelBooking> dataSet = adapter.dataSet;
        int adapterPosition = holder.getBindingAdapterPosition();
        if (-1 == adapterPosition) {
            return;
        }
        if (holder instanceof VHSelection) {
            VHSelection vhSelection = (VHSelection) holder;
            ModelBooking modelBooking = dataSet.get(adapterPosition);
            List<ModelBooking> subList = modelBooking.subList;
            if (modelBooking.expandable) {
                // Collapsing removes the section's house rows; their ModelBooking objects keep
                // their selected flags, so a later expand shows the same ticks.
                dataSet.removeAll(subList);
            } else {
                // Expanding inserts the stored rows right after the section. Example: in [A, a1,
                // a2, B], clicking B at position 3 inserts b1 at position 4.
                dataSet.addAll(adapterPosition + 1, subList);
            }
            modelBooking.expandable = !modelBooking.expandable;
            // A full refresh is used because both the number of rows and their positions change.
            adapter.notifyDataSetChanged();
        } else if (holder instanceof VHPlan) {
            VHPlan vhPlan = (VHPlan) holder;
            ModelBooking modelPlan = dataSet.get(adapterPosition);
            // Only the checkbox toggles selection, because house rows have no listener on the row
            // itself.
            if (vhPlan.iv_select_box == v) {
                modelPlan.selected = !modelPlan.selected;
                adapter.notifyItemChanged(adapterPosition);
            }
        }
    }

    /**
     * These row kinds are stored in ModelBooking.viewType and returned by getItemViewType, and
     * onCreateViewHolder picks a holder class from them.
     */
    static final int VIEW_TYPE_SELECTION = 1;
    static final int VIEW_TYPE_CELL_1 = 2;
    static final int VIEW_TYPE_CELL_2 = 3;

    static class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ModelBooking> dataSet = new ArrayList<>();
        View.OnClickListener listener;

        public PlanAdapter(View.OnClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (VIEW_TYPE_SELECTION == viewType) {
                VHSelection vhSelection = VHSelection.create(parent);
                vhSelection.itemView.setOnClickListener(listener);

                // The cast expects the inflated item view to already carry
                // RecyclerView.LayoutParams; the margins indent section rows and space them apart.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) vhSelection.itemView.getLayoutParams();
                layoutParams.leftMargin = SizeUtils.dp2px(41);
                layoutParams.rightMargin = SizeUtils.dp2px(16);
                layoutParams.bottomMargin = SizeUtils.dp2px(10);
                return vhSelection;
            }

            // VIEW_TYPE_CELL_1 holders get no click listener, and the observer in this file never
            // creates rows of that type.
            if (VIEW_TYPE_CELL_1 == viewType) {
                return VHPlan.create(parent);
            }

            if (VIEW_TYPE_CELL_2 == viewType) {
                VHPlan vhPlan = VHPlan.create(parent);
                vhPlan.iv_select_box.setOnClickListener(listener);
                return vhPlan;
            }
            // Any other view type falls back to VHOther, which onBindViewHolder does not bind.
            return VHOther.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            ModelBooking modelBooking = dataSet.get(position);
            if (VIEW_TYPE_SELECTION == viewType) {
                VHSelection vhSelection = (VHSelection) holder;
                vhSelection.bindTo(modelBooking);
            } else if (VIEW_TYPE_CELL_1 == viewType) {
                VHPlan vhPlan = (VHPlan) holder;
                vhPlan.bindTo(modelBooking);
            } else if (VIEW_TYPE_CELL_2 == viewType) {
                VHPlan vhPlan = (VHPlan) holder;
                vhPlan.bindTo(modelBooking);
            }
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        @Override
        public int getItemViewType(int position) {
            ModelBooking modelBooking = dataSet.get(position);
            return modelBooking.viewType;
        }
    }
}
