/*
 * Shows the driving route options as a selectable list and reports the chosen one to its parent.
 * Route results arrive from an activity-scoped view model, and each update replaces the list and
 * passes the first route up. Row clicks are handled by the fragment itself through the adapter's
 * shared listener. A click toggles the row's selection, clears the previously selected row and
 * passes the clicked route up. The adapter's list and lastSelectedPosition are the state that both
 * paths share.
 */
package com.calteza.map.route.driving;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.map.route.RouteLineFragment;
import com.calteza.map.viewmodel.RoutePlanSearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class DrivingFragment extends Fragment implements View.OnClickListener {
    public static DrivingFragment newInstance() {
        Bundle args = new Bundle();
        DrivingFragment fragment = new DrivingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the row models and the last clicked position, which is -1 before any data or click.
     * Every row gets the same click listener, so the listener has to work out which row was
     * clicked.
     */
    static class DrivingAdapter extends RecyclerView.Adapter<VHDriving> {

        final List<DrivingModel> dataSet = new ArrayList<>();
        int lastSelectedPosition = -1;
        final View.OnClickListener listener;

        public DrivingAdapter(View.OnClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public VHDriving onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VHDriving holder = VHDriving.create(parent);
            holder.itemView.setOnClickListener(listener);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VHDriving holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }


    private RecyclerView recyclerView;
    private DrivingAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // The list is built in code and fills its parent; -1 is MATCH_PARENT for both dimensions.
        recyclerView = new RecyclerView(context);
        adapter = new DrivingAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        recyclerView.setBackgroundColor(0xffffffff);
        return recyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so this fragment reads the same view model instance as other
        // fragments of that activity.
        RoutePlanSearchViewModel searchViewModel = new ViewModelProvider(activity).get(RoutePlanSearchViewModel.class);
        searchViewModel.observeDrivingModelList(this, new Observer<List<DrivingModel>>() {
            @Override
            public void onChanged(List<DrivingModel> result) {
                // The comment means "reset selection". Setting the value to 0 treats the first
                // route as the current one, so the next click on another row clears item 0's
                // selected flag.
                adapter.lastSelectedPosition = 0; // 重置选中
                adapter.dataSet.clear();
                adapter.dataSet.addAll(result);
                adapter.notifyDataSetChanged();
                // The first route is passed up only when the parent is a RouteLineFragment and the
                // new list has items. An empty result just clears the list.
                if (getParentFragment() instanceof RouteLineFragment && !adapter.dataSet.isEmpty()) {
                    ((RouteLineFragment) getParentFragment()).updateDriving(adapter.dataSet.get(0));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Every row shares this listener, so the clicked view is mapped back to its holder and its
        // adapter position.
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(v);
        if (holder instanceof VHDriving) {
            final VHDriving vh = (VHDriving) holder;
            final int position = vh.getBindingAdapterPosition();
            // -1 is NO_POSITION, which a row has, for example, while its data is being changed.
            // Clicks on such a row are ignored.
            if (-1 == position) return;
            final int lastSelectedPosition = adapter.lastSelectedPosition;
            adapter.lastSelectedPosition = position;
            final List<DrivingModel> dataSet = adapter.dataSet;
            final DrivingModel model = dataSet.get(position);
            // Clicking a selected row deselects it. For example, with last at 0, a click on row 2
            // selects it and row 0 is cleared below. Clicking row 2 again clears it, and only row
            // 2 is rebound.
            model.selected = !model.selected;
            adapter.notifyItemChanged(position);
            if (model.selected && -1 != lastSelectedPosition) {
                if (position != lastSelectedPosition) {
                    dataSet.get(lastSelectedPosition).selected = false;
                    adapter.notifyItemChanged(lastSelectedPosition);
                }
            }
            // The parent is told about the clicked route even when the click only deselected it.
            if (getParentFragment() instanceof RouteLineFragment) {
                ((RouteLineFragment) getParentFragment()).updateDriving(dataSet.get(position));
            }
        }
    }
}
