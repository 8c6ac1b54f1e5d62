/*
 * Route-planning picker. The view model's saved houses are filtered and shown with a select box on
 * each row, and PlanAdapter keeps the rows plus a SparseBooleanArray of ticks keyed by position.
 * The fragment handles every row click itself, and the start button turns the ticked houses into
 * coordinate and name arrays for RoutePlanActivity. Data arrives after onActivityCreated calls
 * listCollect, and each delivery replaces the rows and resets their ticks.
 */
package com.calteza.view.home.route;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calteza.common.activity.UIController;
import com.calteza.map.route.RoutePlanActivity;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;
import com.calteza.view.house.HouseDetailsActivity;
import com.calteza.view.house.VHHouse;
import com.calteza.viewmodel.CollectionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick up to three saved houses and starts a route plan through their coordinates.
 */
public class CollectionPlanSelectorFragment extends Fragment implements View.OnClickListener {
    /**
     * Opens this screen with no arguments, under the title passed to UIController.push.
     */
    public static void start(Context context) {
        UIController.push(context, null, CollectionPlanSelectorFragment.class, "行程规划");
    }

    /**
     * The views and the adapter are assigned in onViewCreated, before any click can reach them.
     */
    private RecyclerView recycler_view;
    private PlanAdapter adapter;
    private View tv_start_plan;
    /**
     * Scoped to this fragment through ViewModelProvider(this) and assigned in onActivityCreated.
     */
    private CollectionViewModel collectionViewModel;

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
        // The listener reads adapter only when clicked, and by then the assignment further down
        // this method has run.
        tv_start_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // Only entries set to true count, since each row gets a false entry when data
                // arrives and a toggle writes a value back rather than removing the key.
                SparseBooleanArray selectedArray = adapter.selectedArray;
                int selectedCount = 0;
                for (int i = 0; i < selectedArray.size(); i++) {
                    if (selectedArray.valueAt(i)) {
                        selectedCount++;
                    }
                }
                // The count must be between 1 and 3; outside that range a toast is shown and no
                // route is started.
                if (0 == selectedCount) {
                    ToastUtils.showShort("请选择房源");
                    return;
                }
                // The limit is checked only here: ticking a fourth box is allowed, and the
                // selection is then rejected when the route is started.
                if (selectedCount > 3) {
                    ToastUtils.showShort("最多选择3套");
                    return;
                }
                // For ticks {0: false, 1: true, 2: true}, the count is 2 and houses 1 and 2 are
                // collected below.
                List<HouseBean> dataSet = adapter.dataSet;
                List<HouseBean> checkedHouses = new ArrayList<>();
                for (int i = 0; i < dataSet.size(); i++) {
                    HouseBean houseBean = dataSet.get(i);
                    // valueAt(i) reads by storage index, not by key. It lines up with dataSet
                    // position only because the keys are exactly 0..size-1, all appended in order
                    // when data arrives.
                    if (adapter.selectedArray.valueAt(i)) {
                        checkedHouses.add(houseBean);
                    }
                }
                // Sized by the ticked count, which is 1 to 3 after the checks above.
                double[] dimensions = new double[checkedHouses.size()];
                double[] longitudes = new double[checkedHouses.size()];
                String[] names = new String[checkedHouses.size()];
                for (int i = 0; i < checkedHouses.size(); i++) {
                    HouseBean houseBean = checkedHouses.get(i);
                    String dimension = houseBean.dimension;
                    String longitude = houseBean.longitude;
                    String communityName = houseBean.communityName;
                    // An empty coordinate becomes 0 instead of being parsed. Any non-empty text
                    // that is not a number makes parseDouble throw.
                    dimensions[i] = TextUtils.isEmpty(dimension) ? 0 : Double.parseDouble(dimension);
                    longitudes[i] = TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
                    names[i] = communityName;
                }
                // The three arrays are index-aligned, so entry i of each describes the same house,
                // in list order.
                RoutePlanActivity.start(context,dimensions,longitudes,names);
            }
        });
        // The fragment is every row's click listener, so row taps land in onClick below.
        adapter = new PlanAdapter(this);
        recycler_view.setAdapter(adapter);
        // Anonymous GradientDrawable subclass whose initializer sets 5dp rounded corners and a
        // fill colour.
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
        collectionViewModel = new ViewModelProvider(this).get(CollectionViewModel.class);
        collectionViewModel.observeListCollect(this, new Observer<List<HouseBean>>() {
            @Override
            public void onChanged(List<HouseBean> houses) {
                List<HouseBean> dataSet = new ArrayList<>();
                for (HouseBean house : houses) {
                    // Only houses for which VHHouse reports view type 2 are offered for planning;
                    // all others are dropped before display.
                    int viewType = VHHouse.getViewType(house);
                    if (2 == viewType) {
                        dataSet.add(house);
                    }
                }
                // Data is replaced, not appended. The selection array is not cleared first, but
                // re-appending false for keys 0..n-1 resets every selection the new list uses.
                adapter.dataSet.clear();
                adapter.dataSet.addAll(dataSet);
                // The list object itself is kept, so the start button and onClick read the new
                // rows; every row is then rebound.
                adapter.notifyDataSetChanged();
                for (int i = 0; i < dataSet.size(); i++) {
                    adapter.selectedArray.append(i, false);
                }
            }
        });
        // Starts the load whose result reaches the observer registered just above.
        collectionViewModel.listCollect();
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // One handler serves the whole row and its select box, so the holder is found from the
        // clicked view.
        RecyclerView.ViewHolder holder = recycler_view.findContainingViewHolder(v);
        if (null == holder) {
            return;
        }
        int adapterPosition = holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the row is being removed or is not bound yet, so the
        // click is dropped.
        if (-1 == adapterPosition) {
            return;
        }
        List<HouseBean> dataSet = adapter.dataSet;
        // The position indexes adapter.dataSet, the same list onBindViewHolder uses, so the click
        // matches the house shown in that row.
        HouseBean houseBean = dataSet.get(adapterPosition);
        if (holder instanceof VHHouse) {
            HouseDetailsActivity.start(context, houseBean.houseId);
        } else if (holder instanceof VHPlan) {
            VHPlan vhPlan = (VHPlan) holder;
            // Tapping the box toggles selection. Any other tap in the row opens the house details.
            if (vhPlan.iv_select_box == v) {
                SparseBooleanArray selectedArray = adapter.selectedArray;
                boolean orDefault = selectedArray.get(adapterPosition, false);
                // append on an existing key overwrites its value, so this flips the selection in
                // place without growing the array.
                selectedArray.append(adapterPosition, !orDefault);
                // Rebinding the row makes bindTo set the box's selected state, which its
                // StateListDrawable then shows.
                adapter.notifyItemChanged(adapterPosition);
            } else {
                HouseDetailsActivity.start(context, houseBean.houseId);
            }
        }
    }

    static class PlanAdapter extends RecyclerView.Adapter<VHPlan> {
        /**
         * The fragment, shared by every select box and every row.
         */
        View.OnClickListener listener;

        public PlanAdapter(View.OnClickListener listener) {
            this.listener = listener;
        }

        List<HouseBean> dataSet = new ArrayList<>();
        /**
         * Ticks keyed by adapter position; onBindViewHolder reads a missing key as false.
         */
        SparseBooleanArray selectedArray = new SparseBooleanArray();

        @NonNull
        @Override
        public VHPlan onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is one view type only: every row is a VHPlan.
            VHPlan vhPlan = VHPlan.create(parent);
            vhPlan.iv_select_box.setOnClickListener(listener);
            // Both views share the fragment as listener, which tells them apart by comparing the
            // clicked view.
            vhPlan.itemView.setOnClickListener(listener);
            return vhPlan;
        }

        @Override
        public void onBindViewHolder(@NonNull VHPlan holder, int position) {
            // The position and the selection key are the same number, which keeps the box in step
            // with the house shown.
            HouseBean houseBean = dataSet.get(position);
            boolean selected = selectedArray.get(position, false);
            holder.bindTo(houseBean, selected);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    static class VHPlan extends RecyclerView.ViewHolder {
        public static VHPlan create(ViewGroup parent) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            // Inflated without attaching, because RecyclerView adds the view itself.
            View inflate = from.inflate(R.layout.item_plan_selector_2, parent, false);
            return new VHPlan(inflate);
        }

        /**
         * Private, but the fragment's onClick still reaches it, since nested classes share access
         * within their outer class.
         */
        private final ImageView iv_select_box;
        private final VHHouse vhHouse;

        public VHPlan(@NonNull View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            iv_select_box = itemView.findViewById(R.id.iv_select_box);
            View layout_house = itemView.findViewById(R.id.layout_house);
            // Wraps the layout_house sub-view, so VHHouse binds the house fields inside this row.
            vhHouse = new VHHouse(layout_house);
            iv_select_box.setBackground(new StateListDrawable() {
                {
                    // The selected state must be added before the empty state set, because
                    // StateListDrawable uses the first match and an empty set matches every state.
                    addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_plan_selected, null));
                    addState(new int[]{}, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_plan_default, null));
                }
            });
        }

        public void bindTo(HouseBean house, boolean selected) {
            // Selection changes only the box's drawable state; the house fields come from
            // VHHouse.bindTo.
            iv_select_box.setSelected(selected);
            vhHouse.bindTo(house);
        }
    }
}
